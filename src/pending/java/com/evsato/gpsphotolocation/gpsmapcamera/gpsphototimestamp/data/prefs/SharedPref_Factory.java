package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs;

import app.callbacks2.BitmapEncoder;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import javax.inject.Provider;

import factories.RewardedInterLoadCallback;

/**
 * Builds a new SharedPref on every get(). Nothing is cached, so each call returns a separate
 * instance.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SharedPref_Factory implements RewardedInterLoadCallback<SharedPref> {
  private final RewardedInterLoadCallback<SharedPreferences> preferencesProvider;

  private final RewardedInterLoadCallback<Gson> gsonProvider;

  private final RewardedInterLoadCallback<Context> contextProvider;

  public SharedPref_Factory(RewardedInterLoadCallback<SharedPreferences> preferencesProvider,
      RewardedInterLoadCallback<Gson> gsonProvider, RewardedInterLoadCallback<Context> contextProvider) {
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPref get() {
    // The three providers are asked in argument order on each call, and the new SharedPref
    // receives whatever they return that time.
    return newInstance(preferencesProvider.get(), gsonProvider.get(), contextProvider.get());
  }

  // Passes each javax.inject Provider through BitmapEncoder.wrap, so the factory only ever stores
  // the RewardedInterLoadCallback form.
  public static SharedPref_Factory create(
      Provider<SharedPreferences> preferencesProvider, Provider<Gson> gsonProvider,
      Provider<Context> contextProvider) {
    return new SharedPref_Factory(BitmapEncoder.wrap(preferencesProvider), BitmapEncoder.wrap(gsonProvider), BitmapEncoder.wrap(contextProvider));
  }

  public static SharedPref_Factory create(
      RewardedInterLoadCallback<SharedPreferences> preferencesProvider,
      RewardedInterLoadCallback<Gson> gsonProvider, RewardedInterLoadCallback<Context> contextProvider) {
    return new SharedPref_Factory(preferencesProvider, gsonProvider, contextProvider);
  }

  // Skips the providers entirely; the caller supplies all three values directly.
  public static SharedPref newInstance(SharedPreferences preferences, Gson gson, Context context) {
    return new SharedPref(preferences, gson, context);
  }
}
