package app.ui.callbacks

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.EditActivity
import ui.SnackbarHelper

/**
 * Shows the download message, then registers a view model observer with a null callback.
 */
class EditSnackbarCoroutine(private val activity: EditActivity) {

    suspend fun show() {
        SnackbarHelper.showMessage(
            activity.binding.root,
            activity.getString(R.string.download_des)
        )
        // Runs after the snackbar call returns, so the message is shown before observing starts.
        activity.viewModel.observe(activity, null)
    }
}
