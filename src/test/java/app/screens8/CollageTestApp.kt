package app.screens8

import android.app.Application
import android.content.ComponentName
import android.os.Bundle
import org.robolectric.Shadows.shadowOf
import app.di.SingletonComponentImpl
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import components.ComponentSource
import modules.ContextModule

/**
 * The app's own singleton graph behind the screens (what BaseApplication holds), as screens5's
 * test app, with Firebase Messaging too (Home reads its token).
 */
class CollageTestApp : Application(), ComponentSource, dagger.hilt.internal.GeneratedComponentManager<Any> {
    private val graph by lazy { SingletonComponentImpl(ContextModule(this)) }

    override fun component(): Any = graph

    // The collage's dialogs reach the graph through Hilt's fragment manager, as on the real app.
    override fun generatedComponent(): Any = graph

    override fun onCreate() {
        super.onCreate()
        // What the merged library manifests and the google-services values give on a device: the
        // Firebase registrars the graph reaches (Crashlytics and what it needs), and the options.
        val registrars = Bundle()
        for (name in listOf(
            "com.google.firebase.FirebaseCommonKtxRegistrar",
            "com.google.firebase.crashlytics.CrashlyticsRegistrar",
            "com.google.firebase.installations.FirebaseInstallationsRegistrar",
            "com.google.firebase.sessions.FirebaseSessionsRegistrar",
            "com.google.firebase.datatransport.TransportRegistrar",
            "com.google.firebase.messaging.FirebaseMessagingRegistrar"
        )) registrars.putString("com.google.firebase.components:$name", "com.google.firebase.components.ComponentRegistrar")
        shadowOf(packageManager).addServiceIfNotPresent(
            ComponentName(this, "com.google.firebase.components.ComponentDiscoveryService")
        ).metaData = registrars
        // Robolectric keeps static state between tests in one sandbox: the previous test's app goes.
        FirebaseApp.getApps(this).forEach { it.delete() }
        FirebaseApp.initializeApp(
            this,
            FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("test-key").setProjectId("test").build()
        )
    }
}
