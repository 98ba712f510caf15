/*
 * Serves both as the reward dialog's action and as the listener for the rewarded ad that it
 * starts. Code 0 passes the callback itself to showReward, so onRewardResult later either opens
 * the name dialog or shows the load-failure snackbar.
 */
package app.ui.callbacks

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.FolderNameActivity
import listeners.AdRewardListener
import ui.SnackbarHelper

/**
 * The reward dialog's outcomes on the save-folder screen: 0 watch a rewarded ad, then name the
 * folder once it is earned; 1 declined; 2 a coin was spent (RewardInfoFragment took it), so the
 * name prompt opens at once.
 */
class RewardInfoCallback(private val activity: FolderNameActivity, private val code: Int) : () -> Unit, AdRewardListener {
    override fun invoke() {
        when (code) {
            0 -> activity.adManager.showReward(activity, this)
            1 -> Unit
            else -> activity.showNameDialog()
        }
    }

    /**
     * Without the reward no name dialog opens; only the load-failure message is shown.
     */
    override fun onRewardResult(rewarded: Boolean) {
        if (rewarded) {
            activity.showNameDialog()
        } else {
            SnackbarHelper.showResMessage(activity, R.string.load_fail_reward_ads)
        }
    }
}
