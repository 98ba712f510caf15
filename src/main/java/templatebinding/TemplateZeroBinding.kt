/*
 * Stores the template_zero stamp's views as a caller passes them in, under a LinearLayoutCompat
 * root. Here watermark is a plain View rather than the Watermark component, and there is no
 * variant field. The caller must find every view before constructing this.
 */
package templatebinding

import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

/** Stamp template layout template_zero. */
class TemplateZeroBinding(
    private val rootView: LinearLayoutCompat,
    val longAddress: MaterialTextView,
    val compass: MaterialTextView,
    val customNote: MaterialTextView,
    val secondLatLong: MaterialTextView,
    val latitude: MaterialTextView,
    val longitude: MaterialTextView,
    val magnetic: MaterialTextView,
    val shortAddress: MaterialTextView,
    val watermark: View,
    val firstLatLong: MaterialTextView,
    val logo: ShapeableImageView,
    val templateContainer: LinearLayoutCompat
) : ViewBinding {
    override fun getRoot(): LinearLayoutCompat = rootView
}
