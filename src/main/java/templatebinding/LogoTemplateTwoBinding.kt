/*
 * Holds the template_logo_two stamp's views as a caller supplies them: a ConstraintLayout root, a
 * CircleImageView logo, a plain View divider, several text views and an integer variant stored
 * unchanged. There is no inflate or bind, so the caller must find each view, of these exact
 * classes, beforehand.
 */
package templatebinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components.CircleImageView
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components.Watermark
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

/** Stamp template layout template_logo_two. */
class LogoTemplateTwoBinding(
    private val rootView: ConstraintLayout,
    val addressText: MaterialTextView,
    val customNoteText: MaterialTextView,
    val coordinatesText: MaterialTextView,
    val reportingTagText: MaterialTextView,
    val mapImage: ShapeableImageView,
    val latLongText: MaterialTextView,
    val logoImage: CircleImageView,
    val divider: View,
    val watermark: Watermark,
    val variant: Int
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
