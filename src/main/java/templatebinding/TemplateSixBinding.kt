/*
 * Provides typed fields for the template_6 layout: full and short address, info text, latitude and
 * longitude with their label views, the stamp container, the template6 group and the watermark.
 * inflate produces the view tree and bind resolves the t6-prefixed ids; nothing here keeps state
 * beyond these references.
 */
package templatebinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components.Watermark
import com.google.android.material.textview.MaterialTextView

/** Stamp template layout template_6. */
class TemplateSixBinding(
    private val rootView: LinearLayoutCompat,
    val fullAddress: MaterialTextView,
    val infoText: MaterialTextView,
    val latText: MaterialTextView,
    val latitude: MaterialTextView,
    val longText: MaterialTextView,
    val longitude: MaterialTextView,
    val shortAddress: MaterialTextView,
    val stampContainer: LinearLayoutCompat,
    val template6: LinearLayoutCompat,
    val watermark: Watermark
) : ViewBinding {
    /**
     * Returns the view that bind cast to LinearLayoutCompat.
     */
    override fun getRoot(): LinearLayoutCompat = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TemplateSixBinding {
            val view = inflater.inflate(R.layout.template_6, parent, false)
            if (attachToParent) parent?.addView(view)
            // bind runs on the inflated view, so lookups stay within this layout whether or not it
            // was added to parent.
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): TemplateSixBinding = TemplateSixBinding(
            view as LinearLayoutCompat,
            view.findViewById(R.id.t6_full_address),
            view.findViewById(R.id.t6_info_text),
            view.findViewById(R.id.t6_lat_text),
            view.findViewById(R.id.t6_latitude),
            view.findViewById(R.id.t6_long_text),
            view.findViewById(R.id.t6_longitude),
            view.findViewById(R.id.t6_short_address),
            view.findViewById(R.id.t6_stamp_container),
            view.findViewById(R.id.t6_template6),
            view.findViewById(R.id.t6_watermark)
        )
    }
}
