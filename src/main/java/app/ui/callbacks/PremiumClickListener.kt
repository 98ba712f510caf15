/*
 * Handles clicks on the premium screen by action code. Code 0 closes the screen, 1 opens the
 * privacy policy URL in a custom tab, and 2 opens the store link through a VIEW intent. Any other
 * code opens a reward sheet. The sheet's message is R.string.coins_dialog_msg formatted with the
 * stored coin count. Confirming shows a rewarded ad, and cancelling shows the same snackbar as
 * PremiumAction code 0.
 */
package app.ui.callbacks

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.feature.dispatch.AdLoadListener
import app.screens.RewardInfoFragment
import app.screens.UiUtils
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.PremiumActivity
import ui.SnackbarHelper

class PremiumClickListener(
    private val activity: PremiumActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {

        when (action) {

            0 -> {
                activity.finish()
            }

            1 -> {
                val pathinn=activity.resources.getString(R.string.privacypolicy_url)
                UiUtils.openCustomTab(activity, pathinn)
            }

            2 -> {
                activity.startActivity(
                    Intent("android.intent.action.VIEW", Uri.parse(activity.getString(R.string.playstore_finalurl)))
                )
            }

            else -> {
                // Construct the query string with formatted coins count
                val query = String.format(
                    activity.binding.root.context
                        .resources
                        .getString(R.string.coins_dialog_msg),
                    activity.sharedPref.coinsCounts
                )

                // Build the RewardInfoFragment with all listeners and arguments
                val activity = activity // in apply below, a bare activity is the sheet's host
                RewardInfoFragment()
                    .apply {
                        // Confirm takes the same reward path as PremiumAction's non-zero code,
                        // including the AdLoadListener built with code 5.
                        onConfirmClick = {

                            activity.adManager.showReward(
                                activity,
                                AdLoadListener(activity,5)
                            )
                        }

                 onCancelClick = {
                     SnackbarHelper.showMessage(activity.binding.root,activity.resources.getString(R.string.msggiv))
                        }

                        // With onCoinsClick null, no coin-spend handler is given to the sheet
                        // here, unlike on the templates screen.
                        onCoinsClick = null

                        arguments = Bundle().apply {

                            // The formatted message is passed under the key arg_short_des, the
                            // same key the templates screen uses.
                            putString("arg_short_des", query)

                        }
                    }
                    .show(activity.supportFragmentManager)

            }
        }
    }
}
