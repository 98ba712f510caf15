/*
 * Shows an information screen built from launch arguments: a title, an optional image, a full
 * description and an optional note, plus a button wired to CloseClickListener. onCreate copies the
 * arguments into fields, onCreateView inflates the layout and builds the binding, and
 * onViewCreated fills the views from those fields, so the fields must be set before the view is
 * created. The binding exists only between onCreateView and onDestroyView.
 */
package app.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.bindings.ActivityLayoutBinding
import app.functional.Action
import app.ui.support.CloseClickListener
import app.util.gone
import app.util.visible
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

class InfoFragment :
    HiltBaseFragment() {
    /**
     * Non-null only while the view exists; onViewCreated dereferences it with !!, relying on
     * onCreateView having just assigned it.
     */
    var binding: ActivityLayoutBinding? = null
    var title: String? = null
    var resId = 0
    var fullDescription: String? = null
    var noteDescription: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an arguments bundle every field keeps its default; a missing arg_res_id reads as
        // 0, which onViewCreated treats as no image.
        arguments?.let {
            title = it.getString("arg_title")
            resId = it.getInt("arg_res_id", 0)
            fullDescription = it.getString("arg_full_dis")
            noteDescription = it.getString("arg_note_des")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558499, container, false)
        val layout = view as ConstraintLayout
        // Bind the required child views; a missing one is reported by its resource name.
        var missingId = 2131362026
        binding = run {
            val actionButton = ViewBindings.findChildViewById<MaterialButton>(view, missingId) ?: return@run null
            missingId = 2131362697
            // This lookup's result is discarded; it only makes inflation fail if that child is
            // absent.
            ViewBindings.findChildViewById<LinearLayoutCompat>(view, missingId) ?: return@run null
            missingId = 2131362900
            val iconImage = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run null
            missingId = 2131362901
            val noteText = ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@run null
            missingId = 2131362902
            val fullDescriptionText = ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@run null
            missingId = 2131362903
            val titleText = ViewBindings.findChildViewById<MaterialTextView>(view, missingId) ?: return@run null
            missingId = 2131363013
            val divider = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run null
            ActivityLayoutBinding(layout, actionButton, iconImage, noteText, fullDescriptionText, titleText, divider, 8)
        } ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
        return layout
    }

    var listener: Action? = null
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The button label is replaced only when a title was supplied; otherwise it keeps the
        // layout's own text.
        title?.let {
            (binding!!.fifthView as MaterialTextView).text = it
            (binding!!.firstView as MaterialButton).text = context?.resources?.getString(2131886259)
        }
        if (resId != 0) {
            (binding!!.secondView as AppCompatImageView).setImageResource(resId)
        }
        // When no full description is given, its view's visibility is left as the layout defines
        // it.
        fullDescription?.let {
            (binding!!.fourthView as MaterialTextView).visible()
            (binding!!.fourthView as MaterialTextView).text = it
        }
        // The lambda's last statement is an assignment, so it yields Unit and the elvis branch
        // runs only when noteDescription is null, hiding the note view.
        noteDescription?.let {
            (binding!!.thirdView as MaterialTextView).visible()
            (binding!!.thirdView as MaterialTextView).text = it
        } ?: let {
            (binding!!.thirdView as MaterialTextView).gone()
        }
        (binding!!.firstView as MaterialButton).setOnClickListener(CloseClickListener(this, 12))
    }
}
