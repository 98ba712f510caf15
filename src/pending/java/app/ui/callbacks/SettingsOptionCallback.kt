package app.ui.callbacks

import adlisteners.AdRewardListener
import adlisteners.AdShowListener
import app.screens.SettingsOptionListener
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.SettingsActivity
import app.log.LogHolder

/**
 * One callback per settings option picker; kind selects which preference and label an option
 * choice updates.
 */
class SettingsOptionCallback(
    private val activity: SettingsActivity,
    private val kind: Int
) : AdRewardListener, AdShowListener, SettingsOptionListener {

    /**
     * selectedPosition indexes the option list and is stored as the preference, so the two must
     * stay in the same order.
     */
    override fun onOptionSelected(selectedPosition: Int) {
        when (kind) {
            2 -> {
                // Kind 2 is the only branch that never shows an ad after saving.
                activity.binding.labelTwo.text =
                    activity.settingsOptions().volumeButtonOptions.value[selectedPosition].toString()
                activity.sharedPref().volumeButtonAction = selectedPosition
            }

            3 -> {
                activity.binding.checkTwo.dis.text =
                    activity.settingsOptions().imageTypeOptions.value[selectedPosition].toString()
                activity.sharedPref().imageType = selectedPosition
                if (activity.sharedPref().isRoiGpsCamera)
                    // An ad shows after the change only when isRoiGpsCamera is set.
                    activity.adsManager().showAd(activity, null)
            }

            4 -> {
                activity.binding.checkEleven.dis.text =
                    activity.settingsOptions().tapActionOptions.value[selectedPosition].toString()
                activity.sharedPref().tapAction = selectedPosition
                if (activity.sharedPref().isRoiGpsCamera)
                    activity.adsManager().showAd(activity, null)
            }

            5 -> {
                activity.binding.checkOne.dis.text =
                    activity.settingsOptions().cameraAudioOptions.value[selectedPosition].toString()
                activity.sharedPref().cameraAudio = selectedPosition
                if (activity.sharedPref().isRoiGpsCamera)
                    activity.adsManager().showAd(activity, null)
            }

            6 -> {
                activity.binding.checkTen.dis.text =
                    activity.settingsOptions().cameraGridOptions.value[selectedPosition].toString()
                activity.sharedPref().cameraGrid = selectedPosition
                if (activity.sharedPref().isRoiGpsCamera)
                    activity.adsManager().showAd(activity, null)
            }

            else -> {
                activity.binding.checkNine.dis.text =
                    activity.settingsOptions().gridColorOptions.value[selectedPosition].toString()
                activity.sharedPref().cameraGridColor = selectedPosition
                LogHolder.logger.tag("TAG")
                LogHolder.logger.debug("onOptionSelected GridColor:  $selectedPosition ")
                if (activity.sharedPref().isRoiGpsCamera)
                    activity.adsManager().showAd(activity, null)
            }
        }
    }

    override fun onAdFinished() {
        // After an ad finishes, the settings screen closes.
        activity.finish()
    }

    override fun refreshSettings() {
        SettingsActivity.continueAfterAd(activity)
    }

    override fun onRefreshRequested(isLoaded: Boolean) {
        // Continues only when the ad reports as loaded; otherwise nothing happens.
        if (isLoaded)
            SettingsActivity.continueAfterAd(activity)
    }
}
