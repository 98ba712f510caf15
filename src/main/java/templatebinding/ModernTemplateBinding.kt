/*
 * Groups the template_modern stamp's views as passed in: a ConstraintLayout root, a
 * CircleImageView mapImage, an AppCompatImageView logo, text views for address, coordinates, note,
 * latitude, longitude and reporting tag, the Watermark, and an integer variant held as given.
 * There is no inflate or bind, so the caller does every lookup.
 */
package templatebinding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components.CircleImageView
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components.Watermark
import com.google.android.material.textview.MaterialTextView

/** Stamp template layout template_modern. */
class ModernTemplateBinding(
    private val rootView: ConstraintLayout,
    val address: MaterialTextView,
    val coordinates: MaterialTextView,
    val customNote: MaterialTextView,
    val latitudeText: MaterialTextView,
    val longitudeText: MaterialTextView,
    val mapImage: CircleImageView,
    val reportingTag: MaterialTextView,
    val logo: AppCompatImageView,
    val watermark: Watermark,
    val variant: Int
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
