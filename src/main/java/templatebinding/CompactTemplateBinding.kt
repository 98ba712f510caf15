/*
 * Holds views of the template_compact stamp that a caller has already found, plus an integer
 * variant kept exactly as given; with no inflate or bind here, the caller chooses every view,
 * including the root.
 */
package templatebinding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components.Watermark
import com.google.android.material.textview.MaterialTextView

/** Stamp template layout template_compact. */
class CompactTemplateBinding(
    private val rootView: LinearLayoutCompat,
    val addressText: MaterialTextView,
    val latLongText: MaterialTextView,
    val iconImage: AppCompatImageView,
    val reportingTagText: MaterialTextView,
    val container: LinearLayoutCompat,
    val watermark: Watermark,
    val variant: Int
) : ViewBinding {
    override fun getRoot(): LinearLayoutCompat = rootView
}
