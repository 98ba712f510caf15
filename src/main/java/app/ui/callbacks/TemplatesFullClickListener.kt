/*
 * Handles clicks on the full-screen template viewer by action code. Code 0 goes back, 1 opens
 * template settings, and 2 and 3 move the pager one page back or forward. Any other code applies
 * the shown template. Closing and applying can pass through an ad shown with
 * TemplatesFullDialogCallback. That callback finishes the activity when the ad is dismissed and
 * applies the selection on a reward result.
 */
package app.ui.callbacks

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.screens.RewardInfoFragment
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.TemplateSettingsActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.TemplatesFullActivity

class TemplatesFullClickListener(
    private val activity: TemplatesFullActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {

            0 -> {
                // With isRoiGpsCamera set, the activity is not finished here; the callback
                // finishes it when the interstitial is dismissed. Otherwise it closes at once.
                if (activity.prefs.isRoiGpsCamera) {
                    activity.adManager.showInterstitial(
                        activity,
                        TemplatesFullDialogCallback(activity)
                    )
                } else {
                    activity.finish()
                }
            }

            1 -> {
               activity.startActivity(
                   Intent(activity, TemplateSettingsActivity::class.java)
               )
            }

            2 -> {
                // Uses the static index set by TemplatePageChangeCallback; e.g. at index 0 this
                // asks for item -1, which ViewPager2 clamps to 0.
                val ntfc = TemplatesFullActivity.currentIndex - 1
                activity.binding.pager.setCurrentItem( ntfc, true)

            }

            3 -> {
                val ntfc = TemplatesFullActivity.currentIndex + 1
                activity.binding.pager.setCurrentItem(ntfc, true)
            }

            else -> {
                // Nothing happens when the shown template is already the saved one.
                if(activity.selectedTemplate !=   activity.prefs.selectedTemplate){
                    // When billing info is set, the template is applied at once; otherwise the
                    // reward sheet comes first, and its confirm shows the rewarded ad, whose
                    // answer applies the template.
                    if(  activity.prefs.isBillingInfo){

                        activity.applySelection()
                    }else{

                        // Unlike the premium screen, the sheet's text here is the plain string
                        // with no count formatted in.
                        val query = activity.binding.root.context.resources.getString(R.string.nativegallerymsg)

                        RewardInfoFragment()
                            .apply {
                                onConfirmClick = {

                                    val viewer = this@TemplatesFullClickListener.activity // in apply, a bare activity is the sheet's host
                                    viewer.adManager.showReward(viewer, TemplatesFullDialogCallback(viewer))
                                }

                                onCancelClick = {
                                }

                                // The coins option applies the template directly, with no ad.
                                onCoinsClick = {
                                    this@TemplatesFullClickListener.activity.applySelection()
                                }

                                arguments = Bundle().apply {

                                    putString("arg_short_des", query)

                                }
                            }
                            .show(activity.supportFragmentManager)
                    }
                }



            }
        }
    }
}
