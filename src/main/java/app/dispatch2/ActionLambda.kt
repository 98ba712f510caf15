package app.dispatch2

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.FileNameActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.SettingsActivity
import settings.SettingItem
import ui.SnackbarHelper
import viewbinding.SettingsBinding

/**
 * Function object that switches on kind like DispatchTask; p1 is the value passed when invoked and
 * each branch returns Unit.
 */
class ActionLambda(
    val kind: Int,
    val target: Any,
    val argument: Any,
) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {

        when (kind) {

            // Kinds 0 and 1 were library callbacks merged into this class, and kind 3 an older home
            // screen's custom-data step; the app builds none of them (the first commit's whole file
            // stays under src/pending).
            0, 1, 3 -> throw UnsupportedOperationException("ActionLambda kind $kind")

            2 -> {
                val s = p1 as String
                // Only a setting titled exactly "Note" writes the custom note; every other title
                // writes the custom file name.
                val isUseCustomName = (target as SettingItem).title == "Note"
                (argument as FileNameActivity).apply {
                    if (isUseCustomName) sharedPref.customNote = s
                    else sharedPref.fileCustomName = s
                    sharedPref.detectCoin()
                }
                return Unit
            }

            else -> {
                val sw_img = p1 as Boolean
                val act = target as SettingsActivity
                // Without an accelerometer the switch is forced off and a snackbar is shown; the
                // preference is left unchanged.
                if (!act.sharedPref.isAccelerometerAvailable) {
                    (argument as SettingsBinding).switchThree.switch
                        .setChecked(false)
                    val sshow = argument as SettingsBinding
                    val text = act.getString(R.string.sensor_not_found_toast)
                    SnackbarHelper.showSnackbarWithOptions(sshow.switchThree, text)
                } else {
                    // The preference is written before the switch is updated, so both hold the
                    // same value.
                    act.sharedPref.isShowLevelIndicator = sw_img
                    (argument as SettingsBinding).switchThree.switch
                        .setChecked(sw_img)
                }
                return Unit
            }


        }

    }
}
