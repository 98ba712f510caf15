/*
 * Sets the app up under Robolectric the way a device would before its screens run, and offers
 * helpers for the tests. start must run before any activity is built. It clears the default crash
 * handler and registers a ComponentDiscoveryService entry whose metadata lists Firebase
 * registrars. It then deletes any earlier FirebaseApp instances and initialises the default one,
 * which reads that metadata. onWifi sets the connectivity shadow's capabilities, and waitFor polls
 * the main looper against a deadline.
 */
package app.testing

import android.content.Context
import android.content.pm.ServiceInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Looper
import com.google.firebase.FirebaseApp
import com.google.firebase.components.ComponentDiscoveryService
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * What a phone does for the app before its screens run and Robolectric doesn't: the Firebase
 * components the screens' injection reaches (Crashlytics and what it needs, Messaging for Home; the sessions library
 * stays out, it binds a service Robolectric doesn't run) and the FirebaseInitProvider's start.
 * The app's crash handler, which ends the process on any uncaught exception, is taken back out:
 * in a test run the process is the whole test JVM.
 */
object AppStart {
    /**
     * Each class name becomes a metadata key prefixed com.google.firebase.components:, the format
     * Firebase component discovery reads; only the components listed here get created.
     */
    private val registrars = listOf(
        "com.google.firebase.FirebaseCommonKtxRegistrar",
        "com.google.firebase.crashlytics.CrashlyticsRegistrar",
        "com.google.firebase.datatransport.TransportRegistrar",
        "com.google.firebase.installations.FirebaseInstallationsRegistrar",
        "com.google.firebase.messaging.FirebaseMessagingRegistrar"
    )

    fun start() {
        val app = RuntimeEnvironment.getApplication()
        Thread.setDefaultUncaughtExceptionHandler(null)
        val service = ServiceInfo().apply {
            packageName = app.packageName
            name = ComponentDiscoveryService::class.java.name
            metaData = Bundle().apply {
                registrars.forEach { putString("com.google.firebase.components:$it", "com.google.firebase.components.ComponentRegistrar") }
            }
        }
        // The discovery service must be registered in the package manager before initializeApp,
        // which looks it up to read its metadata.
        shadowOf(app.packageManager).addOrUpdateService(service)
        // Robolectric keeps statics between the tests of a class: the default app of an earlier
        // test belongs to an earlier application object.
        FirebaseApp.getApps(app).forEach { it.delete() }
        FirebaseApp.initializeApp(app)
    }

    /** The device is online over Wi-Fi, as the ad and reward paths ask. */
    fun onWifi() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Only the Wi-Fi transport is added; all other capabilities stay unset.
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // The capabilities are attached to the current active network, which is the network
        // connectivity checks look at.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /** Runs the main looper until [done] holds, for work that ends on a background thread. */
    fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!done()) {
            // The condition is checked before each round, so if it already holds the call returns
            // without idling; after 10 seconds it throws IllegalStateException naming what it
            // waited for.
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
