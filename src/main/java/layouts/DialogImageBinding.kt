/*
 * Holds a ConstraintLayout root and its two buttons, built elsewhere; getRoot returns that root,
 * and type is kept as given.
 */
package layouts

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The error screen's binding (type 10): its close and retry buttons. */
class DialogImageBinding(
    private val rootView: ConstraintLayout,
    val closeButton: View,
    val retryButton: View,
    val type: Int
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
