/*
 * One full-screen callback serves three ad kinds, and type picks which one. For that kind it
 * clears the manager's stored ad and loading flag when the ad closes or cannot show. It keeps
 * AdManager.showingPopup in step with what is on screen. On each impression it moves that kind's
 * counter in shared preferences, wrapping back to zero past maxImpression. callback is cast to
 * AdRewardListener or AdShowListener to match type, so a listener of the other kind throws
 * ClassCastException.
 */
package app.ads2

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import app.log.LogHolder
import listeners.AdRewardListener
import listeners.AdShowListener

internal class FullScreenCallback(
    private val manager: AdManager,
    private val callback: Any?,
    // 0: rewarded, 1: rewarded interstitial, anything else: interstitial
    private val type: Int
) : FullScreenContentCallback() {
    /**
     * A shown ad object is not reused. Its reference and loading flag are cleared so a fresh one
     * can be requested. A closed rewarded ad tells its listener nothing more: the earned-reward
     * listener has already reported the reward.
     */
    override fun onAdDismissedFullScreenContent() {
        when (type) {
            0 -> {
                manager.rewardedAd = null
                manager.rewardLoading = false
                AdManager.showingPopup = false
                // Only the two rewarded kinds clear loadingLiveData. The interstitial branch
                // leaves it alone and notifies its listener instead.
                manager.loadingLiveData.value = false
            }

            1 -> {
                manager.rewardedInterstitialAd = null
                manager.rewardedInterLoading = false
                AdManager.showingPopup = false
                manager.loadingLiveData.value = false
            }

            else -> {
                manager.interstitialAd = null
                manager.interstitialLoading = false
                AdManager.showingPopup = false
                (callback as AdShowListener?)?.onAdDismissed()
            }
        }

    }

    /**
     * A failed show ends like a view with no reward. Rewarded kinds get onRewardResult(false), and
     * an interstitial still gets onAdDismissed, so whatever waited on it carries on.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        when (type) {
            0 -> {
                manager.rewardedAd = null
                manager.rewardLoading = false
                AdManager.showingPopup = false
                manager.loadingLiveData.value = false
                (callback as AdRewardListener?)?.onRewardResult(false)
            }

            1 -> {
                manager.rewardedInterstitialAd = null
                manager.rewardedInterLoading = false
                manager.loadingLiveData.value = false
                (callback as AdRewardListener?)?.onRewardResult(false)
            }

            else -> {
                manager.interstitialAd = null
                manager.interstitialLoading = false
                AdManager.showingPopup = false
                (callback as AdShowListener?)?.onAdDismissed()
            }
        }
    }

    override fun onAdShowedFullScreenContent() {
        when (type) {
            0 -> {
                super.onAdShowedFullScreenContent()
                AdManager.showingPopup = true
            }

            1 -> {
                super.onAdShowedFullScreenContent()
                AdManager.showingPopup = true
            }

            else -> {
                // An interstitial's reference and loading flag are cleared as soon as it appears.
                // The dismiss branch clears them again.
                manager.interstitialAd = null
                manager.interstitialLoading = false
                AdManager.showingPopup = true
            }
        }

    }

    override fun onAdImpression() {
        when (type) {
            0 -> {
                super.onAdImpression()
                manager.sharedPref.also {
                    val adImpressionAdmobReword = it.adImpressionAdmobReword
                    LogHolder.logger.setTag("NewAdManger")
                    LogHolder.logger.debugMessage("updateAdImpressionAdmob: $adImpressionAdmobReword")
                    // The counter wraps. With maxImpression 3, stored values 0, 1 and 2 become 1,
                    // 2 and 3, and 3 becomes 0. A value that starts inside 0..maxImpression
                    // therefore stays inside it.
                    if (adImpressionAdmobReword < it.maxImpression) {
                        it.adImpressionAdmobReword = adImpressionAdmobReword + 1
                    } else {
                        it.adImpressionAdmobReword = 0L
                    }
                }
            }

            // The rewarded-interstitial counter follows the same wrap rule but is stored apart
            // from the rewarded counter, though both use one maxImpression.
            1 -> {
                super.onAdImpression()
                manager.sharedPref.also {
                    val adImpressionAdmobRewordInter = it.adImpressionAdmobRewordInter
                    LogHolder.logger.setTag("NewAdManger")
                    LogHolder.logger.debugMessage("updateAdImpressionAdmob: $adImpressionAdmobRewordInter")
                    if (adImpressionAdmobRewordInter < it.maxImpression) {
                        it.adImpressionAdmobRewordInter = adImpressionAdmobRewordInter + 1
                    } else {
                        it.adImpressionAdmobRewordInter = 0L
                    }
                }
            }

            else -> {
                // The plain interstitial gets a third counter of its own, with the same wrap at
                // maxImpression.
                super.onAdImpression()
                manager.sharedPref.also {
                    val adImpressionAdmobInter = it.adImpressionAdmobInter
                    LogHolder.logger.setTag("NewAdManger")
                    LogHolder.logger.debugMessage("updateAdImpressionAdmob: $adImpressionAdmobInter")

                    if (adImpressionAdmobInter < it.maxImpression) {
                        it.adImpressionAdmobInter = adImpressionAdmobInter + 1
                    } else {
                        it.adImpressionAdmobInter = 0L
                    }
                }
            }
        }


    }
}
