/*
 * Packs several camera-screen tasks into one no-argument function object, picked by the action
 * code fixed at construction. Codes 0 and 1 return the window height or width in pixels as an Int.
 * Code 2 may start location updates, and any other code shows a message; both of these return
 * Unit.
 */
package app.ui.callbacks

import android.os.Build
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.location.LocationManagerCompat
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.CameraActivity
import ui.SnackbarHelper

class CameraActionHandler(
    val activity: CameraActivity,
    val action: Int,
) : () -> Any {

    override fun invoke(): Any {
        return when (action) {
            0 -> {
                val displayMetrics = activity.resources.displayMetrics
                // On API 30 and later the height comes from the current window bounds; earlier
                // releases read the display metrics instead.
                if (Build.VERSION.SDK_INT >= 30) {
                    val currentWindowMetrics = activity.windowManager.currentWindowMetrics
                    currentWindowMetrics.bounds.height()
                } else {
                    displayMetrics.heightPixels
                }
            }

            1 -> {
                val displayMetrics = activity.resources.displayMetrics
                if (Build.VERSION.SDK_INT >= 30) {
                    val currentWindowMetrics = activity.windowManager.currentWindowMetrics
                    currentWindowMetrics.bounds.width()
                } else {
                    displayMetrics.widthPixels
                }
            }

            2 -> {
                val permissionManager = activity.permissionManager
                // Updates start only when the permissions are granted and the location provider is
                // enabled; otherwise this branch does nothing.
                if (permissionManager.hasPermissions() &&
                    LocationManagerCompat.isLocationEnabled(activity.locationHelper.locationManager)
                ) {
                    activity.locationHelper.startLocationUpdates()
                }
                Unit
            }

            else -> {
                SnackbarHelper.showMessage(
                    activity.binding.root,
                    activity.resources.getString(R.string.app_name),
                )
                Unit
            }
        }
    }
}
