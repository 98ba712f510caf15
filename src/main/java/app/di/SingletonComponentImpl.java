/*
 * Application-wide component that keeps the application's ContextModule and one provider per
 * shared dependency. Each provider comes from SwitchingProviders.create with this component and a
 * fixed index that selects what it builds. BaseApplication reads three of these providers at
 * startup. The screen, retained and fragment components reach the rest through their parent or
 * singletonComponent field.
 */
package app.di;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import managers.RetainedBuilderEntryPoint;
import modules.ContextModule;
import support.SwitchingProviders;

public final class SingletonComponentImpl implements
    ApplicationInjector,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    RetainedBuilderEntryPoint,
    GeneratedComponent {

  /**
   * The ContextModule that BaseApplication builds around the application; provideContext and
   * AppComponent.contextModule both read its context field.
   */
  public final ContextModule billingModule;

  /**
   * Always refers to this object itself.
   */
  public final SingletonComponentImpl component;

  public final dagger.internal.Provider<androidx.security.crypto.MasterKey> masterKeyProvider;

  public final dagger.internal.Provider<android.content.SharedPreferences> preferencesProvider;

  public final dagger.internal.Provider<com.google.gson.Gson> gsonProvider;

  /**
   * Read first by BaseApplication.onCreate, and again by SwitchingProvider when it fills
   * TimestampViewModel.sharedPref.
   */
  public final dagger.internal.Provider<com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs.SharedPref> sharedPrefProvider;

  /**
   * BaseApplication.onCreate stores this provider's result in the application's appOpenAdManager
   * field.
   */
  public final dagger.internal.Provider<app.ads2.AppOpenAdManager> appOpenAdManagerProvider;

  public final dagger.internal.Provider<com.google.android.gms.location.FusedLocationProviderClient> fusedLocationClientProvider;

  public final dagger.internal.Provider<android.location.LocationManager> locationManagerProvider;

  public final dagger.internal.Provider<app.location2.AddressHelper> addressHelperProvider;

  public final dagger.internal.Provider<app.location2.MapImageHelper> mapImageHelperProvider;

  /**
   * BaseApplication.onCreate stores this provider's result in the application's locationHelper
   * field.
   */
  public final dagger.internal.Provider<app.location2.LocationHelper> locationHelperProvider;

  public final dagger.internal.Provider<com.google.firebase.crashlytics.FirebaseCrashlytics> firebaseCrashlyticsProvider;

  public final dagger.internal.Provider<app.overlay.OverlayRepository> overlayRepositoryProvider;

  public final dagger.internal.Provider<app.cache.BitmapCache> bitmapCacheProvider;

  public final dagger.internal.Provider<app.ads2.AdManager> adManagerProvider;

  public final dagger.internal.Provider<com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.repositories.MediaRepository> mediaRepositoryProvider;

  public final dagger.internal.Provider<com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.billing.BillingManager> billingManagerProvider;

  public final dagger.internal.Provider<com.google.firebase.remoteconfig.FirebaseRemoteConfig> remoteConfigProvider;

  public final dagger.internal.Provider<androidx.room.migration.Migration[]> migrationsProvider;

  public final dagger.internal.Provider<com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.database.GpsMapRoomDatabase> databaseProvider;

  public final dagger.internal.Provider<com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.database.LocalDataDao> localDataDaoProvider;

  /**
   * SwitchingProvider index 0 passes this provider's result to each new LocationViewModel.
   */
  public final dagger.internal.Provider<com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.repositories.DataBaseRepository> dataBaseRepositoryProvider;

  public SingletonComponentImpl(ContextModule billingModule) {
    this.component = this;
    this.billingModule = billingModule;

    // The indices do not follow field order (sharedPref is 0, preferences 1, master key 2). The 21
    // providers below use every value from 0 to 20 exactly once, so a new provider needs an index
    // not already taken.
    this.masterKeyProvider = SwitchingProviders.create(this, 2);
    this.preferencesProvider = SwitchingProviders.create(this, 1);
    this.gsonProvider = SwitchingProviders.create(this, 3);
    this.sharedPrefProvider = SwitchingProviders.create(this, 0);
    this.appOpenAdManagerProvider = SwitchingProviders.create(this, 4);
    this.fusedLocationClientProvider = SwitchingProviders.create(this, 6);
    this.locationManagerProvider = SwitchingProviders.create(this, 7);
    this.addressHelperProvider = SwitchingProviders.create(this, 8);
    this.mapImageHelperProvider = SwitchingProviders.create(this, 9);
    this.locationHelperProvider = SwitchingProviders.create(this, 5);
    this.firebaseCrashlyticsProvider = SwitchingProviders.create(this, 11);
    this.overlayRepositoryProvider = SwitchingProviders.create(this, 10);
    this.bitmapCacheProvider = SwitchingProviders.create(this, 12);
    this.adManagerProvider = SwitchingProviders.create(this, 13);
    this.mediaRepositoryProvider = SwitchingProviders.create(this, 14);
    this.billingManagerProvider = SwitchingProviders.create(this, 15);
    this.remoteConfigProvider = SwitchingProviders.create(this, 16);
    this.migrationsProvider = SwitchingProviders.create(this, 20);
    this.databaseProvider = SwitchingProviders.create(this, 19);
    this.localDataDaoProvider = SwitchingProviders.create(this, 18);
    this.dataBaseRepositoryProvider = SwitchingProviders.create(this, 17);
  }

  /** No @DisableFragmentGetContextFix flag is bound, so the fragment context fix applies. */
  @Override
  public java.util.Set<Boolean> getDisableFragmentGetContextFix() {
    return java.util.Collections.emptySet();
  }

  /**
   * Returns billingModule's context directly, with no null check, unlike
   * AppComponent.contextModule.
   */
  public android.content.Context provideContext() {
    return billingModule.context;
  }
}
