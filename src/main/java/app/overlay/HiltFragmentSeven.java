/*
 * Wraps the fragment's context in a Hilt component context and fills its base-class dependency
 * fields from the singleton component on attach. Both onAttach overloads run injectIfNecessary,
 * which builds componentContext once, and then inject, which the injected flag limits to one run
 * per instance. getContext hands out that wrapper. onGetLayoutInflater clones the inflater around
 * a fresh wrapper so that inflated views see it too.
 */
package app.overlay;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ads2.AdManager;
import app.cache.BitmapCache;
import app.di.FragmentComponent;
import app.di.SingletonComponentImpl;
import app.location2.AddressHelper;
import app.location2.LocationHelper;
import app.location2.MapImageHelper;
import app.overlay.OverlayRepository;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs.SharedPref;

public abstract class HiltFragmentSeven extends BaseTemplateFragment {
    /**
     * Built lazily by injectIfNecessary and then kept; it stays null until the first call that
     * finds it unset.
     */
    public ContextWrapper componentContext;
    /**
     * True when FragmentGetContextFix reports the fix disabled; getContext reads it only when the
     * parent context is null.
     */
    public boolean parentContextAvailable;

    public boolean injected = false;

    public final void injectIfNecessary() {
        if (componentContext == null) {
            Context parentContext = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(parentContext, this);
            parentContextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before the first attach, the parent context is null and the flag defaults to false, so
        // this returns null. After a detach, a disabled fix keeps returning the old wrapper;
        // otherwise the result is null.
        if (super.getContext() == null && !parentContextAvailable) {
            return null;
        }
        injectIfNecessary();
        return componentContext;
    }

    @Override
    public final void inject() {
        if (!injected) {
            // Set before the copies, so a cast or provider failure below is not retried by later
            // calls.
            injected = true;
            // The component is viewed through HiltEntryPointOne and then cast to FragmentComponent
            // to reach singletonComponent.
            HiltEntryPointOne injector = (HiltEntryPointOne) generatedComponent();
            BaseFragment fragment = this;
            // Copies the singleton-scoped dependencies into the base fragment's fields.
            SingletonComponentImpl singletonComponent = ((FragmentComponent) injector).singletonComponent;
            OverlayRepository overlayRepository = (OverlayRepository) singletonComponent.overlayRepositoryProvider.get();
            fragment.locationHelper = (LocationHelper) singletonComponent.locationHelperProvider.get();
            fragment.bitmapCache = (BitmapCache) singletonComponent.bitmapCacheProvider.get();
            fragment.addressHelper = (AddressHelper) singletonComponent.addressHelperProvider.get();
            fragment.mapImageHelper = (MapImageHelper) singletonComponent.mapImageHelperProvider.get();
            fragment.sharedPref = (SharedPref) singletonComponent.sharedPrefProvider.get();
            fragment.adManager = (AdManager) singletonComponent.adManagerProvider.get();
        }
    }

    @Override
    public final void onAttach(Context context) {
        // Runs after super.onAttach, so the wrapper is built from the context the base class now
        // reports.
        super.onAttach(context);
        injectIfNecessary();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Each call wraps the base inflater in a new component context instead of reusing
        // componentContext.
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(bundle);
        return baseLayoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext =
                this.componentContext;
        // When a wrapper already exists, the activity it resolves to must be the same instance
        // being attached; a different one fails the check.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        injectIfNecessary();
        inject();
    }
}
