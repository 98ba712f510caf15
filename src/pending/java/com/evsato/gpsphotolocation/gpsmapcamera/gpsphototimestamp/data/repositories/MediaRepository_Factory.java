package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.repositories;

import app.callbacks2.BitmapEncoder;

import android.content.Context;

import javax.inject.Provider;

import factories.RewardedInterLoadCallback;

/**
 * Each get() asks the context provider again and returns a fresh MediaRepository.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MediaRepository_Factory implements RewardedInterLoadCallback<MediaRepository> {
  private final RewardedInterLoadCallback<Context> contextProvider;

  public MediaRepository_Factory(RewardedInterLoadCallback<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MediaRepository get() {
    return newInstance(contextProvider.get());
  }

  // Wraps the Provider through BitmapEncoder.wrap, so both create overloads end in the same
  // constructor.
  public static MediaRepository_Factory create(Provider<Context> contextProvider) {
    return new MediaRepository_Factory(BitmapEncoder.wrap(contextProvider));
  }

  public static MediaRepository_Factory create(RewardedInterLoadCallback<Context> contextProvider) {
    return new MediaRepository_Factory(contextProvider);
  }

  public static MediaRepository newInstance(Context context) {
    return new MediaRepository(context);
  }
}
