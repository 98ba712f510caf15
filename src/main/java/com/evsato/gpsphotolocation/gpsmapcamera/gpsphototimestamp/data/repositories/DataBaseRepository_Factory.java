/*
 * Supplies DataBaseRepository objects for dependency injection from a single LocalDataDao
 * provider. get() reads the DAO from that provider and passes it to newInstance, which constructs
 * a new repository on each call. The create overloads accept either provider type.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.repositories;

import dagger.internal.Providers;

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.database.LocalDataDao;

import javax.inject.Provider;


@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataBaseRepository_Factory implements dagger.internal.Provider<DataBaseRepository> {
  private final dagger.internal.Provider<LocalDataDao> localDataDaoProvider;

  public DataBaseRepository_Factory(dagger.internal.Provider<LocalDataDao> localDataDaoProvider) {
    this.localDataDaoProvider = localDataDaoProvider;
  }

  @Override
  public DataBaseRepository get() {
    // The DAO is fetched again on every get(), so any sharing of one DAO comes from the provider,
    // not from this factory.
    return newInstance(localDataDaoProvider.get());
  }

  public static DataBaseRepository_Factory create(
      Provider<LocalDataDao> localDataDaoProvider) {
    // This overload wraps the Provider through Providers.asDaggerProvider, while the other overload stores
    // its argument unchanged.
    return new DataBaseRepository_Factory(Providers.asDaggerProvider(localDataDaoProvider));
  }

  public static DataBaseRepository_Factory create(
      dagger.internal.Provider<LocalDataDao> localDataDaoProvider) {
    return new DataBaseRepository_Factory(localDataDaoProvider);
  }

  // Used by get(), and callable directly when a DAO is already at hand.
  public static DataBaseRepository newInstance(LocalDataDao localDataDao) {
    return new DataBaseRepository(localDataDao);
  }
}
