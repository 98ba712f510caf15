/*
 * Runs one home-screen action picked by kind: 0 calls completeUpdate on the update manager, 1
 * calls finishAffinity, 2 shows an error snackbar, and any other value calls
 * requestLocationIfGranted.
 */
package app.ui.callbacks

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.HomeActivity
import ui.SnackbarHelper

internal fun runHomeAction(activity: HomeActivity, kind: Int) {
    when (kind) {
        0 -> {
            // A null manager makes kind 0 a no-op.
            val manager = activity.updateManager ?: return
            manager.completeUpdate()
        }

        1 -> {
            activity.finishAffinity()
        }

        2 -> {
            val binding = activity.binding
            val root = binding.root
            val message = activity.getResources().getString(R.string.error_occurred)
            SnackbarHelper.showMessage(root, message)
        }

        else -> {
            activity.requestLocationIfGranted()
        }
    }
}
