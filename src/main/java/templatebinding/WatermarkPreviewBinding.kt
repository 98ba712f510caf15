/*
 * Holds the template_watermark_preview views a caller has already located: address, date and time,
 * coordinates, short address, the template19 and noteView containers, the Watermark, and an
 * integer variant kept as given. This class performs no lookups.
 */
package templatebinding

import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components.Watermark
import com.google.android.material.textview.MaterialTextView

/** Stamp template layout template_watermark_preview. */
class WatermarkPreviewBinding(
    private val rootView: LinearLayoutCompat,
    val addressText: MaterialTextView,
    val customDateText: MaterialTextView,
    val latLongText: MaterialTextView,
    val latitudeText: MaterialTextView,
    val longitudeText: MaterialTextView,
    val customTimeText: MaterialTextView,
    val template19: LinearLayoutCompat,
    val noteView: LinearLayoutCompat,
    val shortAddressText: MaterialTextView,
    val watermark: Watermark,
    val variant: Int
) : ViewBinding {
    override fun getRoot(): LinearLayoutCompat = rootView
}
