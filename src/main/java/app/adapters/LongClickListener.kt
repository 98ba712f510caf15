/*
 * Long-press handler with two modes. Mode 0 puts MediaAdapter2 into selection mode with only the
 * pressed item selected and redraws every row; any other mode opens an ImageDialog for the given
 * string. Both return true, so the press is consumed and no click follows.
 */
package app.adapters

import android.view.View
import app.screens.ImageDialog
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.MediaItemObj
import app.util4.FragmentUtils

class LongClickListener(
    val mode: Int,
    val target: Any,
    val item: Any
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        when (mode) {
            0 -> {
                val adapter = target as MediaAdapter2
                adapter.selectionMode = true
                adapter.selectedItems.clear()
                adapter.selectedItems.add(item as MediaItemObj)
                adapter.activity.onSelectionModeChanged(true)
                adapter.notifyDataSetChanged()
                return true
            }

            else -> {
                val context = ((target as CardRowHolder).binding.root as View).context
                FragmentUtils.showDialog(ImageDialog(context, item as String))
                return true
            }
        }
    }
}
