package app.ads2

import android.content.Context
import callbacks.AdLoadListener
import callbacks.RewardAdCallback
import app.screens.RewardInfoFragment
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

internal class RewardedLoadCallback(
    private val manager: AdManager,
    private val callback: AdLoadListener?,
    private val context: Context
) : RewardedAdLoadCallback() {
    override fun onAdLoaded(rewardedAd: RewardedAd) {
        manager.rewardedAd = rewardedAd
        manager.rewardLoading = false
        manager.loadingLiveData.value = false
        // The listener is cast to the sheet's RewardAdCallback, so any other listener throws
        // ClassCastException. The sheet's confirm action (show the ad, then unlock) runs before it is dismissed.
        callback?.let { listener ->
            val dialog = (listener as RewardAdCallback).fragment
            dialog.onConfirmClick?.invoke()
            dialog.dismiss()
        }
    }

    /**
     * Fallback order is the rewarded interstitial if allowed, otherwise Unity rewarded. The same
     * listener is passed along.
     */
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        manager.rewardedAd = null
        manager.rewardLoading = false
        if (manager.canShowRewardedInterstitial()) {
            manager.loadRewardedInterstitial(context, callback)
        } else {
            manager.loadUnityReward(callback)
        }
    }
}
