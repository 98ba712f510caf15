package app.overlay;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ads2.AdManager;
import app.cache.BitmapCache;
import app.di.FragmentComponentImpl;
import app.di.SingletonComponentImpl;
import app.helper.AddressHelper;
import app.helper.LocationHelper;
import app.helper.MapImageHelper;
import app.map.location.BaseLocationFragment;
import app.repository.OverlayRepository;
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs.SharedPref;

/**
 * Abstract base that builds its context wrapper lazily and copies singleton dependencies into the
 * fragment once, when it is first attached.
 */
public abstract class HiltFragmentSix extends BaseTemplateFragment {
    public i3.l_2 componentContext;
    public boolean parentContextAvailable;

    public boolean injected = false;

    public final void injectIfNecessary() {
        // The wrapper is built only once, so parentContextAvailable keeps the value it got at that
        // first call even if the fragment later detaches.
        if (componentContext == null) {
            Context parentContext = super.getContext();
            componentContext = new i3.l_2(parentContext, this);
            parentContextAvailable = I0.c_2.p(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no parent context and the flag stored at wrapping time
        // is false; otherwise it builds the wrapper if needed and returns it.
        if (super.getContext() == null && !parentContextAvailable) {
            return null;
        }
        injectIfNecessary();
        return componentContext;
    }

    @Override
    public final void inject() {
        // The injected flag makes later onAttach calls no-ops, so fields keep their first values.
        if (!injected) {
            injected = true;
            HiltEntryPointSeven injector = (HiltEntryPointSeven) b();
            BaseLocationFragment fragment = (TemplateFragmentSix) this;
            // Copies the singleton-scoped dependencies into the base fragment's fields.
            SingletonComponentImpl singletonComponent = ((FragmentComponentImpl) injector).singletonComponent;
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
        // Calling super first gives super.getContext() a value before the wrapper is built from
        // it.
        super.onAttach(context);
        injectIfNecessary();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated for this fragment get an inflater cloned around the wrapper, not the
        // plain context.
        return baseLayoutInflater.cloneInContext(
                new i3.l_2(baseLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        i3.l_2 componentContext =
                this.componentContext;
        // Passes on the first attach, when no wrapper exists yet, or when the activity matches the
        // wrapped one.
        t5.b.d(
                componentContext == null || i3.h_2.c(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        // Same order as the Context overload: build the wrapper, then inject.
        injectIfNecessary();
        inject();
    }
}
