/*
 * Carries views of the template_long_address stamp that the caller has already located, under a
 * ConstraintLayout root, together with a variant number kept as given; no inflate, bind or lookup
 * happens in this class.
 */
package templatebinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components.Watermark
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

/** Stamp template layout template_long_address. */
class LongAddressBinding(
    private val rootView: ConstraintLayout,
    val fullAddressText: MaterialTextView,
    val customNoteText: MaterialTextView,
    val longitudeText: MaterialTextView,
    val coordinatesText: MaterialTextView,
    val shortAddressText: MaterialTextView,
    val latitudeText: MaterialTextView,
    val logoImage: ShapeableImageView,
    val watermark: Watermark,
    val variant: Int
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
