package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.repositories;

import app.callbacks2.BitmapEncoder;

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.database.LocalDataDao;

import javax.inject.Provider;

import factories.RewardedInterLoadCallback;

/**
 * Makes a new DataBaseRepository on every get() and asks the DAO provider again each time. No
 * instance is kept.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataBaseRepository_Factory implements RewardedInterLoadCallback<DataBaseRepository> {
  private final RewardedInterLoadCallback<LocalDataDao> localDataDaoProvider;

  public DataBaseRepository_Factory(RewardedInterLoadCallback<LocalDataDao> localDataDaoProvider) {
    this.localDataDaoProvider = localDataDaoProvider;
  }

  @Override
  public DataBaseRepository get() {
    return newInstance(localDataDaoProvider.get());
  }

  public static DataBaseRepository_Factory create(
      Provider<LocalDataDao> localDataDaoProvider) {
    // This overload wraps the Provider through BitmapEncoder.wrap, while the other overload stores
    // its argument unchanged.
    return new DataBaseRepository_Factory(BitmapEncoder.wrap(localDataDaoProvider));
  }

  public static DataBaseRepository_Factory create(
      RewardedInterLoadCallback<LocalDataDao> localDataDaoProvider) {
    return new DataBaseRepository_Factory(localDataDaoProvider);
  }

  public static DataBaseRepository newInstance(LocalDataDao localDataDao) {
    return new DataBaseRepository(localDataDao);
  }
}
