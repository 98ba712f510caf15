/*
 * Implements the (SettingItem, Boolean) function type, so it can stand in for a switch lambda;
 * only kind 2 has an action.
 */
package listeners

import app.dispatch2.DispatchTask
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.FileNameActivity
import settings.SettingItem

/**
 * A row's switch was flipped; kind 2: a file-name part is switched on or off (DispatchTask puts the
 * changed part in its place, saves the order and rebuilds the name).
 */
class ItemSelectHandler(private val target: Any, private val kind: Int) : (SettingItem, Boolean) -> Unit {
    override fun invoke(item: SettingItem, isChecked: Boolean) {
        when (kind) {
            2 -> {
                val activity = target as FileNameActivity
                // copy leaves the row's item unchanged and hands task 27 a new one with the
                // switch's state; runOnUiThread runs it at once when already on the UI thread.
                activity.runOnUiThread(DispatchTask(27, activity, item.copy(isChecked = isChecked)))
            }
        }
    }
}
