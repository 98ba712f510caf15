/*
 * Sets up the process, shows app-open ads, and exposes configuration values that are built lazily.
 * The class registers itself for two kinds of callbacks. As an activity callback it records the
 * last started activity. As a process lifecycle observer, its onStart runs each time the app comes
 * to the foreground, and it uses that recorded activity to load or show an app-open ad. The ad
 * state lives in the shared appOpenAdManager and its sharedPref. Both lateinit fields must be
 * assigned before the callbacks that read them run, or Kotlin throws on access.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp

import app.log.LogHolder
import app.log.LogTree

import app.ui.support.ValueFactory

import app.di.BaseApplication
import app.di.CrashHandler
import app.di.LogcatTree

import app.ads.FullScreenAdCallback

import config.AdConfigUtil

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.StrictMode

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.gu.toolargetool.TooLargeTool
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.FileNameActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.SetLocationActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.TemplateSettingsActivity

import app.ads2.AdManager
import app.ads2.AppOpenAdManager
import app.ads2.AppOpenLoadCallback

import app.location2.LocationHelper


class MyApplication : BaseApplication(), DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * The last activity started while no app-open ad was loading. onStart uses it as the context
     * that loads or shows the ad. It stays null until the first activity starts.
     */
    var currentActivity: Activity? = null
    lateinit var appOpenAdManager: AppOpenAdManager
    lateinit var locationHelper: LocationHelper

    companion object {
        /**
         * Each factory runs once, on the first read of value, and the result is cached for later
         * reads.
         */
        val appConfig: Lazy<Any?> = lazy(ValueFactory(3))

        val defaultConfig: Lazy<Any?> = lazy(ValueFactory(4))

        // The version code, version name and file provider authority, under the names their
        // readers use.
        val versionCode3: Lazy<Int> = lazy { ValueFactory(5).invoke() as Int }

        val versionName: Lazy<String> = lazy { ValueFactory(6).invoke() as String }

        /**
         * Declared with by lazy rather than as a Lazy, so callers read a plain String with no
         * value call.
         */
        val fileProviderAuthority: String by lazy { ValueFactory(7).invoke() as String }
    }

    override fun onCreate() {
        super<BaseApplication>.onCreate()
        // Both registrations are undone in onTerminate.
        registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        if (AdConfigUtil.isDebug()) {
            if (Build.VERSION.SDK_INT >= 31)
                StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().detectUnsafeIntentLaunch().build())
            TooLargeTool.startLogging(this)
            // Register the logcat tree with the shared logger
            val logger = LogHolder.logger
            val tree: LogTree = LogcatTree()
            // Rejects registering the shared logger as a tree of itself.
            if (tree === logger) {
                throw IllegalArgumentException("Cannot plant Timber into itself.")
            }
            val trees = LogHolder.trees
            synchronized(trees) {
                trees.add(tree)
                // The array is rebuilt under the same lock as the add, so treeArray always matches
                // the list after each registration.
                LogHolder.treeArray = trees.toTypedArray()
            }
        }
        // Installed after the debug setup, and replaces any default uncaught-exception handler
        // that was set before.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(this))
        LogHolder.logger.debug("onCreate: ")
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        // Every activity is locked to portrait as soon as it is created.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    }

    override fun onActivityStarted(activity: Activity) {
        // While an app-open ad is loading, activities that start do not replace the recorded one.
        if (!AppOpenAdManager.isLoadingAppOpen)
            currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
    override fun onConfigurationChanged(newConfig: Configuration) {
        LogHolder.logger.debug("onConfigurationChanged: ")
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Runs when the app comes to the foreground. Each nested check must pass before anything is
     * loaded or shown. The chain needs a recorded activity that is not one of the three excluded
     * screens, no load in flight, isTrick false, a usable network, isBillingInfo false,
     * isShowAppOpen true, and no Unity interstitial showing.
     */
    override fun onStart(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStart(owner)
        val currentActivity = currentActivity
        if (currentActivity != null) {
            if (
                currentActivity !is FileNameActivity
                && currentActivity !is SetLocationActivity
                && currentActivity !is TemplateSettingsActivity
            ) {
                val appOpenAdManager = appOpenAdManager
                if (!AppOpenAdManager.isLoadingAppOpen) {
                    val sharedPref = appOpenAdManager.sharedPref
                    if (!sharedPref.isTrick) {
                        val connectivityManager =
                            currentActivity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val activeNetwork = connectivityManager.getActiveNetwork()

                        if (activeNetwork != null) {
                            val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)

                            // An active network whose transports are all outside this list is
                            // treated the same as having no network.
                            if (networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                        || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                        || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                                        || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
                                        || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN))
                            ) {
                                if (!sharedPref.isBillingInfo) {
                                    if (sharedPref.isShowAppOpen) {
                                        if (!AdManager.unityInterShowing) {
                                            val isAdAvailable = appOpenAdManager.isAdAvailable()
                                            if (!isAdAvailable) {
                                                // Impressions are counted in windows of
                                                // adExpiryMillis. For example, with the last reset
                                                // at 1,000 ms, now at 5,000 ms and an expiry of
                                                // 3,000 ms, 4,000 >= 3,000, so the window restarts
                                                // and the count returns to 0. A load may then
                                                // follow, even if the old count had reached the cap.
                                                if (System.currentTimeMillis() - sharedPref.lastAdResetTimeAdmobAppOpen >= appOpenAdManager.adExpiryMillis) {
                                                    sharedPref.lastAdResetTimeAdmobAppOpen =
                                                        System.currentTimeMillis()

                                                    sharedPref.adImpressionAdmobAppOpen = 0L
                                                } else if (sharedPref.adImpressionAdmobAppOpen >= sharedPref.maxImpression) {
                                                    val logger = LogHolder.logger
                                                    logger.tag("AppOpenAdManager")
                                                    logger.debug("loadAd: should be return")
                                                    return
                                                }
                                                val isLoading = appOpenAdManager.isLoading

                                                // isLoading is set before the asynchronous load
                                                // starts, so a second onStart during the load does
                                                // not start another request. The callback receives
                                                // the manager so it can update that state.
                                                if (!isLoading && !appOpenAdManager.isAdAvailable()) {
                                                    appOpenAdManager.isLoading = true
                                                    val build = AdRequest.Builder().build()
                                                    AppOpenAd.load(
                                                        currentActivity,
                                                        sharedPref.appOpenAdId!!,
                                                        build,
                                                        AppOpenLoadCallback(appOpenAdManager)
                                                    )
                                                }
                                            } else {
                                                // The full-screen callback is attached before show,
                                                // so it is in place for the ad's first events.
                                                val appOpenAd = appOpenAdManager.appOpenAd
                                                if (appOpenAd != null) {
                                                    appOpenAd.fullScreenContentCallback =
                                                        FullScreenAdCallback(appOpenAdManager, 4)
                                                }
                                                // This path shows an ad that is already available. A
                                                // new ad is loaded only on a later foreground where
                                                // none is available.
                                                val appOpenAd1 = appOpenAdManager.appOpenAd
                                                if (appOpenAd1 != null) {
                                                    appOpenAd1.show(currentActivity)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onTerminate() {
        LogHolder.logger.debug("onTerminate: ")
        if (AdConfigUtil.isDebug()) {
            TooLargeTool.stopLogging(this)
        }
        // This mirrors the registrations made in onCreate.
        unregisterActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        super.onTerminate()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Location updates are stopped when the process lifecycle reports destroy. This needs
        // locationHelper to have been assigned.
        locationHelper.stopLocationUpdates()
    }
}
