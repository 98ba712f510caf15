package app.ui.callbacks

import app.ads.AdRewardListener
import app.ads.AdShowListener
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.TemplatesFullActivity
import ui.SnackbarHelper

/**
 * Ad callbacks for the templates screen: closing the ad exits, and completing it applies the
 * selection.
 */
class TemplatesFullDialogCallback(
 private val activity: TemplatesFullActivity
) : AdShowListener, AdRewardListener {

 override fun onAdClosed() {
  this.activity.finish()
 }

 override fun onAdShown() {
 }

 override fun onAdCompleted(rewarded: Boolean) {


  if (rewarded) {
   SnackbarHelper.showResMessage(activity.binding.root.context,R.string.Watch_ad_coin_msg)
  }
  // The selection is applied whether or not the ad granted a reward; only the snackbar depends on
  // the reward.
  this.activity.applySelection()

 }
}
