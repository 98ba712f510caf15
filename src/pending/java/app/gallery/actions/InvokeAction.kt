package app.gallery.actions

import android.content.IntentSender
import android.view.View
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.database.GpsMapRoomDatabase_Impl
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.GalleryActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.MediaActivity
import t5.b

class InvokeAction(val actor: Any?, val ordinal: Int) : H4.a_2 {
    override fun invoke(): Any? {
        return when (ordinal) {
            0 -> {
                val view = actor as View
                view.invalidate()
                Unit
            }
            1 -> {
                actor
            }
            2 -> {
                val instance = actor as GpsMapRoomDatabase_Impl
                GpsMapRoomDatabase_Impl.createDao(instance)
            }
            3 -> {
                val galleryActivity = actor as GalleryActivity
                try {
                    val imageAdapter = galleryActivity.galleryAdapter

                    // An empty selection becomes null so no delete call is made and the selection
                    // is left untouched.
                    val selectedItems = imageAdapter.selectedItems.takeIf { it.isNotEmpty() }

                    // If the check passed, 'selectedItems' is a non-nullable, non-empty list
                    selectedItems?.let { items ->
                        galleryActivity.deleteMedia(items)
                        // Selection is cleared only after deleteMedia returns; if it throws, the
                        // catch below keeps the selection.
                        galleryActivity.galleryAdapter.clearSelection()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                Unit
            }
            else -> {
                val mediaActivity = actor as MediaActivity
                try {
                    val media = mediaActivity.currentItem
                    // With no current item nothing is deleted; otherwise a list holding only that
                    // item is passed on.
                    if (media != null) {
                        mediaActivity.deleteMedia(ArrayList(b.z(media)))
                    }
                } catch (e: IntentSender.SendIntentException) {
                    mediaActivity.fireCrash.logException("MediaActivity deletecardview Exception: ", e)
                    e.printStackTrace()
                }
                Unit
            }
        }
    }

}
