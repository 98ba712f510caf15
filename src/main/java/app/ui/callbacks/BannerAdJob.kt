/*
 * Shows an adaptive banner on the home screen when the ad manager allows it, and hides the banner
 * container otherwise. The shimmer starts first. A fresh AdView then replaces any earlier one,
 * both in the activity field and in the frame, and the listener is attached after loadAd.
 */
package app.ui.callbacks

import app.ads2.AdManager

import app.ads.BannerAdListener
import app.util.gone
import app.util.visible
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.HomeActivity

class BannerAdJob(private val activity: HomeActivity) {
    fun run() {
        if (activity.adManager.canShowBanner(activity)) {
            val _binding = activity.binding
            _binding.bannerLayout.bannerContainer.visible()
            _binding.bannerLayout.shimmerLayout.startShimmer()
            // The double-bang needs a stored banner ad unit id: a null id throws here, after the
            // container is shown but before any AdView exists.
            val bannerAdId = activity.prefs.bannerAdId!!
            activity.adView = AdView(activity)
            activity.adView!!.setAdUnitId(bannerAdId)
            activity.adView!!.setAdSize(
                AdManager.getAdaptiveBannerSize(activity)
            )
            _binding.bannerLayout.adFrame.removeAllViews()
            _binding.bannerLayout.adFrame.addView(activity.adView)
            val adRequest = AdRequest.Builder().build()
            activity.adView!!.loadAd(adRequest)
            activity.adView!!.setAdListener(BannerAdListener(activity, 4))
        } else activity.binding.bannerLayout.bannerContainer.gone()
    }
}
