/*
 * Subclasses are bottom sheets whose show(fm) goes through FragmentUtils.showDialogFragment
 * instead of DialogFragment's own show with a tag.
 */
package dialogs

import androidx.fragment.app.FragmentManager
import app.util4.FragmentUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Bottom sheet base of the app's dialogs; show(fm) keeps one sheet open at a time. */
abstract class BaseDialogFragment : BottomSheetDialogFragment() {
    fun show(fm: FragmentManager) {
        FragmentUtils.showDialogFragment(this, fm)
    }
}
