package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp

import android.app.Activity
import android.content.Intent
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs.SharedPref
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
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

/** J1/J3: the app starts from the manifest's Application and launcher and routes by its prefs. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    private val app get() = RuntimeEnvironment.getApplication() as MyApplication

    @Before
    fun setUp() = AppStart.start()

    private fun sharedPref() =
        ((app.component()) as SingletonComponentImpl).sharedPrefProvider.get()

    /** Starts the launcher screen and returns the screen it routes to after the splash wait. */
    private fun routeFromStart(): Intent {
        val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS)
        assertTrue(start.isFinishing)
        return shadowOf(start).nextStartedActivity
    }

    @Test
    fun freshInstallStartsWithOnboarding() {
        assertEquals(OnboardingActivity::class.java.name, routeFromStart().component!!.className)
    }

    @Test
    fun policyNotYetAcceptedGoesToPrivacyAndAcceptingLandsOnHome() {
        sharedPref().isFirstTimeLaunch = false
        val toPrivacy = routeFromStart()
        assertEquals(PrivacyActivity::class.java.name, toPrivacy.component!!.className)

        val privacy = Robolectric.buildActivity(PrivacyActivity::class.java, toPrivacy).setup().get()
        privacy.binding.primaryView.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(sharedPref().isPrivacyAccepted)
        assertEquals(HomeActivity::class.java.name, shadowOf(privacy).nextStartedActivity.component!!.className)
    }

    @Test
    fun secondStartGoesStraightHome() {
        sharedPref().isFirstTimeLaunch = false
        sharedPref().isPrivacyAccepted = true
        assertEquals(HomeActivity::class.java.name, routeFromStart().component!!.className)
    }
}
