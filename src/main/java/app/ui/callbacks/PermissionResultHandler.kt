/*
 * Routes permission-request results back into the permission screen, and the action code fixed at
 * construction decides how each result is read. Codes 1 to 3 expect a map of results and count as
 * granted only when every value is true, while codes 4 and above expect a single Boolean. A grant
 * updates the switch states or the continue button, and a denial runs the settings-text animation.
 */
package app.ui.callbacks

import androidx.activity.result.ActivityResultCallback
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.PermissionActivity
import app.log.LogHolder

class PermissionResultHandler(
    private val activity: PermissionActivity,
    private val action: Int
) : ActivityResultCallback<Any> {

    override fun onActivityResult(result: Any) {
        with(activity){ with(binding){
            when (action) {
                0 -> {
                    refreshContinueButton()
                }
                // Permission map: continue only when every permission was granted
                1 -> {
                    // An empty map counts as granted, because all() returns true when there are no
                    // elements.
                    val isGranted = (result as Map<*, *>).values.all { it as Boolean }
                    if(isGranted) {
                        refreshContinueButton()
                    } else {
                        animateSettingsText()
                    }
                }
                2 -> {
                    // Location: the switch shows the combined grant, and only a full grant
                    // refreshes both the switches and the continue button.
                    val isGranted = (result as Map<*, *>).values.all { it as Boolean }
                    locationSwitch.switch.isChecked = isGranted
                    if(!isGranted) {
                        animateSettingsText()
                    } else {
                        updateSwitchStates()
                        refreshContinueButton()
                    }
                }
                3 -> {
                    val isGranted = (result as Map<*, *>).values.all { it as Boolean }
                    mediaSwitch.switch.isChecked = isGranted
                    // Unlike the location case (2), a grant here does not refresh the continue button.
                    if(isGranted) {
                        updateSwitchStates()

                    } else {
                        animateSettingsText()
                    }
                }
                4 -> {
                    // From here on the result must be a Boolean; casting anything else throws
                    // ClassCastException.
                    val isGranted = result as Boolean
                    cameraSwitch.switch.isChecked = isGranted
                    if(!isGranted) {
                        animateSettingsText()
                    } else {
                        updateSwitchStates()
                    }
                }
                // Notifications
                5 -> {
                    val isGranted = result as Boolean
                    // A notification result only refreshes the switches and logs the outcome; a
                    // denial sets no switch and runs no animation.
                    updateSwitchStates()
                    LogHolder.instance.log("notification: $isGranted")
                }
                else -> {
                    // Any code outside 0 to 5 is treated as the audio permission.
                    val isGranted = result as Boolean
                    audioSwitch.switch.isChecked = isGranted
                    if(!isGranted) {
                        animateSettingsText()
                    } else {
                        updateSwitchStates()
                    }
                }
            }
        } }
    }

}
