/*
 * Dagger factory that builds a BillingManager from a Context and a SharedPref, each drawn from its
 * own provider at the moment get() is called.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.billing;

import dagger.internal.Providers;

import android.content.Context;

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs.SharedPref;

import dagger.internal.Provider;

public final class BillingManager_Factory implements Provider {
    private final Provider contextProvider;
    private final Provider sharedPrefProvider;

    public BillingManager_Factory(Provider contextProvider, Provider sharedPrefProvider) {
        this.contextProvider = contextProvider;
        this.sharedPrefProvider = sharedPrefProvider;
    }

    /**
     * Accepts javax.inject providers and wraps each one with Providers.asDaggerProvider, so both
     * overloads end up in the same constructor.
     */
    public static BillingManager_Factory create(javax.inject.Provider<Context> provider, javax.inject.Provider<SharedPref> provider2) {
        return new BillingManager_Factory(Providers.asDaggerProvider(provider), Providers.asDaggerProvider(provider2));
    }

    public static BillingManager_Factory create(Provider contextProvider, Provider sharedPrefProvider) {
        return new BillingManager_Factory(contextProvider, sharedPrefProvider);
    }

    /**
     * Lets callers build a BillingManager directly from ready values, without any provider.
     */
    public static BillingManager newInstance(Context context, SharedPref sharedPref) {
        return new BillingManager(context, sharedPref);
    }

    @Override
    public BillingManager get() {
        // Builds a new BillingManager on every call. The casts assume the providers hand back a
        // Context and a SharedPref.
        return newInstance((Context) this.contextProvider.get(), (SharedPref) this.sharedPrefProvider.get());
    }
}
