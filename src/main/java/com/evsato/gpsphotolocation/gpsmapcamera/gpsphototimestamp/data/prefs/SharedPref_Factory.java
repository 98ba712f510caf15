/*
 * Builds SharedPref objects for dependency injection. get() asks the three stored providers for a
 * SharedPreferences, a Gson and a Context, in that order, and passes them to newInstance, which
 * calls the SharedPref constructor, so every get() yields a new SharedPref. The two create
 * overloads accept javax.inject or dagger.internal providers, and both reach the same constructor.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs;


import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import javax.inject.Provider;


@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SharedPref_Factory implements dagger.internal.Provider<SharedPref> {
  private final dagger.internal.Provider<SharedPreferences> preferencesProvider;

  private final dagger.internal.Provider<Gson> gsonProvider;

  private final dagger.internal.Provider<Context> contextProvider;

  public SharedPref_Factory(dagger.internal.Provider<SharedPreferences> preferencesProvider,
      dagger.internal.Provider<Gson> gsonProvider, dagger.internal.Provider<Context> contextProvider) {
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPref get() {
    // Nothing is cached here: each call asks all three providers again, so whether values are
    // shared between SharedPref objects depends on those providers.
    return newInstance(preferencesProvider.get(), gsonProvider.get(), contextProvider.get());
  }

  // Wraps each javax.inject Provider with Providers.asDaggerProvider, so the factory only stores
  // dagger.internal.Provider.
  public static SharedPref_Factory create(
      Provider<SharedPreferences> preferencesProvider, Provider<Gson> gsonProvider,
      Provider<Context> contextProvider) {
    return new SharedPref_Factory(dagger.internal.Providers.asDaggerProvider(preferencesProvider), dagger.internal.Providers.asDaggerProvider(gsonProvider), dagger.internal.Providers.asDaggerProvider(contextProvider));
  }

  public static SharedPref_Factory create(
      dagger.internal.Provider<SharedPreferences> preferencesProvider,
      dagger.internal.Provider<Gson> gsonProvider, dagger.internal.Provider<Context> contextProvider) {
    return new SharedPref_Factory(preferencesProvider, gsonProvider, contextProvider);
  }

  // Lets code that already holds the three values build a SharedPref without any provider.
  public static SharedPref newInstance(SharedPreferences preferences, Gson gson, Context context) {
    return new SharedPref(preferences, gson, context);
  }
}
