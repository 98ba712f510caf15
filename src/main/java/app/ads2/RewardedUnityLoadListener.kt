package app.ads2

import callbacks.AdLoadListener
import callbacks.RewardAdCallback
import app.log.LogHolder
import app.screens.RewardInfoFragment
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.UnityAds

internal class RewardedUnityLoadListener(
    private val manager: AdManager,
    private val callback: AdLoadListener?
) : IUnityAdsLoadListener {
    override fun onUnityAdsAdLoaded(placementId: String) {
        LogHolder.logger.also {
            it.setTag("NewAdManger")
            it.debugMessage("Unity Rewarded ad loaded successfully")
        }
        manager.also {
            it.unityRewardLoaded = true
            it.rewardLoading = false
            it.loadingLiveData.value = false
            // The listener must be the sheet's RewardAdCallback or the cast throws. The sheet is
            // notified, then dismissed.
            callback?.let { listener ->
                val dialog = (listener as RewardAdCallback).fragment
                dialog.onConfirmClick?.invoke()
                dialog.dismiss()
            }
        }
    }

    override fun onUnityAdsFailedToLoad(
        placementId: String,
        error: UnityAds.UnityAdsLoadError,
        message: String
    ) {
        LogHolder.logger.also {
            it.setTag("NewAdManger")
            it.debugMessage("Failed to load rewarded ad: $error, $message")
        }
        // This is the end of the rewarded fallback chain, so failure is reported to the listener
        // as onLoadResult(false), and the loading state ends so the sheet can try again.
        manager.also {
            it.unityRewardLoaded = false
            it.rewardLoading = false
            it.loadingLiveData.value = false
            callback?.onLoadResult(false)
        }
    }

}
