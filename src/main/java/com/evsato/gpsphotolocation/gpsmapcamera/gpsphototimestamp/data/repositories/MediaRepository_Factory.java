/*
 * Supplies MediaRepository objects for dependency injection. get() pulls a Context from the stored
 * provider, and newInstance wraps it in a new MediaRepository, one per call. Callers pick the
 * create overload that matches their provider type.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.repositories;

import dagger.internal.Providers;

import android.content.Context;

import javax.inject.Provider;


@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MediaRepository_Factory implements dagger.internal.Provider<MediaRepository> {
  private final dagger.internal.Provider<Context> contextProvider;

  public MediaRepository_Factory(dagger.internal.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MediaRepository get() {
    // A new repository is built each time, since this factory keeps no instance, only the Context
    // provider.
    return newInstance(contextProvider.get());
  }

  // Wraps the Provider through Providers.asDaggerProvider, so both create overloads end in the same
  // constructor.
  public static MediaRepository_Factory create(Provider<Context> contextProvider) {
    return new MediaRepository_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static MediaRepository_Factory create(dagger.internal.Provider<Context> contextProvider) {
    return new MediaRepository_Factory(contextProvider);
  }

  public static MediaRepository newInstance(Context context) {
    return new MediaRepository(context);
  }
}
