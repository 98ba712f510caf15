/*
 * Checks AdManager's gating and fallbacks while no ad ever fills: per-window impression caps read
 * from SharedPref, the premium bypass, the every-Nth-step interstitial counter and a reward load
 * that walks a chain of networks. Each test builds its own AdManager on the shared SharedPref and
 * drives it from a set-up Activity. The main looper is idled so that posted callbacks run before
 * the assertions. The last test starts the startup provider and follows MyApplication's app-open
 * requests across a trip to the background.
 */
package app.ads2

import android.app.Activity
import android.content.Context
import android.os.Looper
import androidx.startup.InitializationProvider
import app.testing.AppStart
import callbacks.AdLoadListener
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.MyApplication
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs.SharedPref
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.FeedbackActivity
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.gson.Gson
import listeners.AdRewardListener
import listeners.AdShowListener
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
import java.time.Duration

/** When ads may show, how often, and that the user always goes on (ads never fill here). */
@RunWith(RobolectricTestRunner::class)
class AdManagerTest {

    private val context = RuntimeEnvironment.getApplication()
    private val pref = SharedPref(context.getSharedPreferences("MY-GPS-CAMERA", Context.MODE_PRIVATE), Gson(), context)
    /**
     * A plain, fully set-up Activity hosts the show and load calls.
     */
    private val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()

    @Before
    fun onWifi() {
        // Every test starts on Wi-Fi, with adHour 4 (the 5-hour offset below falls outside it) and
        // a cap of 2 impressions.
        AppStart.onWifi()
        pref.adHour = 4
        pref.maxImpression = 2
    }

    @Test
    fun admobInterstitialIsCappedUntilTheWindowPasses() {
        val manager = AdManager(pref)
        // The window has just started and the count is already at the maximum of 2, so the cap
        // blocks.
        pref.lastAdResetTimeAdmobInter = System.currentTimeMillis()
        pref.adImpressionAdmobInter = 2
        assertFalse(manager.canShowAdmobInterstitial())

        // Moving the reset time 5 hours back puts it past the window. The check passes and, as the
        // next assertion shows, it also zeroes the stored count.
        pref.lastAdResetTimeAdmobInter = System.currentTimeMillis() - 5 * 60 * 60 * 1000L
        assertTrue(manager.canShowAdmobInterstitial())
        assertEquals(0L, pref.adImpressionAdmobInter)
    }

    @Test
    fun premiumUserSeesNoAdsAndStillGetsRewards() {
        // Premium is set before the manager is built.
        pref.isBillingInfo = true
        val manager = AdManager(pref)
        var granted: Boolean? = null
        // No looper idle comes between this call and the read of granted, so the result must
        // arrive synchronously.
        manager.showReward(activity, object : AdRewardListener {
            override fun onRewardResult(rewarded: Boolean) { granted = rewarded }
        })
        assertFalse(manager.canShowBanner(context))
        assertFalse(manager.canShowInterstitial(activity))
        assertEquals(true, granted)
    }

    @Test
    fun interstitialIsTriedEveryNthStepAndTheUserAlwaysGoesOn() {
        // With a display count of 3 and a start of 1, the counter runs 2, 3, wraps to 1, then 2.
        // Every step still ends in onAdDismissed, because no ad fills.
        pref.adDisplayCounter = 3
        pref.adCounter = 1
        val manager = AdManager(pref)
        var continued = 0
        val counters = mutableListOf<Int>()
        repeat(4) {
            manager.showInterstitial(activity, object : AdShowListener {
                override fun onAdDismissed() { continued++ }
            })
            // Runs the posted work, so each onAdDismissed call and counter write happens before
            // the counter is sampled.
            shadowOf(Looper.getMainLooper()).idle()
            counters += pref.adCounter
        }
        assertEquals(4, continued)
        assertEquals(listOf(2, 3, 1, 2), counters)
    }

    /** An interstitial as the ad SDK shows it: on screen, one impression, closed. */
    private fun filledInterstitial() = object : InterstitialAd() {
        // Keeps whatever callback the manager sets, so show can drive it through show, impression
        // and dismissal synchronously.
        private var callback: FullScreenContentCallback? = null
        override fun getFullScreenContentCallback() = callback
        override fun setFullScreenContentCallback(callback: FullScreenContentCallback?) { this.callback = callback }
        override fun show(activity: Activity) {
            // The !! relies on the manager setting its callback before it calls show.
            callback!!.onAdShowedFullScreenContent()
            callback!!.onAdImpression()
            callback!!.onAdDismissedFullScreenContent()
        }
    }

