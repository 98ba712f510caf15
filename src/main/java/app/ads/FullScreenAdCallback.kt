/*
 * Routes full-screen ad callbacks to one of five owner types picked by kind: 0
 * InterstitialAdHolder, 1 RewardedAdHolder, 2 InterstitialHolderD, 3 RewardedHolderE, and any
 * other value AppOpenAdManager. For the four holder kinds each event calls the base method and is
 * passed under a new name to the holder's listener: shown becomes onAdOpened and dismissed becomes
 * onAdClosed. The app-open branch manages state instead. Showing sets the shared
 * AppOpenAdManager.isLoadingAppOpen flag, dismissal or a failed show clears the manager's
 * appOpenAd and resets the flag, and each impression advances a persisted counter.
 */
package app.ads

import app.ads2.AppOpenAdManager
import app.adunits.InterstitialHolderD
import app.adunits.RewardedHolderE
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import app.log.LogHolder

/**
 * Kind values outside 0 to 3 all mean AppOpenAdManager. An unknown kind paired with a holder owner
 * therefore throws on the cast in the dismiss, show-failure and impression callbacks, but not in
 * onAdClicked or onAdShowedFullScreenContent, which never cast it.
 */
class FullScreenAdCallback(val owner: Any, val kind: Int) : FullScreenContentCallback() {

    /**
     * App-open clicks reach only the base method, and nothing is recorded for them.
     */
    override fun onAdClicked() {
        when (kind) {
            0 -> {
                super.onAdClicked()
                val c = owner as InterstitialAdHolder
                c.listener.onAdClicked()
            }
            1 -> {
                super.onAdClicked()
                val c = owner as RewardedAdHolder
                c.listener.onAdClicked()
            }
            2 -> {
                super.onAdClicked()
                val c = owner as InterstitialHolderD
                c.listener.onAdClicked()
            }
            3 -> {
                super.onAdClicked()
                val c = owner as RewardedHolderE
                c.listener.onAdClicked()
            }
            else -> {
                super.onAdClicked()
            }
        }
    }

    override fun onAdDismissedFullScreenContent() {
        when (kind) {
            0 -> {
                super.onAdDismissedFullScreenContent()
                val c = owner as InterstitialAdHolder
                c.listener.onAdClosed()
            }
            1 -> {
                super.onAdDismissedFullScreenContent()
                val c = owner as RewardedAdHolder
                c.listener.onAdClosed()
            }
            2 -> {
                super.onAdDismissedFullScreenContent()
                val c = owner as InterstitialHolderD
                c.listener.onAdClosed()
            }
            3 -> {
                super.onAdDismissedFullScreenContent()
                val c = owner as RewardedHolderE
                c.listener.onAdClosed()
            }
            else -> {
                // Clearing appOpenAd leaves the manager without the ad that was just shown.
                // isLoadingAppOpen is set through the class rather than the instance, so every
                // manager sees the change.
                val m = owner as AppOpenAdManager
                m.appOpenAd = null
                AppOpenAdManager.isLoadingAppOpen = false
                LogHolder.tag("AppOpenAdManager")
                LogHolder.log("onAdDismissedFullScreenContent: ")
            }
        }
    }

    /**
     * Holders receive adError.toString() rather than its message, while the app-open branch logs
     * only adError.message.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        when (kind) {
            0 -> {
                super.onAdFailedToShowFullScreenContent(adError)
                val c = owner as InterstitialAdHolder
                c.listener.onAdFailedToShow(adError.code, adError.toString())
            }
            1 -> {
                super.onAdFailedToShowFullScreenContent(adError)
                val c = owner as RewardedAdHolder
                c.listener.onAdFailedToShow(adError.code, adError.toString())
            }
            2 -> {
                super.onAdFailedToShowFullScreenContent(adError)
                val c = owner as InterstitialHolderD
                c.listener.onAdFailedToShow(adError.code, adError.toString())
            }
            3 -> {
                super.onAdFailedToShowFullScreenContent(adError)
                val c = owner as RewardedHolderE
                c.listener.onAdFailedToShow(adError.code, adError.toString())
            }
            else -> {
                // Applies the same cleanup as dismissal, so a failed show leaves the manager in
                // the same state as a closed ad.
                val m = owner as AppOpenAdManager
                m.appOpenAd = null
                AppOpenAdManager.isLoadingAppOpen = false
                LogHolder.tag("AppOpenAdManager")
                LogHolder.log("onAdFailedToShowFullScreenContent: ${adError.message}")
            }
        }
    }

    override fun onAdImpression() {
        when (kind) {
            0 -> {
                super.onAdImpression()
                val c = owner as InterstitialAdHolder
                c.listener.onAdImpression()
            }
            1 -> {
                super.onAdImpression()
                val c = owner as RewardedAdHolder
                c.listener.onAdImpression()
            }
            2 -> {
                super.onAdImpression()
                val c = owner as InterstitialHolderD
                c.listener.onAdImpression()
            }
            3 -> {
                super.onAdImpression()
                val c = owner as RewardedHolderE
                c.listener.onAdImpression()
            }
            else -> {
                super.onAdImpression()
                // Count app-open impressions, wrapping back to 0 once the maximum is reached
                val m = owner as AppOpenAdManager
                val sharedPref = m.sharedPref
                val adImpression = sharedPref.adImpressionAdmobAppOpen
                LogHolder.tag("AppOpenAdManager")
                LogHolder.log("adImpressionAdmobAppOpen before change: $adImpression")
                // The stored count runs from 0 to maxImpression inclusive. With maxImpression 3 it
                // goes 0, 1, 2, 3, and the next impression writes 0. A stored value already above
                // the maximum also resets to 0.
                if (adImpression < sharedPref.maxImpression) {
                    sharedPref.adImpressionAdmobAppOpen = adImpression + 1
                } else {
                    sharedPref.adImpressionAdmobAppOpen = 0L
                }
                LogHolder.tag("AppOpenAdManager")
                LogHolder.log("adImpressionAdmobAppOpen after change: ${sharedPref.adImpressionAdmobAppOpen}")
                LogHolder.tag("AppOpenAdManager")
                LogHolder.log("onAdImpression: ")
            }
        }
    }

    /**
     * The app-open branch skips the base call and sets isLoadingAppOpen to true while the ad is on
     * screen. Dismissal or a show failure sets it back to false.
     */
    override fun onAdShowedFullScreenContent() {
        when (kind) {
            0 -> {
                super.onAdShowedFullScreenContent()
                val c = owner as InterstitialAdHolder
                c.listener.onAdOpened()
            }
            1 -> {
                super.onAdShowedFullScreenContent()
                val c = owner as RewardedAdHolder
                c.listener.onAdOpened()
            }
            2 -> {
                super.onAdShowedFullScreenContent()
                val c = owner as InterstitialHolderD
                c.listener.onAdOpened()
            }
            3 -> {
                super.onAdShowedFullScreenContent()
                val c = owner as RewardedHolderE
                c.listener.onAdOpened()
            }
            else -> {
                AppOpenAdManager.isLoadingAppOpen = true
                LogHolder.tag("AppOpenAdManager")
                LogHolder.log("onAdShowedFullScreenContent: ")
            }
        }
    }
}
