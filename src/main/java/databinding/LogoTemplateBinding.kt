/*
 * Inflates the feedback layout with no parent and looks each view up by id. The first view that is
 * not found stops inflation with a NullPointerException that names its resource. chip, text and
 * edtName are getters rather than fields, so they always return the same objects held in chip2 and
 * commentEdit.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip

/**
 * The feedback screen: close button, five issue chips, the comment field and the send button. The
 * screen names the second chip `chip` and the comment field `text`; the click code names the field
 * `commentEdit` and the delayed error reset `edtName`: one view each.
 */
class LogoTemplateBinding(
    private val rootView: LinearLayout,
    val closeButton: AppCompatImageView,
    val chip1: Chip,
    val chip2: Chip,
    val chip3: Chip,
    val chip4: Chip,
    val chip5: Chip,
    val commentEdit: AppCompatEditText,
    val button: MaterialButton
) : ViewBinding {
    val chip: Chip get() = chip2
    val text: AppCompatEditText get() = commentEdit
    val edtName: View get() = commentEdit

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LogoTemplateBinding {
            // No parent is given and nothing is attached, so the root takes no layout params from
            // a container.
            val view = inflater.inflate(R.layout.activity_feedback, null, false)
            // The arguments follow the constructor's order: close button, chips 1 to 5, comment
            // field, send button.
            return LogoTemplateBinding(
                view as LinearLayout,
                find(view, R.id.feedbackClose), find(view, R.id.feedbackChip1), find(view, R.id.feedbackChip2),
                find(view, R.id.feedbackChip3), find(view, R.id.feedbackChip4), find(view, R.id.feedbackChip5),
                find(view, R.id.feedbackComment), find(view, R.id.feedbackSend)
            )
        }

        /**
         * T comes from the constructor parameter that the result fills, so a view of another class
         * fails there with a ClassCastException rather than here.
         */
        private fun <T : View> find(root: View, id: Int): T = root.findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
