/*
 * Follows a Unity rewarded ad while it is on screen. AdManager.showingPopup is set at start and
 * cleared when the show ends, and the manager's Unity reward and loading state is reset. A
 * completed view shows a centred coin message and adds 5 coins in shared preferences before the
 * listener hears onRewardResult. Any other completion state, and any show failure, reports false.
 */
package app.ads2

import android.app.Activity
import app.log.LogHolder
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import listeners.AdRewardListener
import ui.SnackbarHelper

internal class RewardedUnityShowListener(
    private val manager: AdManager,
    private val callback: AdRewardListener?,
    private val activity: Activity
) : IUnityAdsShowListener {
    override fun onUnityAdsShowStart(placementId: String) {
        AdManager.showingPopup = true
    }

    override fun onUnityAdsShowClick(placementId: String) {
        // Ad clicked
    }

    override fun onUnityAdsShowComplete(
        placementId: String,
        state: UnityAds.UnityAdsShowCompletionState
    ) {
        LogHolder.logger.also {
            it.setTag("NewAdManger")
            it.debugMessage("Rewarded ad show completed with state: $state")
        }
        manager.also {
            // Showing uses up the loaded Unity ad, so the loaded flag drops whatever the
            // completion state is.
            it.unityRewardLoaded = false
            it.rewardLoading = false
            AdManager.showingPopup = false
            it.loadingLiveData.value = false

            // Only COMPLETED pays out. SKIPPED and other states still reset the state but add no
            // coins.
            if (state == UnityAds.UnityAdsShowCompletionState.COMPLETED) {
                // User completed watching the ad
                SnackbarHelper.showCenterMessage(
                    activity,
                    activity.getString(R.string._coin_added)
                )
                // For example, 10 stored coins become 15.
                it.sharedPref.also { shared -> shared.coinsCounts = shared.coinsCounts + 5 }
            }
        }
        // Sent for every completion state, after the coins when a reward was given: true only for
        // a completed view.
        callback?.onRewardResult(state == UnityAds.UnityAdsShowCompletionState.COMPLETED)

    }

    override fun onUnityAdsShowFailure(
        placementId: String,
        error: UnityAds.UnityAdsShowError,
        message: String
    ) {
        LogHolder.logger.also {
            it.setTag("NewAdManger")
            it.debugMessage("Rewarded ad show failed: $error, $message")
        }
        // A failed show leaves unityRewardLoaded as it was, unlike completion, which clears it.
        manager.rewardLoading = false
        AdManager.showingPopup = false
        manager.loadingLiveData.value = false
        callback?.onRewardResult(false)
    }
}
