/*
 * Takes the outcome of an AdMob rewarded-interstitial load. Success stores the ad and ends
 * loading. If a listener was given, it also runs the reward sheet's confirm action and dismisses
 * the sheet. Failure clears the stored ad and passes the same listener to loadUnityReward, the
 * next step in the rewarded fallback.
 */
package app.ads2

import android.content.Context
import callbacks.AdLoadListener
import callbacks.RewardAdCallback
import app.log.LogHolder
import app.screens.RewardInfoFragment
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback

internal class RewardedInterstitialLoadCallback(
    private val manager: AdManager,
    private val callback: AdLoadListener?,
    context: Context
) : RewardedInterstitialAdLoadCallback() {
    override fun onAdLoaded(ad: RewardedInterstitialAd) {
        manager.also {
            it.rewardedInterstitialAd = ad
            it.rewardedInterLoading = false
            // loadingLiveData goes false before the sheet's confirm action runs, so any loading
            // indicator is already off when the ad is shown.
            it.loadingLiveData.value = false
            // The listener must be the sheet's RewardAdCallback or the cast throws. The sheet's
            // confirm action (show the ad, then unlock) runs before dismiss.
            callback?.let { listener ->
                val dialog = (listener as RewardAdCallback).fragment
                dialog.onConfirmClick?.invoke()
                dialog.dismiss()
            }
        }
        LogHolder.logger.also {
            it.setTag("NewAdManger")
            "loadRewardedInterstitialAd loaded successfully".also { msg -> it.debugMessage(msg) }
        }
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        manager.also {
            // loadingLiveData is not reset on this path, so any loading indicator stays on while
            // loadUnityReward runs.
            it.rewardedInterstitialAd = null
            it.rewardedInterLoading = false
        }
        LogHolder.logger.also {
            it.setTag("NewAdManger")
            "loadRewardedInterstitialAd failed to laod ${loadAdError.message}".also { msg -> it.debugMessage(msg) }
        }
        manager.loadUnityReward(callback)
    }
}
