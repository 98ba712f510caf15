/*
 * Wraps five fixed actions as a no-argument function, with ordinal choosing which one runs against
 * actor: redraw a view, return actor unchanged, fetch a DAO from the Room database implementation,
 * delete the gallery's selected items, or delete the media screen's current item. Each branch
 * casts actor to the type it needs, so an actor of the wrong type throws ClassCastException.
 */
package app.gallery.actions

import android.content.IntentSender
import android.view.View
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.database.GpsMapRoomDatabase_Impl
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.GalleryActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.MediaActivity
import app.log.LogHolder

class InvokeAction(val actor: Any?, val ordinal: Int) : () -> Any? {
    override fun invoke(): Any? {
        // Ordinals 0 to 3 have their own branches; any other value, negative included, takes the
        // MediaActivity branch.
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
                instance.localDataDao()
            }
            3 -> {
                val galleryActivity = actor as GalleryActivity
                try {
                    val imageAdapter = galleryActivity.galleryAdapter

                    // takeIf turns an empty selection into null, so nothing is deleted and the
                    // selection is not cleared.
                    val selectedItems = imageAdapter.selectedItems.takeIf { it.isNotEmpty() }

                    // If the check passed, 'selectedItems' is a non-nullable, non-empty list
                    selectedItems?.let { items ->
                        galleryActivity.deleteMedia(items)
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
                    if (media != null) {
                        mediaActivity.deleteMedia(arrayListOf(media))
                    }
                } catch (e: IntentSender.SendIntentException) {
                    LogHolder.logException(e)
                    e.printStackTrace()
                }
                Unit
            }
        }
    }

}
