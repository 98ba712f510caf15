/*
 * Drives the onboarding activity under Robolectric against the app's singleton component, so the
 * SharedPref it writes is the same instance the test reads. The test checks that a fresh install
 * is flagged as a first launch, steps the pager forward, and presses back once. It then asks for
 * the page past the last one and checks three things: the flag is cleared, the privacy screen is
 * started with intentFrom set, and onboarding finishes.
 */
package app.screens5

import android.os.Looper
import app.di.SingletonComponentImpl
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs.SharedPref
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.OnboardingActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.PrivacyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import app.testing.AppStart
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Three pages step forward and back; past the last one the first launch ends at the privacy screen. */
@RunWith(RobolectricTestRunner::class)
class OnboardingScreenTest {

    @Before
    fun start() = AppStart.start()

    @Test
    fun pagesStepAndFinishToPrivacy() {
        val app = RuntimeEnvironment.getApplication() as com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.MyApplication
        // The SharedPref is taken from the app's own component, so it sees the writes the activity
        // makes during the test.
        val prefs = (app.component() as SingletonComponentImpl).sharedPrefProvider.get() as SharedPref
        assertTrue(prefs.isFirstTimeLaunch)

        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        // Drains queued main-thread work so that the pager adapter is filled before its count is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, activity.pagerAdapter.itemCount)

        activity.showPage(1)
        activity.showPage(2)
        assertEquals(2, activity.pager.currentItem)
        // Back on page 2 steps the pager to page 1 instead of closing the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, activity.pager.currentItem)
        assertFalse(activity.isFinishing)

        // Index 3 is one past the last of the three pages (0 to 2), and asking for it is what ends
        // onboarding.
        activity.showPage(3)
        assertFalse(prefs.isFirstTimeLaunch)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(PrivacyActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("intentFrom", false))
        assertTrue(activity.isFinishing)
    }
}
