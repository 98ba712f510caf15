/*
 * Offers an abstract fragment base that routes its Context through a component wrapper and injects
 * helper fields from the singleton component. onAttach, in either form, calls the superclass, then
 * ensureComponentContext10, then inject. The Activity form first confirms that an earlier wrapper,
 * if any, belongs to the same activity. Inflation also goes through a wrapped context. State sits
 * in componentContext10, contextReady10 and injected11, set once.
 */
package app.overlay;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ads2.AdManager;
import app.di.FragmentComponent;
import app.di.SingletonComponentImpl;
import app.overlay.OverlayRepository;
import app.location2.AddressHelper;
import app.location2.LocationHelper;
import app.location2.MapImageHelper;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs.SharedPref;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.Preconditions;
import app.cache.BitmapCache;

@SuppressWarnings("NullAway")
public abstract class HiltInjectedFragment10 extends BaseTemplateFragment {

    public ContextWrapper componentContext10;
    public boolean injected11 = false;

    /**
     * When true, getContext continues to return the wrapper after the base context becomes null.
     */
    public boolean  contextReady10;

    /**
     * Builds the wrapper and reads the flag only while componentContext10 is null.
     */
    public final void ensureComponentContext10() {
        if (componentContext10 == null) {
            componentContext10 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady10 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {

        // Example: before the first attach, the base context is null and the flag still false, so
        // null is returned.
        if (super.getContext() == null && !contextReady10) {
            return null;
        }
        ensureComponentContext10();
        return componentContext10;
    }

    @Override
    public final void inject() {

        if(!injected11) {
            // Set before injecting, so both onAttach overloads together fill the fields only once.
            injected11 = true;
            // Field injection straight from the singleton component
            FragmentComponent injector = (FragmentComponent) generatedComponent();
            BaseFragment fragment = this;
            SingletonComponentImpl singletonComponent = ((FragmentComponent) injector).singletonComponent;
            OverlayRepository overlayRepository = (OverlayRepository) singletonComponent.overlayRepositoryProvider.get();
            // Six fields are filled in turn, each from its own singleton provider with a cast to
            // the field's type.
            fragment.locationHelper = (LocationHelper) singletonComponent.locationHelperProvider.get();
            fragment.bitmapCache = (BitmapCache) singletonComponent.bitmapCacheProvider.get();
            fragment.addressHelper = (AddressHelper) singletonComponent.addressHelperProvider.get();
            fragment.mapImageHelper = (MapImageHelper) singletonComponent.mapImageHelperProvider.get();
            fragment.sharedPref = (SharedPref) singletonComponent.sharedPrefProvider.get();
            fragment.adManager = (AdManager) singletonComponent.adManagerProvider.get();
        }
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ensureComponentContext10();
        inject();
    }

    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);

        // Clones the base inflater with a freshly built wrapper on every call, independent of
        // componentContext10.
        return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, this));
    }

    @Override
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);

        // Captured before ensureComponentContext10 runs, so the check looks only at a wrapper from
        // an earlier attach.
        ContextWrapper contextWrapper = componentContext10;

        // Throws with the message below when a wrapper exists and its activity is not the one
        // attaching.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        ensureComponentContext10();
        inject();
    }

}
