/*
 * Continues navigation once an ad ends. After a dismissed ad it opens the stored intent. After a
 * rewarded ad it shows a thank-you message on success, then opens the intent either way.
 */
package app.ui.callbacks

import android.content.Intent
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.HomeActivity
import ui.SnackbarHelper
import listeners.AdShowListener
import listeners.AdRewardListener

class HomeNavigator(private val homeActivity: HomeActivity, private val intent: Intent, private val requestCode: Int): AdShowListener, AdRewardListener {
    override fun onAdDismissed() {
        when (requestCode) {
            1 -> {
                homeActivity.startActivity(intent)
            }
            2 -> {
                homeActivity.startActivity(intent)
            }
            3 -> {
                // Only request code 3 goes through the activity's result launcher, so only that
                // result comes back to the activity.
                homeActivity.activityLauncher.launch(intent)
            }
            else -> {
                homeActivity.startActivity(intent)
            }
        }
    }

    override fun onRewardResult(success: Boolean) {
        if (success)
            SnackbarHelper.showResMessage(homeActivity.binding.mainLayout.context, R.string.thanks_for_support)
        homeActivity.startActivity(intent)
    }
}
