/*
 * Connects a template fragment to dependency injection and supplies it with a context bound to the
 * fragment. On attach it first creates the context wrapper once, then injects once. getContext and
 * the layout inflater return fragment-bound contexts, not the raw host context. Injection reaches
 * the singleton component through the fragment component and fills helper fields inherited from
 * BaseFragment.
 */
package app.overlay;

import app.ads2.AdManager;
import app.cache.BitmapCache;
import app.location2.AddressHelper;
import app.location2.LocationHelper;
import app.location2.MapImageHelper;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs.SharedPref;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.di.FragmentComponent;
import app.di.SingletonComponentImpl;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt-injectable base class for Template5Fragment.
 */
public abstract class InjectableFragmentD extends BaseTemplateFragment {

    /**
     * This is set before the fields are assigned, so later calls skip injection, even if an
     * earlier attempt threw.
     */
    public boolean injected = false;
    /**
     * Lazily created by ensureComponentCreated and not replaced afterwards.
     */
    public ContextWrapper componentContext;
    /**
     * This is captured together with componentContext; when it is true, getContext keeps returning
     * the wrapper after the host context is gone.
     */
    public boolean parentContextAvailable;

    // ----- Lifecycle -----

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Reattaching to a different activity fails here, since the existing wrapper still belongs
        // to the first host.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained."
        );

        ensureComponentCreated();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Both overloads may run during one attach; these calls are idempotent, so repeating them
        // changes nothing.
        ensureComponentCreated();
        inject();
    }

    @Override
    public final Context getContext() {
        // Before any attach the flag is false, so a detached fragment returns null.
        if (super.getContext() == null && !parentContextAvailable) {
            return null;
        }
        ensureComponentCreated();
        return componentContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater base = super.onGetLayoutInflater(savedInstanceState);
        // The clone keeps the base inflater's settings but inflates views against a fragment-bound
        // context.
        return base.cloneInContext(FragmentComponentManager.createContextWrapper(base, this));
    }

    // ----- Injection -----

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            FragmentComponent entryPoint = (FragmentComponent) generatedComponent();
            BaseFragment thisFragment = this;
            injectTemplate5Fragment(thisFragment, entryPoint);
        }
    }

    private static void injectTemplate5Fragment(
            BaseFragment fragment, FragmentComponent entryPoint) {
        FragmentComponent component = (FragmentComponent) entryPoint;
        SingletonComponentImpl parent = component.singletonComponent;

        // resolved from the component but not kept by the fragment
        parent.overlayRepositoryProvider.get();
        // Each cast narrows a provider result to the field's type; providers are read once per
        // instance.
        fragment.locationHelper = (LocationHelper) parent.locationHelperProvider.get();
        fragment.bitmapCache = (BitmapCache) parent.bitmapCacheProvider.get();
        fragment.mapImageHelper = (MapImageHelper) parent.mapImageHelperProvider.get();
        fragment.addressHelper = (AddressHelper) parent.addressHelperProvider.get();
        fragment.sharedPref = (SharedPref) parent.sharedPrefProvider.get();
        fragment.adManager = (AdManager) parent.adManagerProvider.get();
    }

    public final void ensureComponentCreated() {
        // Only the first call builds the wrapper, so the context from the first attach is kept.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            parentContextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
