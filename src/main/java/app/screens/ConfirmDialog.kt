/*
 * Either constructor builds and immediately shows a confirmation AlertDialog, so creating a
 * ConfirmDialog is what displays it. The compass-screen constructor sends both buttons through
 * DialogActionClickListener with this instance and the codes 0 and 1. The general constructor runs
 * action straight from its positive button and only dismisses on the negative one.
 */
package app.screens

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.CompassActivity

class ConfirmDialog {

      /**
       * Both constructors assign this first, before the dialog is shown and before any button can
       * be clicked.
       */
      val action: () -> Unit


    constructor(context: CompassActivity, action: () -> Unit) {
        this.action = action
        AlertDialog.Builder(context)
            .setIcon(R.drawable.delete_forever)
            .setTitle(context.getText(R.string.confirm_delete))
            .setMessage(context.getText(R.string.confirm_delete_message))
            // Only the positive button runs action; cancel, back press or an outside tap skip it.
            .setPositiveButton(android.R.string.ok, DialogActionClickListener(this, 0))
            .setNegativeButton(R.string.cancel, DialogActionClickListener(this, 1))
            .setOnCancelListener {

            }
            .show()
    }


    constructor(
        context: Context,
        title: String,
        message: String,
        positiveText: String = context.getString(R.string.version_1_0_7),
        action: () -> Unit
    ) {
        this.action = action
        AlertDialog.Builder(context)
            .setIcon(R.drawable.delete)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText) { _, _ -> action.invoke()  }
            .setNegativeButton(context.getString(R.string.cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }


}
