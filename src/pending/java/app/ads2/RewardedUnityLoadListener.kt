package app.ads2

import app.feature.dispatch.AdLoadListener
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
            // The target must be a RewardInfoFragment or the cast throws. The dialog is notified,
            // then dismissed.
            callback?.let { listener ->
                val dialog = listener.target as RewardInfoFragment
                dialog.onAdReady?.invoke()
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
        // as onResult(false). loadingLiveData is not changed here.
        manager.also {
            it.unityRewardLoaded = false
            it.rewardLoading = false
            callback?.onResult(false)
        }
    }

}