    @Test
    fun shownInterstitialsCountTheirImpressionsAgainstTheCap() {
        val manager = AdManager(pref)
        // The window opens now, so no window reset wipes either impression.
        pref.lastAdResetTimeAdmobInter = System.currentTimeMillis()
        var continued = 0
        repeat(2) {
            // A fresh ad is set each time, because each show leaves interstitialAd null, as
            // asserted below.
            manager.interstitialAd = filledInterstitial()
            manager.showAdmobInterstitial(activity, object : AdShowListener {
                override fun onAdDismissed() { continued++ }
            })
        }
        // Two impressions reach the cap of 2, so the cap check below fails.
        assertEquals(2L, pref.adImpressionAdmobInter)
        assertEquals(2, continued)
        assertNull(manager.interstitialAd)
        assertFalse(manager.canShowAdmobInterstitial())
    }

    @Test
    fun anUnfilledRewardFallsBackToTheRewardedInterstitialThenUnityAndReportsOnce() {
        val manager = AdManager(pref)
        val results = mutableListOf<Boolean>()
        manager.loadReward(activity, object : AdLoadListener {
            override fun onLoadResult(loaded: Boolean) { results += loaded }
        })
        // Runs the posted steps of the fallback chain through to its last network.
        shadowOf(Looper.getMainLooper()).idle()
        // The rewarded interstitial's window was consulted on the way, and only the end of the
        // chain (Unity) reported.
        assertTrue(pref.lastAdResetTimeAdmobRewordInter > 0)
        assertEquals(listOf(false), results)
        // The loading flag is cleared once the chain gives up.
        assertEquals(false, manager.loadingLiveData.value)
    }

    /**
     * The app comes to the foreground: MyApplication asks for an app-open ad (none fills), except
     * for a premium user. Robolectric starts no content provider and keeps statics between tests,
     * so this one test starts the manifest's InitializationProvider, as a phone does at launch.
     */
    @Test
    fun comingToTheForegroundAsksForAnAppOpenAdUnlessPremium() {
        AppStart.start()
        val app = RuntimeEnvironment.getApplication() as MyApplication
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // Uses the manager's own SharedPref, so the premium flag is read from the same object the
        // app-open manager consults.
        val prefs = app.appOpenAdManager.sharedPref
        val looper = shadowOf(Looper.getMainLooper())

        prefs.isBillingInfo = true
        val screen = Robolectric.buildActivity(FeedbackActivity::class.java).setup()
        // A premium user at first start: no load begins, and the app-open window was never
        // stamped.
        assertFalse(app.appOpenAdManager.isLoading)
        assertEquals(0L, prefs.lastAdResetTimeAdmobAppOpen)

        // To the background and back, now without premium.
        screen.pause().stop()
        // Advances the main looper by a second, so work delayed after stop runs before the
        // restart.
        looper.idleFor(Duration.ofSeconds(1))
        prefs.isBillingInfo = false
        screen.restart()
        // The load has begun by the time restart returns; the following idle lets it finish
        // without filling.
        assertTrue(app.appOpenAdManager.isLoading)
        looper.idle()
        assertFalse(app.appOpenAdManager.isLoading)
        assertNull(app.appOpenAdManager.appOpenAd)

        // A Unity interstitial on screen (its show callback has started): none is asked for.
        val unityShow = UnityShowCallback(AdManager(prefs), null)
        unityShow.onUnityAdsShowStart("Interstitial_Android")
        screen.pause().stop()
        looper.idleFor(Duration.ofSeconds(1))
        screen.restart()
        assertFalse(app.appOpenAdManager.isLoading)
        unityShow.onUnityAdsShowComplete("Interstitial_Android", com.unity3d.ads.UnityAds.UnityAdsShowCompletionState.COMPLETED)
        // Completing the show clears the flag again; statics survive between tests, so it must not
        // stay on.
        assertFalse(AdManager.unityInterShowing)
    }
}
