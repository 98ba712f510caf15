/*
 * Runs one step of the template settings flow, chosen by an integer id, as a no-argument function
 * that can be handed to sheets as a button action. An id may open PremiumActivity, show the time
 * or date option sheet, or start a rewarded ad reported to a numbered SettingsCallback. It may
 * also call an activity method or show a reward info sheet whose three buttons are further
 * TemplateSettingsAction instances.
 */
package app.ui.callbacks

import android.content.Intent
import android.os.Bundle
import app.screens.OptionsFragment
import app.screens.RewardInfoFragment
import app.cache.BitmapCache
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.PremiumActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.TemplateSettingsActivity
import ui.SnackbarHelper
import java.util.HashMap

/**
 * Callback to handle actions in [TemplateSettingsActivity].
 * @param actionId selects the action to run.
 */
class TemplateSettingsAction(
    private val activity: TemplateSettingsActivity,
    private val actionId: Int
) : () -> Unit {

    /**
     * The constructor takes these ids as plain Ints, so any value outside 0 to 13 reaches the
     * error snackbar in invoke.
     */
    companion object {
        private const val ACTION_ITEM_PURCHASE = 0
        private const val ACTION_OPTIONS_TIME = 1
        private const val ACTION_COIN_CHECK = 2
        private const val ACTION_OPTIONS_DATE = 3
        private const val ACTION_DATE_RESPONSE = 4
        private const val ACTION_ITEM_PURCHASE_AD = 5
        private const val ACTION_ITEM_PURCHASE_NO_AD = 6
        private const val ACTION_BILLING_CHECK = 7
        private const val ACTION_ITEM_UNLOCKED = 8
        private const val ACTION_ITEM_UNLOCK_AD = 9
        private const val ACTION_ITEM_UNLOCK_NO_AD = 10
        private const val ACTION_NO_SELECTION = 11
        private const val ACTION_SAVE = 12
        private const val ACTION_BACK = 13
    }

    override fun invoke() {
        when (actionId) {
            // Ids 0, 5 and 8 all open the premium screen.
            ACTION_ITEM_PURCHASE -> openPremium()
            ACTION_OPTIONS_TIME -> onOptionSelectedTime()
            ACTION_COIN_CHECK -> checkUserCoins()
            ACTION_OPTIONS_DATE -> onOptionSelectedDate()
            ACTION_DATE_RESPONSE -> onDateOptionSelected()
            ACTION_ITEM_PURCHASE_AD -> openPremium()
            // Cancelling the coin sheet does not close quietly; it shows the rewarded ad, whose
            // result goes to SettingsCallback action 11.
            ACTION_ITEM_PURCHASE_NO_AD -> activity.adManager.showReward(
                activity,
                SettingsCallback(activity, 11)
            )

            ACTION_BILLING_CHECK -> activity.watchAd()
            ACTION_ITEM_UNLOCKED -> openPremium()
            // The rewarded ad's result goes to SettingsCallback action 8; ACTION_SAVE below uses
            // action 9.
            ACTION_ITEM_UNLOCK_AD -> activity.adManager.showReward(
                activity,
                SettingsCallback(activity, 8)
            )

            ACTION_ITEM_UNLOCK_NO_AD -> activity.purchaseItem()
            // The stored template settings are removed before finish, so they are already gone
            // when the screen closes.
            ACTION_NO_SELECTION -> {
                activity.settings.removeTemplateSettings()
                activity.finish()
            }
            ACTION_SAVE -> activity.adManager.showReward(
                activity,
                SettingsCallback(activity, 9)
            )
            ACTION_BACK -> activity.saveSettings()
            else -> {
                SnackbarHelper.showMessageWithMargin(
                    activity.binding.root,
                    activity.resources.getString(R.string.sadly_something_went_wrong_please_try_again)
                )
            }
        }
    }

    /**
     * Open dialog to display time options.
     */
    private fun onOptionSelectedTime() {
        val title = activity.getString(R.string.time)
        // The cast needs a non-null HashMap and throws otherwise. A HashMap is Serializable, which
        // putSerializable requires.
        val options = BitmapCache.timeOptions.value as HashMap<*, *>
        val selectedKey = activity.settings.timeFormat
        // The chosen option comes back through SettingsCallback action 10, which is set as a
        // property on the sheet. Only the title, the options and the current key travel in the
        // arguments bundle.
        val handler =
            SettingsCallback(activity, 10)

        val sheet = OptionsFragment().apply { onOptionSelected = handler }
        sheet.arguments = Bundle().apply {
            putString("arg_title", title)
            putSerializable("arg_options", options)
            putInt("arg_selected_option_key", selectedKey)
        }
        sheet.show(activity.supportFragmentManager)
    }

    /**
     * Open dialog to display date options.
     */
    private fun onOptionSelectedDate() {
        val title = activity.getString(R.string.date)
        // Same flow as the time sheet, but with the date format as the current key and
        // SettingsCallback action 7 receiving the choice.
        val options = BitmapCache.dateOptions.value as HashMap<*, *>
        val selectedKey = activity.settings.dateFormat
        val handler =
            SettingsCallback(activity, 7)

        val sheet = OptionsFragment().apply { onOptionSelected = handler }
        sheet.arguments = Bundle().apply {
            putString("arg_title", title)
            putSerializable("arg_options", options)
            putInt("arg_selected_option_key", selectedKey)
        }
        sheet.show(activity.supportFragmentManager)
    }

    /**
     * Runs the ad action directly when billing info is set, otherwise shows the reward info sheet.
     */
    private fun checkUserCoins() {
        // Without billing info, the sheet's buttons run these ids. Confirm runs id 5 and opens the
        // premium screen, and cancel runs id 6 and shows the rewarded ad. The coins button runs id
        // 7, which calls the same watchAd as the branch with billing info.
        if (activity.settings.isBillingInfo) {
            activity.watchAd()
        } else {
            val shortDes = activity.binding.root.context.resources.getString(R.string.coins)

            val fContinue = TemplateSettingsAction(activity, ACTION_ITEM_PURCHASE_AD)
            val fCancel = TemplateSettingsAction(activity, ACTION_ITEM_PURCHASE_NO_AD)
            val fAction = TemplateSettingsAction(activity, ACTION_BILLING_CHECK)

            val sheet: RewardInfoFragment = RewardInfoFragment().apply {
                onConfirmClick = fContinue
                onCancelClick = fCancel
                onCoinsClick = fAction
            }
            sheet.arguments = Bundle().apply {
                putString("arg_short_des", shortDes)
            }
            sheet.show(activity.supportFragmentManager)
        }
    }

    private fun onDateOptionSelected() {
        // Reached through id 4. Without billing info, confirm runs id 8 and opens the premium
        // screen. Cancel runs id 9 and shows a rewarded ad reported to SettingsCallback action 8.
        // The coins button runs id 10, which calls the same purchaseItem as this branch.
        if (activity.settings.isBillingInfo) {
            activity.purchaseItem()
        } else {

            val shortDes = activity.binding.root.context.resources.getString(R.string.coins)

            val unlockWithAd = TemplateSettingsAction(activity, ACTION_ITEM_UNLOCKED)
            val unlockWithoutAd = TemplateSettingsAction(activity, ACTION_ITEM_UNLOCK_AD)
            val unlockWithBilling = TemplateSettingsAction(activity, ACTION_ITEM_UNLOCK_NO_AD)


            val sheet: RewardInfoFragment = RewardInfoFragment().apply {
                onConfirmClick = unlockWithAd
                onCancelClick = unlockWithoutAd
                onCoinsClick = unlockWithBilling
            }
            sheet.arguments = Bundle().apply {
                putString("arg_short_des", shortDes)
            }
            sheet.show(activity.supportFragmentManager)
        }
    }

    private fun openPremium() {
        // Starts PremiumActivity without extras or flags; the settings activity is not finished.
        val intent = Intent(activity, PremiumActivity::class.java)
        activity.startActivity(intent)
    }
}
