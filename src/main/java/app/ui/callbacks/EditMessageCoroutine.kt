/*
 * Each call to run puts a snackbar on the edit screen's root view, showing a single fixed string
 * resource.
 */
package app.ui.callbacks

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.EditActivity
import ui.SnackbarHelper

class EditMessageCoroutine(private val activity: EditActivity) {
    fun run() {
        SnackbarHelper.showMessage(
            activity.binding.root,
            activity.getString(2131886727),
        )
    }
}
