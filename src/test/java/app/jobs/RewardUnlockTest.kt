package app.jobs

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import app.screens.RewardInfoFragment
import app.testing.AppStart
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.HomeActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.SetLocationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * J24: Home's set-location sheet. A saved coin unlocks at once and is spent; the rewarded ad that
 * doesn't fill (no ad ever fills here) leaves the sheet open with nothing unlocked, ready to try
 * again.
 */
@RunWith(RobolectricTestRunner::class)
class RewardUnlockTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun start() {
        AppStart.start()
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    private fun openSheet(home: HomeActivity): RewardInfoFragment {
        home.binding.setLocation.performClick()
        idle()
        return home.supportFragmentManager.fragments.filterIsInstance<RewardInfoFragment>().single()
    }

    @Test
    fun coinUnlocksAndUnfilledAdUnlocksNothing() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idle()
        shadowOf(home).clearNextStartedActivities()
        home.sharedPref.coinsCounts = 2

        val sheet = openSheet(home)
        val reward = sheet.requireView().findViewById<View>(R.id.rewardButton)
        assertEquals(View.VISIBLE, reward.visibility)
        reward.performClick()
        idle()
        assertNull(shadowOf(home).nextStartedActivity)
        assertFalse(sheet.isRewardLoaded)
        assertTrue(sheet.isAdded)
        assertEquals(2, home.sharedPref.coinsCounts)

        val coins = sheet.requireView().findViewById<View>(R.id.coinsText)
        assertEquals(View.VISIBLE, coins.visibility)
        coins.performClick()
        idle()
        assertEquals(1, home.sharedPref.coinsCounts)
        assertEquals(SetLocationActivity::class.java.name, shadowOf(home).nextStartedActivity?.component?.className)
        assertFalse(sheet.isAdded)
    }
}
