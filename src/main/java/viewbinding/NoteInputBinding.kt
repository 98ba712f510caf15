/*
 * Binds the dialog_note_input layout: inflate builds it, and bind casts the root to LinearLayout
 * and looks up its three children. The view found under requestBody is handed to
 * NoteInputFieldBinding.bind, so the field's own views are looked up inside that subtree and must
 * all be present there.
 */
package viewbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

/** The note dialog: title, text field and save button. */
class NoteInputBinding(
    private val rootView: LinearLayout,
    val client: MaterialTextView,
    val requestBody: NoteInputFieldBinding,
    val method: MaterialButton
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): NoteInputBinding {
            val view = inflater.inflate(R.layout.dialog_note_input, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): NoteInputBinding = inflate(inflater, null, false)

        /**
         * Lookups run in argument order, so a missing client view is reported before a missing
         * requestBody, and a failure inside the nested bind surfaces from this call too.
         */
        @JvmStatic
        fun bind(view: View): NoteInputBinding = NoteInputBinding(
            view as LinearLayout,
            view.findViewById(R.id.client) ?: missing(view, R.id.client),
            NoteInputFieldBinding.bind(view.findViewById(R.id.requestBody) ?: missing(view, R.id.requestBody)),
            view.findViewById(R.id.method) ?: missing(view, R.id.method)
        )

        private fun missing(view: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
