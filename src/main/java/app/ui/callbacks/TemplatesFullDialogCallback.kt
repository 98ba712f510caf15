/*
 * Acts as both the ad-show and the reward listener for the template viewer. Dismissing an ad
 * finishes the activity. Any reward result applies the selected template, with a coin snackbar
 * only when the user was rewarded.
 */
package app.ui.callbacks

import listeners.AdRewardListener
import listeners.AdShowListener
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.TemplatesFullActivity
import ui.SnackbarHelper

class TemplatesFullDialogCallback(
 private val activity: TemplatesFullActivity
) : AdShowListener, AdRewardListener {

 override fun onAdDismissed() {
  this.activity.finish()
 }

 override fun onRewardResult(rewarded: Boolean) {


  if (rewarded) {
   SnackbarHelper.showResMessage(activity.binding.root.context,R.string.Watch_ad_coin_msg)
  }
  this.activity.applySelection()

 }
}
