/*
 * Launches HomeActivity twice in one test, after AppStart has prepared the app and Wi-Fi. The main
 * looper is idled so the consent flow finishes, and then the test inspects the consent state, the
 * privacy-options button and the banner view.
 */
package app.jobs

import android.os.Looper
import android.view.View
import app.testing.AppStart
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Once the consent update allows ads, Home starts the ad SDKs and its banner, and hides the
 * privacy-options button (the consent stand-in requires none); also on a later start, when consent
 * is already known before the update answers.
 */
@RunWith(RobolectricTestRunner::class)
class ConsentJobTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun start() {
        AppStart.start()
        AppStart.onWifi()
    }

    @Test
    fun adsStartOnceConsentAllowsThem() {
        // The first start stores the remote ad settings; the second is a later start.
        repeat(2) {
            // A new activity is built each pass, while anything stored during the first pass is
            // still there in the second.
            val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
            idle()
            assertTrue(home.consentInformation.canRequestAds())
            assertEquals(View.GONE, home.binding.privacyOptionsButton.visibility)
            // The banner is checked only on the second pass; the first pass checks consent and the
            // button only.
            if (it == 1) {
                assertNotNull(home.adView)
                // The banner AdView must be the first child of the banner frame.
                assertEquals(home.adView, home.binding.bannerLayout.adFrame.getChildAt(0))
            }
        }
    }
}
