/*
 * Enables vertical drag-and-drop in the list of file-name parts. The swipe flags are 0, so rows
 * cannot be swiped away and onSwiped has nothing to do.
 */
package callbacks

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.ui.callbacks.SettingsOrderSwapper
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.FileNameActivity

/**
 * Drag to reorder the file-name parts: each step of a drag swaps the two rows (SettingsOrderSwapper
 * saves the order and rebuilds the name). Rows are not swiped away.
 */
class FileNameTouchCallback(private val activity: FileNameActivity) :
    ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // The swap is posted to the UI thread with the adapter positions of both rows. Returning
        // true tells ItemTouchHelper that the move happened, so it keeps tracking the drag.
        activity.runOnUiThread(
            SettingsOrderSwapper(activity, viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        )
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }
}
