package app.callbacks

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.GalleryActivity

/**
 * Callback object whose behaviour is chosen by [kind]; [target] is the object each behaviour works on.
 * (The first commit also merged some thirty callbacks of the crash reporting, remote config,
 * in-app messaging, event transport, media and text input libraries into this class; nothing in
 * the app builds those, and the libraries have their own. The camera mode selector's selection
 * callback, the last one, needs RecyclerViewSelector's listener, which the selector doesn't have.)
 */
class CompositeCallback(
    val target: Any,
    val kind: Int  // selects which callback behaviour applies
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        val activityResult = result as ActivityResult
        val activity = target as GalleryActivity
        // A result code of -1 is Activity.RESULT_OK. On success the media is refreshed and any
        // exception is swallowed. Every other result resets the adapter instead.
        if (activityResult.resultCode == -1) {
            try {
                activity.removeDeletedItems()
            } catch (e: Exception) {
                // failures here are ignored
            }
            return
        }
        activity.galleryAdapter.clearSelection()
    }
}
