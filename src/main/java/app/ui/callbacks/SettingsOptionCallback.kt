/*
 * Serves the settings screen as option listener, ad-show listener and reward listener at once. For
 * an option pick, kind chooses the setting: the label shows the option text at the chosen
 * position, and that position is saved to preferences. For every kind but 2, an interstitial
 * follows when isRoiGpsCamera is set. Any kind other than 2 through 6 falls into the grid-color
 * branch. Ad dismissal closes the activity, and a loaded reward result or refreshSettings
 * continues via SettingsActivity.continueAfterAd.
 */
package app.ui.callbacks

import listeners.AdRewardListener
import listeners.AdShowListener
import app.screens.OnValueListener as SettingsOptionListener
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.SettingsActivity
import app.log.LogHolder

class SettingsOptionCallback(
    private val activity: SettingsActivity,
    private val kind: Int
) : AdRewardListener, AdShowListener, SettingsOptionListener {

    override fun onValueChanged(selectedPosition: Int) {
        when (kind) {
            2 -> {
                // The position indexes the option list directly, so it must lie within that list's
                // bounds. The saved value is the position, not the text.
                activity.binding.labelTwo.text =
                    activity.settingsOptions().volumeButtonOptions.value[selectedPosition].toString()
                activity.sharedPref().volumeButtonAction = selectedPosition
            }

            3 -> {
                activity.binding.checkTwo.dis.text =
                    activity.settingsOptions().imageTypeOptions.value[selectedPosition].toString()
                activity.sharedPref().imageType = selectedPosition
                if (activity.sharedPref().isRoiGpsCamera)
                    activity.adsManager().showInterstitial(activity, null)
            }

            4 -> {
                activity.binding.checkEleven.dis.text =
                    activity.settingsOptions().tapActionOptions.value[selectedPosition].toString()
                activity.sharedPref().tapAction = selectedPosition
                if (activity.sharedPref().isRoiGpsCamera)
                    activity.adsManager().showInterstitial(activity, null)
            }

            5 -> {
                activity.binding.checkOne.dis.text =
                    activity.settingsOptions().cameraAudioOptions.value[selectedPosition].toString()
                activity.sharedPref().cameraAudio = selectedPosition
                if (activity.sharedPref().isRoiGpsCamera)
                    activity.adsManager().showInterstitial(activity, null)
            }

            6 -> {
                activity.binding.checkTen.dis.text =
                    activity.settingsOptions().cameraGridOptions.value[selectedPosition].toString()
                activity.sharedPref().cameraGrid = selectedPosition
                if (activity.sharedPref().isRoiGpsCamera)
                    activity.adsManager().showInterstitial(activity, null)
            }

            else -> {
                activity.binding.checkNine.dis.text =
                    activity.settingsOptions().gridColorOptions.value[selectedPosition].toString()
                activity.sharedPref().cameraGridColor = selectedPosition
                LogHolder.logger.tag("TAG")
                LogHolder.logger.debug("onOptionSelected GridColor:  $selectedPosition ")
                if (activity.sharedPref().isRoiGpsCamera)
                    activity.adsManager().showInterstitial(activity, null)
            }
        }
    }

    /**
     * Closing here ends the settings screen once an ad shown with this listener is dismissed. The
     * option branches pass null rather than this object.
     */
    override fun onAdDismissed() {
        activity.finish()
    }

    fun refreshSettings() {
        SettingsActivity.continueAfterAd(activity)
    }

    /**
     * A false result does nothing, so the screen stays as it is until another result arrives.
     */
    override fun onRewardResult(isLoaded: Boolean) {
        if (isLoaded)
            SettingsActivity.continueAfterAd(activity)
    }
}
