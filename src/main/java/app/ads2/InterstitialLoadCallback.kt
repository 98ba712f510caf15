/*
 * Takes the outcome of loading an AdMob interstitial. Success stores the ad on the manager and
 * ends loading. Failure clears the ad and asks the manager to load a Unity interstitial instead.
 */
package app.ads2

import android.app.Activity
import app.log.LogHolder
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

internal class InterstitialLoadCallback(
    private val manager: AdManager,
    private val activity: Activity
) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        LogHolder.logger.also {
            it.setTag("NewAdManger")
            // activity is used only in this log message.
            it.debugMessage("an Admob ad is loaded: $activity")
        }
        manager.interstitialAd = interstitialAd
        manager.interstitialLoading = false
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        manager.interstitialAd = null
        manager.interstitialLoading = false
        // The AdMob state is cleared before the fallback, so a failed load never leaves a stale ad
        // or a stuck loading flag.
        manager.loadUnityInterstitial()
    }
}
