package app.screens

import android.content.DialogInterface
import android.view.View
import util.FragmentUtils

/**
 * Clears the shared reference once the shown window is dismissed.
 * kind 0 tracks the sheet, any other value tracks the dialog.
 */
class ClearDialogOnDismiss(
    private val target: View.OnCreateContextMenuListener,
    private val kind: Int
) : DialogInterface.OnDismissListener {

    /**
     * The reference is cleared only if it still points at this target, so a newer window stored in
     * its place is kept.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        when (kind) {
            0 -> {
                if (FragmentUtils.sheet == target) {
                    FragmentUtils.sheet = null
                }
            }
            else -> {
                if (FragmentUtils.dialog == target) {
                    FragmentUtils.dialog = null
                }
            }
        }
    }

}
