package app.ui.callbacks

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.EditActivity
import ui.SnackbarHelper

/**
 * Shows the saving message while the picked photos are stamped and saved.
 */
class EditSnackbarCoroutine(private val activity: EditActivity) {

    suspend fun show() {
        SnackbarHelper.showMessage(
            activity.binding.root,
            activity.getString(R.string.download_des)
        )
    }
}
