/*
 * An action for the premium screen. Code 0 shows the R.string.msggiv snackbar on the screen's root
 * view. Any other code shows a rewarded ad, handled by an AdLoadListener built with code 5.
 */
package app.ui.callbacks

import app.feature.dispatch.AdLoadListener
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.PremiumActivity
import ui.SnackbarHelper

class PremiumAction(
    private val activity: PremiumActivity,
    private val action: Int
) : () -> Unit {

    override fun invoke() {
        when (action) {
            0 -> {
                SnackbarHelper.showMessage(activity.binding.root,activity.resources.getString(R.string.msggiv))


            }
            else -> {
                activity.adManager.showReward(
                    activity,
                    AdLoadListener(activity,5)
                )

            }
        }
    }
}
