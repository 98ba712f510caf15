/*
 * Starts the app's screens in order and checks where StartActivity routes for each combination of
 * first-launch and privacy prefs. Each step builds the next activity from the intent the previous
 * one started, so the flow follows the app's own routing rather than direct launches. Along the
 * way, save draws each screen's decor view and writes it as a numbered PNG.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.HomeActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.OnboardingActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.PrivacyActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.StartActivity
import app.di.SingletonComponentImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import app.testing.AppStart
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Start and privacy, and the README's start command: the app starts from the manifest's Application and
 * launcher and routes by its prefs. A fresh install runs through its first screens, and a PNG of
 * each screen it reaches is saved under app/target/screens (native graphics draw real pixels).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    /**
     * The cast fails if the manifest's Application is not MyApplication.
     */
    private val app get() = RuntimeEnvironment.getApplication() as MyApplication

    @Before
    fun setUp() = AppStart.start()

    /**
     * Reads the SharedPref the app's component provides, so prefs set here are the ones the
     * screens route by.
     */
    private fun sharedPref() =
        ((app.component()) as SingletonComponentImpl).sharedPrefProvider.get()

    /**
     * JUnit makes a new instance per test, so numbering restarts at 01 and later tests overwrite
     * earlier files with the same names.
     */
    private var shots = 0

    /** Saves what the screen shows now as NN-Screen.png. */
    private fun save(activity: Activity) {
        // Runs pending main-looper work first so the drawn frame shows the finished layout.
        ShadowLooper.idleMainLooper()
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val dir = File("target/screens").apply { mkdirs() }
        // The first shot of a test, from StartActivity, is saved as 01-StartActivity.png.
        File(dir, "%02d-%s.png".format(++shots, activity.javaClass.simpleName)).outputStream()
            .use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Starts the launcher screen and returns the screen it routes to after the splash wait. */
    private fun routeFromStart(): Intent {
        val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        save(start)
        // Six seconds of looper time covers the splash delay before StartActivity routes and
        // finishes.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        assertTrue(start.isFinishing)
        // nextStartedActivity removes the intent from the shadow's queue, so each call returns the
        // next one.
        return shadowOf(start).nextStartedActivity
    }

    @Test
    fun freshInstallRunsThroughOnboardingAndPrivacyToHome() {
        val toOnboarding = routeFromStart()
        assertEquals(OnboardingActivity::class.java.name, toOnboarding.component!!.className)

        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, toOnboarding).setup().get()
        save(onboarding)
        // Pages 1 and 2 are shown and saved; showing page 3 starts the privacy screen instead.
        onboarding.showPage(1)
        save(onboarding)
        onboarding.showPage(2)
        save(onboarding)
        onboarding.showPage(3)
        val toPrivacy = shadowOf(onboarding).nextStartedActivity
        assertEquals(PrivacyActivity::class.java.name, toPrivacy.component!!.className)

        val privacy = Robolectric.buildActivity(PrivacyActivity::class.java, toPrivacy).setup().get()
        save(privacy)
        // Clicking the primary button accepts the policy, which the pref check and the home intent
        // then confirm.
        privacy.binding.primaryView.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(sharedPref().isPrivacyAccepted)
        val toHome = shadowOf(privacy).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, toHome.component!!.className)

        save(Robolectric.buildActivity(HomeActivity::class.java, toHome).setup().get())
    }

    @Test
    fun onboardingDoneButPolicyNotAcceptedGoesToPrivacy() {
        // Prefs are set before routeFromStart because StartActivity reads them when it routes.
        sharedPref().isFirstTimeLaunch = false
        assertEquals(PrivacyActivity::class.java.name, routeFromStart().component!!.className)
    }

    @Test
    fun secondStartGoesStraightHome() {
        sharedPref().isFirstTimeLaunch = false
        sharedPref().isPrivacyAccepted = true
        assertEquals(HomeActivity::class.java.name, routeFromStart().component!!.className)
    }
}
