/*
 * Holds an already-inflated template_classic ConstraintLayout and its children. Nothing here
 * inflates or looks up views, so the caller passes each view and the variant. getRoot returns the
 * root typed as a ConstraintLayout, so callers need no cast.
 */
package templatebinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components.Watermark
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

/** Stamp template layout template_classic. */
class ClassicTemplateBinding(
    private val rootView: ConstraintLayout,
    val address: MaterialTextView,
    val coordinates: MaterialTextView,
    val customNote: MaterialTextView,
    val reportingTag: MaterialTextView,
    val latLongText: MaterialTextView,
    val mapImage: ShapeableImageView,
    val watermark: Watermark,
    val variant: Int
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
