/*
 * Handles the delete and share choices in a per-item options popup. The two public constructors
 * take the same types in a different order, and that order alone picks the action. Popup before
 * item means delete, and item before popup means share. Delete opens a confirmation whose confirm
 * runs GalleryAction code 0 on the item. Share passes a one-item list to the activity. Both
 * choices dismiss the popup afterwards.
 */
package app.ui.callbacks

import android.view.View
import app.screens.ConfirmDialog
import com.skydoves.balloon.Balloon as MediaOptionsPopup
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.MediaItemObj
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.GalleryActivity

class GalleryItemClickListener private constructor(
    private val activity: GalleryActivity,
    private val mediaItem: MediaItemObj,
    private val photoDialog: MediaOptionsPopup,
    private val action: Int
) : View.OnClickListener {

    // Delete option
    constructor(activity: GalleryActivity, photoDialog: MediaOptionsPopup, mediaItem: MediaItemObj) :
            this(activity, mediaItem, photoDialog, 0)

    // Share option
    constructor(activity: GalleryActivity, mediaItem: MediaItemObj, photoDialog: MediaOptionsPopup) :
            this(activity, mediaItem, photoDialog, 1)

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val galleryActivity = activity
                ConfirmDialog(
                    context = galleryActivity,
                    title = galleryActivity.getString(R.string.deletetitle),
                    message = galleryActivity.getString(R.string.deletemsg),
                    action = GalleryAction(
                        galleryActivity,
                        mediaItem,
                        0
                    )
                )
                // The popup is dismissed without waiting for the user's answer in the
                // confirmation.
                photoDialog.dismiss()
            }

            else -> {
                val items = listOf(mediaItem)
                activity.shareMedia(items)
                photoDialog.dismiss()
            }
        }
    }
}
