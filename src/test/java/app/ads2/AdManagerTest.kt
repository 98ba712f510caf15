package app.ads2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs.SharedPref
import com.google.gson.Gson
import listeners.AdRewardListener
import listeners.AdShowListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** When ads may show, how often, and that the user always goes on (ads never fill here). */
@RunWith(RobolectricTestRunner::class)
class AdManagerTest {

    private val context = RuntimeEnvironment.getApplication()
    private val pref = SharedPref(context.getSharedPreferences("MY-GPS-CAMERA", Context.MODE_PRIVATE), Gson(), context)
    private val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()

    @Before
    fun onWifi() {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        pref.adHour = 4
        pref.maxImpression = 2
    }

    @Test
    fun admobInterstitialIsCappedUntilTheWindowPasses() {
        val manager = AdManager(pref)
        pref.lastAdResetTimeAdmobInter = System.currentTimeMillis()
        pref.adImpressionAdmobInter = 2
        assertFalse(manager.canShowAdmobInterstitial())

        pref.lastAdResetTimeAdmobInter = System.currentTimeMillis() - 5 * 60 * 60 * 1000L
        assertTrue(manager.canShowAdmobInterstitial())
        assertEquals(0L, pref.adImpressionAdmobInter)
    }

    @Test
    fun premiumUserSeesNoAdsAndStillGetsRewards() {
        pref.isBillingInfo = true
        val manager = AdManager(pref)
        var granted: Boolean? = null
        manager.showReward(activity, object : AdRewardListener {
            override fun onRewardResult(rewarded: Boolean) { granted = rewarded }
        })
        assertFalse(manager.canShowBanner(context))
        assertFalse(manager.canShowInterstitial(activity))
        assertEquals(true, granted)
    }

    @Test
    fun interstitialIsTriedEveryNthStepAndTheUserAlwaysGoesOn() {
        pref.adDisplayCounter = 3
        pref.adCounter = 1
        val manager = AdManager(pref)
        var continued = 0
        val counters = mutableListOf<Int>()
        repeat(4) {
            manager.showInterstitial(activity, object : AdShowListener {
                override fun onAdDismissed() { continued++ }
            })
            shadowOf(Looper.getMainLooper()).idle()
            counters += pref.adCounter
        }
        assertEquals(4, continued)
        assertEquals(listOf(2, 3, 1, 2), counters)
    }
}
