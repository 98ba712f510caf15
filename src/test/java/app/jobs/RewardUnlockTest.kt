/*
 * Exercises the set-location sheet that Home opens and the rewarded-ad callbacks that feed it.
 * Each test builds Home, clears its started activities, and opens the sheet by clicking
 * setLocation. Coins live in sharedPref.coinsCounts: the coin button spends one and a completed
 * rewarded view adds five. A reward reaches the sheet through RewardedUnityLoadListener wrapping a
 * RewardAdCallback. The sheet is waiting in one test and already flagged as loaded in another.
 * Either way, the sheet is dismissed and SetLocationActivity starts.
 */
package app.jobs

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.ads2.RewardedUnityLoadListener
import app.ads2.RewardedUnityShowListener
import app.screens.RewardInfoFragment
import app.testing.AppStart
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.HomeActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.SetLocationActivity
import com.unity3d.ads.UnityAds.UnityAdsShowCompletionState
import callbacks.RewardAdCallback
import listeners.AdRewardListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Home's set-location sheet. A saved coin unlocks at once and is spent; the rewarded ad that
 * doesn't fill (no ad ever fills here) leaves the sheet open with nothing unlocked, ready to try
 * again; a reward that loads reaches the sheet; cancelling runs the caller's cancel action; a
 * completed rewarded view adds 5 coins.
 */
@RunWith(RobolectricTestRunner::class)
class RewardUnlockTest {

    /**
     * Runs queued main-looper tasks so fragment transactions and clicks finish before checks.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun start() {
        AppStart.start()
        AppStart.onWifi()
    }

    /**
     * Clicks Home's setLocation and idles so the sheet's transaction commits. single() fails if no
     * sheet or more than one is attached, so a second call only works after the first sheet is
     * gone.
     */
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
        // Two saved coins: the unfilled ad must leave the count at 2, and the coin tap must bring
        // it to 1.
        home.sharedPref.coinsCounts = 2

        val sheet = openSheet(home)
        val reward = sheet.requireView().findViewById<View>(R.id.rewardButton)
        assertEquals(View.VISIBLE, reward.visibility)
        // With no ad filling, this click starts nothing and leaves the reward unloaded. The sheet
        // stays added and the button stays clickable for another try.
        reward.performClick()
        idle()
        assertNull(shadowOf(home).nextStartedActivity)
        assertFalse(sheet.isRewardLoaded)
        assertTrue(sheet.isAdded)
        assertTrue(reward.isClickable)
        assertEquals(2, home.sharedPref.coinsCounts)

        val coins = sheet.requireView().findViewById<View>(R.id.coinsText)
        assertEquals(View.VISIBLE, coins.visibility)
        // Spending a coin takes one from the count, starts SetLocationActivity and removes the
        // sheet.
        coins.performClick()
        idle()
        assertEquals(1, home.sharedPref.coinsCounts)
        assertEquals(SetLocationActivity::class.java.name, shadowOf(home).nextStartedActivity?.component?.className)
        assertFalse(sheet.isAdded)
    }

    @Test
    fun aLoadedRewardReachesTheWaitingSheetAndCancelRunsTheCancelAction() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idle()
        shadowOf(home).clearNextStartedActivities()

        // The Unity reward loads, as the ad SDK would tell the app's load listener.
        val sheet = openSheet(home)
        // Calls the load callback directly with the placement id, as the SDK would.
        // RewardAdCallback carries the event to this sheet, which then runs its confirm action.
        RewardedUnityLoadListener(home.adManager, RewardAdCallback(sheet)).onUnityAdsAdLoaded("Rewarded_Android")
        idle()
        // The sheet goes on with its confirm action: Home's opens the screen.
        assertFalse(sheet.isAdded)
        assertEquals(SetLocationActivity::class.java.name, shadowOf(home).nextStartedActivity?.component?.className)

        // Home's cancel action opens the screen all the same.
        openSheet(home).requireDialog().cancel()
        idle()
        assertEquals(SetLocationActivity::class.java.name, shadowOf(home).nextStartedActivity?.component?.className)
    }

    @Test
    fun aRewardLoadedBeforeTheTapGoesOnAtOnce() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idle()
        shadowOf(home).clearNextStartedActivities()
        // Marks the rewarded ad as already loaded before the sheet exists. The button click can
        // then go on at once, without a load callback.
        home.sharedPref.isAdmob = false
        home.adManager.unityRewardLoaded = true

        val sheet = openSheet(home)
        sheet.requireView().findViewById<View>(R.id.rewardButton).performClick()
        idle()
        assertFalse(sheet.isAdded)
        assertEquals(SetLocationActivity::class.java.name, shadowOf(home).nextStartedActivity?.component?.className)
    }

    @Test
    fun aCompletedRewardedViewAddsFiveCoinsWithTheMessageASkippedOneNothing() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idle()
        val results = mutableListOf<Boolean>()
        // Records each reward result in arrival order, so the skipped then completed calls must
        // yield false then true.
        val show = RewardedUnityShowListener(home.adManager, object : AdRewardListener {
            override fun onRewardResult(rewarded: Boolean) { results += rewarded }
        }, home)

        // A skipped view adds no coins, so the count stays at its starting 0.
        show.onUnityAdsShowComplete("Rewarded_Android", UnityAdsShowCompletionState.SKIPPED)
        assertEquals(0, home.sharedPref.coinsCounts)
        show.onUnityAdsShowComplete("Rewarded_Android", UnityAdsShowCompletionState.COMPLETED)
        // Idling lets the snackbar with the coin message get posted before its text is read.
        idle()
        assertEquals(5, home.sharedPref.coinsCounts)
        assertEquals(listOf(false, true), results)
        // snackbar_text is Material's id for the snackbar's message view.
        val message = home.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals(home.getString(R.string._coin_added), message.text.toString())
    }
}
