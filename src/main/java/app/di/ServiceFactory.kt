/*
 * Serves as one Dagger provider whose providerId decides what get() builds, so a single class
 * backs many bindings of the container. Each branch pulls its inputs from other providers on the
 * container, and so the ids form a graph. SharedPref (0) needs preferences (1), which need the
 * master key (2) and Gson (3). The DAO (18) needs the database (19), which needs the migrations
 * (20), and the repository (17) needs the DAO. Most branches build a new object on each call, so
 * whether an instance is shared depends on how the container wraps each provider.
 */
package app.di

import app.log.LogHolder
import android.content.Context
import android.content.SharedPreferences
import android.location.LocationManager
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.firebase.remoteconfig.remoteConfig
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.billing.BillingManager
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.database.GpsMapRoomDatabase
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.database.LocalDataDao
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs.SharedPref
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.repositories.DataBaseRepository
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.repositories.MediaRepository
import app.ads2.AdManager
import app.ads2.AppOpenAdManager
import app.overlay.OverlayRepository
import data.migrations.NoOpMigration
import app.location2.AddressHelper
import app.location2.LocationHelper
import app.location2.MapImageHelper
import app.cache.BitmapCache

class ServiceFactory(
	val container: SingletonComponentImpl,
	val providerId: Int
) : dagger.internal.Provider<Any> {

	/**
	 * An id outside 0..20 falls to the else branch and throws AssertionError carrying that id.
	 */
	override fun get(): Any {
		when (providerId) {
			// Only the step from schema version 1 to 2 is registered.
			20 -> return arrayOf<Migration>(NoOpMigration(1, 2))
			19 -> return gpsMapRoomDatabase(
				context = container.provideContext(),
				migrations = container.migrationsProvider.get()
			)


			18 -> return localDataDao(database = container.databaseProvider.get())
			17 -> return DataBaseRepository(
				localDataDao = container.localDataDaoProvider.get()
			)


			16 -> return remoteConfig()
			15 -> return BillingManager(
				context = container.provideContext(),
				sharedPref = container.sharedPrefProvider.get()
			)


			14 -> return MediaRepository(
				context = container.provideContext()
			)


			13 -> return AdManager(
				sharedPref = container.sharedPrefProvider.get()
			)


			12 -> return BitmapCache(
				context = container.provideContext()
			)


			11 -> return firebaseCrashlytics()
			// Gets the Crashlytics instance from provider 11, passed positionally.
			10 -> return OverlayRepository(
				container.firebaseCrashlyticsProvider.get()
			)


			9 -> return MapImageHelper(
				context = container.provideContext(),
				prefs = container.sharedPrefProvider.get()
			)

			8 -> return AddressHelper(
				context = container.provideContext(),
				prefs = container.sharedPrefProvider.get()
			)

			7 -> return locationManager(
				context = container.provideContext()
			)

			6 -> return fusedLocationProviderClient(
				context = container.provideContext()
			)

			// Asking for this object pulls providers 6, 7, 8, 9 and 0, so each of them is created
			// or reused first.
			5 -> return LocationHelper(
				context = container.provideContext(),
				fusedLocationClient = container.fusedLocationClientProvider.get(),
				locationManager = container.locationManagerProvider.get(),
				addressHelper = container.addressHelperProvider.get(),
				mapImageHelper = container.mapImageHelperProvider.get(),
				prefs = container.sharedPrefProvider.get()
			)

			4 -> return AppOpenAdManager(
				sharedPref = container.sharedPrefProvider.get()
			)

			3 -> return gson()
			2 -> return masterKey(
				context = container.provideContext()
			)

			// The key's provider is passed instead of the key itself, so the key is built inside
			// the try below and a failure there also leads to the plain fallback.
			1 -> return encryptedSharedPreferences(
				context = container.provideContext(),
				masterKey = container.masterKeyProvider
			)

			0 -> return sharedPref(
				preferences = container.preferencesProvider.get(),
				gson = container.gsonProvider.get(),
				context = container.provideContext()
			)

			else -> throw AssertionError(providerId)
		}
	}

	private fun sharedPref(preferences: SharedPreferences, gson: Gson, context: Context): SharedPref {
		return SharedPref(preferences, gson, context)
	}

	private fun encryptedSharedPreferences(context: Context, masterKey: dagger.internal.Provider<*>): SharedPreferences {
		return try {
			EncryptedSharedPreferences.create(
				context, "MY-GPS-CAMERA-ENCRYPTED", masterKey.get() as MasterKey,
				EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
				EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
			)
		} catch (e: Exception) {
			// Falls back to plain preferences when the encrypted store can't be opened
			LogHolder.logger.error("Exception: ${e.message}")
			// The fallback uses a different file name, so it shares no entries with the encrypted
			// store.
			context.getSharedPreferences("MY-GPS-CAMERA", Context.MODE_PRIVATE)
		}
	}

	private fun masterKey(context: Context): MasterKey {
		return MasterKey.Builder(context)
			.setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
			.build()
	}

	private fun gson(): Gson {
		// With pretty printing, serialized JSON is indented over several lines, and because HTML
		// escaping is off, characters such as <, > and & are written as they are.
		return GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create()
	}

	private fun fusedLocationProviderClient(context: Context): FusedLocationProviderClient {
		return LocationServices.getFusedLocationProviderClient(context)
	}

	private fun locationManager(context: Context): LocationManager {
		return context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
	}

	/**
	 * Returns the library's shared instance, the same one CrashHandler records to.
	 */
	private fun firebaseCrashlytics(): FirebaseCrashlytics {
		return FirebaseCrashlytics.getInstance()
	}

	private fun remoteConfig(): FirebaseRemoteConfig {
		val remoteConfig = Firebase.remoteConfig
		// Cached values are kept for at least 3600 seconds (one hour) before a new fetch is
		// allowed.
		remoteConfig.setConfigSettingsAsync(remoteConfigSettings {
			minimumFetchIntervalInSeconds = 3600
		})
		// XML resource holding the default config values
		remoteConfig.setDefaultsAsync(2132082694)
		return remoteConfig
	}

	private fun localDataDao(database: GpsMapRoomDatabase): LocalDataDao {
		// The DAO comes from whichever database instance provider 18 received from provider 19.
		return database.localDataDao()
	}

	private fun gpsMapRoomDatabase(context: Context, migrations: Array<Migration>): GpsMapRoomDatabase {
		// The application context keeps the database from holding a shorter-lived context. The 1→2
		// migration handles that step, and a version change with no registered path makes Room
		// drop and rebuild the tables.
		return Room.databaseBuilder(
			context.applicationContext,
			GpsMapRoomDatabase::class.java,
			"my_gps_map_camera"
		)
			.fallbackToDestructiveMigration()
			.addMigrations(*migrations)
			.build()
	}
}
