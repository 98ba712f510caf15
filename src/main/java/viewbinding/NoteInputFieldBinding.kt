/*
 * Binds the dialog_note_input_field layout, either inflated here or already present inside another
 * layout, as NoteInputBinding does with its requestBody view. bind needs the given view to be a
 * LinearLayout that contains hintTV, editText and endSave; otherwise it throws a
 * ClassCastException for the root or a NullPointerException naming the first missing id.
 */
package viewbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView

/** The note dialog's text field: its label, the input and the clear button. */
class NoteInputFieldBinding(
    private val rootView: LinearLayout,
    val hintTV: MaterialTextView,
    val editText: TextInputEditText,
    val endSave: AppCompatImageView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): NoteInputFieldBinding {
            val view = inflater.inflate(R.layout.dialog_note_input_field, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): NoteInputFieldBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): NoteInputFieldBinding = NoteInputFieldBinding(
            view as LinearLayout,
            view.findViewById(R.id.hintTV) ?: missing(view, R.id.hintTV),
            view.findViewById(R.id.editText) ?: missing(view, R.id.editText),
            view.findViewById(R.id.endSave) ?: missing(view, R.id.endSave)
        )

        /**
         * Declared as returning Nothing so it can sit on the right of each elvis operator, and
         * getResourceName turns the int id into the resource's full name for the message.
         */
        private fun missing(view: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
