/*
 * Routes AdMob banner callbacks to one of several owners, chosen by the integer kind given at
 * construction. Kinds 0 and 1 cast the owner to AppConfig or BannerHolderB, call the base
 * AdListener method, and forward each event to that owner's listener. Kinds 2, 3 and 4, and any
 * other value, treat the owner as an activity (EditActivity, FileNameActivity, HomeActivity,
 * TemplateSettingsActivity) whose binding holds an ad container with a shimmer placeholder. For
 * those activity kinds only load success and load failure do work, hiding and stopping the
 * shimmer. Every branch casts owner with an unchecked as, so the caller must pair kind and owner
 * correctly.
 */
package app.ads

import app.adunits.BannerHolderB
import app.util.gone
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.EditActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.FileNameActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.HomeActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.TemplateSettingsActivity
import app.log.LogHolder

/**
 * A mismatched owner and kind throws ClassCastException at the first callback that casts, not at
 * construction.
 */
class BannerAdListener(val owner: Any, val kind: Int) : AdListener() {

    /**
     * Only kinds 0 and 1 forward clicks. Every other kind stops at the base call, so activity
     * owners are never told of a click.
     */
    override fun onAdClicked() {
        when (kind) {
            0 -> {
                super.onAdClicked()
                val c = owner as AppConfig
                c.listener.onAdClicked()
            }
            1 -> {
                super.onAdClicked()
                val c = owner as BannerHolderB
                c.listener.onAdClicked()
            }
            else -> {
                super.onAdClicked()
            }
        }
    }

    override fun onAdClosed() {
        when (kind) {
            0 -> {
                super.onAdClosed()
                val c = owner as AppConfig
                c.listener.onAdClosed()
            }
            1 -> {
                super.onAdClosed()
                val c = owner as BannerHolderB
                c.listener.onAdClosed()
            }
            else -> {
                super.onAdClosed()
            }
        }
    }

    /**
     * For listener owners the ad view is detached before the listener learns of the failure, so a
     * handler that reloads into the same container no longer finds the failed view there. Activity
     * owners only get a log line and the placeholder removed.
     */
    override fun onAdFailedToLoad(adError: LoadAdError) {
        when (kind) {
            0 -> {
                super.onAdFailedToLoad(adError)
                val c = owner as AppConfig
                val state = c.state
                // Removal happens only when both container and adView are set. If either is null
                // the step is skipped and the listener is still notified.
                state.container?.let { cont ->
                    state.adView?.let { adV -> cont.removeView(adV) }
                }
                // Passes the LoadAdError's numeric code and message rather than the error object
                // itself.
                c.listener.onAdFailedToLoad(adError.code, adError.message)
            }
            1 -> {
                super.onAdFailedToLoad(adError)
                val c = owner as BannerHolderB
                val state = c.state
                state.container?.let { cont ->
                    state.adView?.let { adV -> cont.removeView(adV) }
                }
                c.listener.onAdFailedToLoad(adError.code, adError.message)
            }
            // Kinds 2 to 4 and the fallback differ only in the activity class they cast to, and
            // none of them call the base method.
            2 -> {
                LogHolder.tag("bannerAdmob")
                LogHolder.log("banner failed to load ${adError.message}")
                val activity = owner as EditActivity
                val binding = activity.binding
                // The shimmer is hidden and then stopped in both the failure and the success
                // callback, so the placeholder clears whichever way the load ends.
                binding.adContainer.shimmerLayout.gone()
                binding.adContainer.shimmerLayout.stopShimmer()
            }
            3 -> {
                LogHolder.tag("bannerAdmob")
                LogHolder.log("banner failed to load ${adError.message}")
                val activity = owner as FileNameActivity
                val binding = activity.binding
                binding.adContainer.shimmerLayout.gone()
                binding.adContainer.shimmerLayout.stopShimmer()
            }
            4 -> {
                LogHolder.tag("bannerAdmob")
                LogHolder.log("banner failed to load ${adError.message}")
                val activity = owner as HomeActivity
                val binding = activity.binding
                binding.adContainer.shimmerLayout.gone()
                binding.adContainer.shimmerLayout.stopShimmer()
            }
            else -> {
                // Any kind other than 0 to 4, including negatives, lands here and is cast to
                // TemplateSettingsActivity. The other callbacks' fallbacks only call the base
                // method.
                LogHolder.tag("bannerAdmob")
                LogHolder.log("banner failed to load ${adError.message}")
                val activity = owner as TemplateSettingsActivity
                val binding = activity.binding
                binding.adContainer.shimmerLayout.gone()
                binding.adContainer.shimmerLayout.stopShimmer()
            }
        }
    }

    override fun onAdImpression() {
        when (kind) {
            0 -> {
                super.onAdImpression()
                val c = owner as AppConfig
                c.listener.onAdImpression()
            }
            1 -> {
                super.onAdImpression()
                val c = owner as BannerHolderB
                c.listener.onAdImpression()
            }
            else -> {
                super.onAdImpression()
            }
        }
    }

    /**
     * Mirrors onAdFailedToLoad branch for branch. Listener owners get onAdLoaded with no view
     * removal, and activity owners log "onAdLoaded" before clearing the shimmer.
     */
    override fun onAdLoaded() {
        when (kind) {
            0 -> {
                super.onAdLoaded()
                val c = owner as AppConfig
                c.listener.onAdLoaded()
            }
            1 -> {
                super.onAdLoaded()
                val c = owner as BannerHolderB
                c.listener.onAdLoaded()
            }
            2 -> {
                LogHolder.tag("bannerAdmob")
                LogHolder.log("onAdLoaded")
                val activity = owner as EditActivity
                val binding = activity.binding
                binding.adContainer.shimmerLayout.gone()
                binding.adContainer.shimmerLayout.stopShimmer()
            }
            3 -> {
                LogHolder.tag("bannerAdmob")
                LogHolder.log("onAdLoaded")
                val activity = owner as FileNameActivity
                val binding = activity.binding
                binding.adContainer.shimmerLayout.gone()
                binding.adContainer.shimmerLayout.stopShimmer()
            }
            4 -> {
                LogHolder.tag("bannerAdmob")
                LogHolder.log("onAdLoaded")
                val activity = owner as HomeActivity
                val binding = activity.binding
                binding.adContainer.shimmerLayout.gone()
                binding.adContainer.shimmerLayout.stopShimmer()
            }
            else -> {
                LogHolder.tag("bannerAdmob")
                LogHolder.log("onAdLoaded")
                val activity = owner as TemplateSettingsActivity
                val binding = activity.binding
                binding.adContainer.shimmerLayout.gone()
                binding.adContainer.shimmerLayout.stopShimmer()
            }
        }
    }

    /**
     * Like clicks and impressions, opening is forwarded only for kinds 0 and 1.
     */
    override fun onAdOpened() {
        when (kind) {
            0 -> {
                super.onAdOpened()
                val c = owner as AppConfig
                c.listener.onAdOpened()
            }
            1 -> {
                super.onAdOpened()
                val c = owner as BannerHolderB
                c.listener.onAdOpened()
            }
            else -> {
                super.onAdOpened()
            }
        }
    }
}
