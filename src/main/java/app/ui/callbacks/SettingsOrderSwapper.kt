/*
 * Runnable that reorders the file-name settings: it swaps two positions in the adapter's items,
 * notifies the move, saves the list to preferences and then calls refreshFileName.
 */
package app.ui.callbacks

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.FileNameActivity
import java.util.Collections

class SettingsOrderSwapper(
    private val activity: FileNameActivity,
    private val fromPosition:Int,
    private val toPosition:Int
): Runnable {
    override fun run() {
        activity.adapter.run {
            val settingsOrder = items
            Collections.swap(settingsOrder,fromPosition,toPosition)
            notifyItemMoved(fromPosition,toPosition)
            activity.sharedPref().settingsOrder = settingsOrder
            activity.refreshFileName()
        }
    }
}
