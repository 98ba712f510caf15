/*
 * Exercises FullScreenAdCallback against a real AppOpenAdManager and SharedPref. The show callback
 * sets the manager's static isLoadingAppOpen flag, and dismissal clears it and drops the held ad.
 * Each impression advances a stored counter that wraps once it passes maxImpression.
 */
package app.ads

import android.app.Activity
import android.content.Context
import app.ads2.AppOpenAdManager
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs.SharedPref
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app-open ad: blocks further shows while on screen, is used once, and counts impressions. */
@RunWith(RobolectricTestRunner::class)
class FullScreenAdCallbackTest {

    private val context = RuntimeEnvironment.getApplication()
    private val pref = SharedPref(context.getSharedPreferences("MY-GPS-CAMERA", Context.MODE_PRIVATE), Gson(), context)

    /**
     * The show and callback methods of this AppOpenAd do nothing, so the manager holds a non-null
     * ad without the ad SDK loading one.
     */
    private val loadedAd = object : AppOpenAd() {
        override fun getFullScreenContentCallback(): FullScreenContentCallback? = null
        override fun setFullScreenContentCallback(callback: FullScreenContentCallback?) {}
        override fun show(activity: Activity) {}
    }

    @Test
    fun appOpenAdIsUsedOnceAndReleasesTheShowFlag() {
        val manager = AppOpenAdManager(pref)
        manager.appOpenAd = loadedAd
        // The load is stamped as just now, so after dismissal isAdAvailable can only be false
        // because the ad was released.
        manager.loadTimeMillis = System.currentTimeMillis()
        val callback = FullScreenAdCallback(manager, 4)

        callback.onAdShowedFullScreenContent()
        // isLoadingAppOpen sits on the manager class rather than the instance, so it stays set
        // until dismissal clears it.
        assertTrue(AppOpenAdManager.isLoadingAppOpen)

        callback.onAdDismissedFullScreenContent()
        assertFalse(AppOpenAdManager.isLoadingAppOpen)
        assertNull(manager.appOpenAd)
        assertFalse(manager.isAdAvailable())
    }

    @Test
    fun appOpenImpressionsCountUpToTheMaximumThenWrap() {
        pref.maxImpression = 2
        val callback = FullScreenAdCallback(AppOpenAdManager(pref), 4)
        val counts = (1..3).map {
            callback.onAdImpression()
            pref.adImpressionAdmobAppOpen
        }
        // With a maximum of 2, the third impression resets the count to 0 instead of reaching 3.
        assertEquals(listOf(1L, 2L, 0L), counts)
    }
}
