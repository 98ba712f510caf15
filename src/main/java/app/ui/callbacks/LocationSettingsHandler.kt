/*
 * One-argument function object whose constructor action code decides how the argument is handled.
 * Code 0 treats it as a location settings failure: it launches the resolution dialog when the
 * failure is resolvable and shows a message otherwise. Code 1 stores it as the custom note. Any
 * other code treats it as a media list, loads a thumbnail from it and stops the thumbnail pulse
 * unless a save is running. Every branch returns Unit.
 */
package app.ui.callbacks

import android.content.IntentSender
import androidx.activity.result.IntentSenderRequest
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.log.LogHolder
import app.util.visible
import com.google.android.gms.common.api.ResolvableApiException
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.MediaItemObj
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.CameraActivity
import kotlinx.coroutines.launch
import ui.SnackbarHelper

class LocationSettingsHandler(
    val activity: CameraActivity,
    val action: Int,
) : (Any?) -> Any {

    override fun invoke(data: Any?): Any {
        return when (action) {
            0 -> {
                // The cast throws if data is not an Exception, so this action expects only failure
                // results.
                val exception = data as Exception
                if (exception is ResolvableApiException) {
                    // A resolvable failure carries a PendingIntent, which opens the system dialog
                    // through intentSenderLauncher.
                    try {
                        val resolution = exception.resolution
                        val request = IntentSenderRequest.Builder(resolution).build()
                        activity.intentSenderLauncher.launch(request)
                    } catch (e: IntentSender.SendIntentException) {
                        LogHolder.tree.error("Error launching settings: ${e.message}")
                        SnackbarHelper.showMessage(
                            activity.binding.root,
                            activity.getString(2131886311),
                        )
                    }
                } else {
                    LogHolder.tree.error("Location settings error: ${exception.message}")
                    SnackbarHelper.showMessage(
                        activity.binding.root,
                        activity.getString(2131886465),
                    )
                }
                Unit
            }

            1 -> {
                val customNote = data as String
                activity.sharedPref.customNote = customNote
                Unit
            }

            else -> {
                val locations = data as List<*>?
                if (locations != null) {
                    if (!locations.isEmpty()) {
                        activity.lifecycleScope.launch {
                            @Suppress("UNCHECKED_CAST")
                            loadMediaThumbnail(locations as List<MediaItemObj>, activity)
                        }
                    }
                }
                // Cancelling the animator, clearing the view animation and nulling the field lets
                // CameraCallbacks start a new pulse on the next capture.
                if (!activity.isSaving) {
                    val thumbnail =
                        activity.binding.topBar.thumbnail
                    val animator = activity.animator
                    animator?.cancel()
                    thumbnail.animation = null
                    thumbnail.visible()
                    activity.animator = null
                }
                Unit
            }
        }
    }
}
