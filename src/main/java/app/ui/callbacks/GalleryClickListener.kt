/*
 * Handles clicks on the gallery's selection controls by action code. Code 0 clears the adapter's
 * selection, 1 shares the selected items, and any other code asks for confirmation before
 * deleting.
 */
package app.ui.callbacks

import android.view.View
import app.gallery.actions.InvokeAction
import app.screens.ConfirmDialog
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.GalleryActivity

class GalleryClickListener(
    private val activity: GalleryActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {

        when (action) {

            0 -> {
                activity.galleryAdapter.clearSelection()
            }

            1 -> {
                val selectedItems = activity.galleryAdapter.selectedItems
                // takeIf turns an empty selection into null, so a click with nothing selected
                // shares nothing.
                val list = selectedItems.takeIf { it.isNotEmpty() }

                list?.let {
                    activity.shareMedia(it)
                }
            }

            else -> {
                val fmtc = activity

                // Confirming runs InvokeAction with code 3 on the activity.
                ConfirmDialog(

                    context = fmtc,
                    title = fmtc.getString(R.string.deletetitle),
                    message = fmtc.getString(R.string.deletemsg),
                    action = { InvokeAction(fmtc,  3)() }
                )
            }
        }
    }
}
