/*
 * Both outcomes of the map's animated camera move call onCameraSettled, so the markers are drawn
 * whether the animation completes or is interrupted.
 */
package app.ui.callbacks

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.PhotosMapActivity
import com.google.android.gms.maps.GoogleMap

/** Ends the photos map's fly-in: finished or cut short, the photo markers are drawn next. */
class MapCameraCallback(private val activity: PhotosMapActivity) : GoogleMap.CancelableCallback {
    override fun onFinish() {
        activity.onCameraSettled()
    }

    override fun onCancel() {
        activity.onCameraSettled()
    }
}
