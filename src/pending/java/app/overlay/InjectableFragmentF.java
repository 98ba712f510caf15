/*
 * Connects Template4Fragment to dependency injection and supplies a context wrapper bound to the
 * fragment. On attach it builds the wrapper once and then injects once. getContext and the layout
 * inflater hand out this wrapper rather than the host context. Injection goes through the fragment
 * component to the singleton component and assigns helpers to Template4Fragment's own fields.
 */
package app.overlay;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.di.FragmentComponent;
import app.di.SingletonComponentImpl;
import app.hilt.ComponentContextWrapper;
import app.hilt.ContextUnwrapper;
import app.map.location.LocationFormatter;
import app.util.FragmentUtils;

/**
 * Hilt-injectable base class for Template4Fragment.
 */
public abstract class InjectableFragmentF extends BaseTemplateFragment {

    /**
     * This is flipped before injection, so repeated calls do nothing, even if an earlier attempt
     * threw.
     */
    public boolean injected = false;
    /**
     * Lazily created by ensureComponentCreated and kept from then on.
     */
    public ComponentContextWrapper componentContext;
    public boolean parentContextAvailable;

    // ----- Lifecycle -----

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // A second attach to another activity fails here rather than keep serving the old wrapper.
        FragmentUtils.checkState(
                componentContext == null || ContextUnwrapper.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained."
        );

        ensureComponentCreated();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // One attach may run both overloads; both calls below are guarded, so repeating them
        // changes nothing.
        ensureComponentCreated();
        inject();
    }

    @Override
    public final Context getContext() {
        // Until ensureComponentCreated runs, the flag is false, so a never-attached fragment
        // yields null.
        if (super.getContext() == null && !parentContextAvailable) {
            return null;
        }
        ensureComponentCreated();
        return componentContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater base = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the clone receive a fresh wrapper built from the base inflater
        // and this fragment.
        return base.cloneInContext(new ComponentContextWrapper(base, this));
    }

    // ----- Injection -----

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            FragmentEntryPointG entryPoint = (FragmentEntryPointG) generatedComponent();
            // This cast throws ClassCastException for any subclass other than Template4Fragment,
            // so only Template4Fragment can extend this class.
            final Template4Fragment thisFragment = (Template4Fragment) this;
            injectTemplate4Fragment(thisFragment, entryPoint);
        }
    }

    private static void injectTemplate4Fragment(
            Template4Fragment fragment,
            FragmentEntryPointG entryPoint) {
        FragmentComponent component = (FragmentComponent) entryPoint;
        SingletonComponentImpl parent = component.singletonComponent;

        // resolved from the component but not kept by the fragment
        parent.overlayRepositoryProvider.get();
        fragment.locationHelper = parent.locationHelperProvider.get();
        fragment.cameraHelper = parent.cameraHelperProvider.get();
        fragment.dateFormatter = parent.dateFormatterProvider.get();
        fragment.fileHelper = parent.fileHelperProvider.get();
        fragment.sharedPref = parent.sharedPrefProvider.get();
        fragment.adManager = parent.adManagerProvider.get();
    }

    public final void ensureComponentCreated() {
        // Only the first call creates the wrapper; afterwards the context from the first attach is
        // reused.
        if (componentContext == null) {
            componentContext = new ComponentContextWrapper(super.getContext(), this);
            parentContextAvailable = LocationFormatter.isContextFixDisabled(super.getContext());
        }
    }
}
