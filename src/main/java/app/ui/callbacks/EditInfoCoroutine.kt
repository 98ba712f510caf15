/*
 * Each call to run shows a snackbar on the edit screen's root view that carries one fixed string
 * resource.
 */
package app.ui.callbacks

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.EditActivity
import ui.SnackbarHelper

class EditInfoCoroutine(private val activity: EditActivity) {
    fun run() {
        SnackbarHelper.showMessage(
            activity.binding.root,
            activity.getString(2131886224)
        )
    }
}
