/*
 * Binds the full_info layout, offering address, info, latitude and longitude text with their lat
 * and long label views, logo and map images, numbering, the stamp container, the template5 group
 * and the watermark. inflate creates the tree and delegates to bind, which casts the root and
 * matches twelve full_info ids to constructor slots in order.
 */
package templatebinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components.Watermark
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

/** Stamp template layout full_info. */
class TemplateFiveBinding(
    private val rootView: LinearLayoutCompat,
    val fullAddress: MaterialTextView,
    val infoText: MaterialTextView,
    val latText: MaterialTextView,
    val latitude: MaterialTextView,
    val logo: ShapeableImageView,
    val longText: MaterialTextView,
    val longitude: MaterialTextView,
    val mapImage: ShapeableImageView,
    val numbering: MaterialTextView,
    val stampContainer: LinearLayoutCompat,
    val template5: LinearLayoutCompat,
    val watermark: Watermark
) : ViewBinding {
    /**
     * Returns the root as LinearLayoutCompat, the class that bind cast it to.
     */
    override fun getRoot(): LinearLayoutCompat = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TemplateFiveBinding {
            // Inflating against parent without attaching gives the root parent-style layout params
            // before any addView.
            val view = inflater.inflate(R.layout.full_info, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * Each argument is placed by position, so reordering the constructor parameters without
         * reordering these lookups would pair views with the wrong fields or fail a type check.
         */
        @JvmStatic
        fun bind(view: View): TemplateFiveBinding = TemplateFiveBinding(
            view as LinearLayoutCompat,
            view.findViewById(R.id.full_info_full_address),
            view.findViewById(R.id.full_info_info_text),
            view.findViewById(R.id.full_info_lat_text),
            view.findViewById(R.id.full_info_latitude),
            view.findViewById(R.id.full_info_logo),
            view.findViewById(R.id.full_info_long_text),
            view.findViewById(R.id.full_info_longitude),
            view.findViewById(R.id.full_info_map_image),
            view.findViewById(R.id.full_info_numbering),
            view.findViewById(R.id.full_info_stamp_container),
            view.findViewById(R.id.full_info_template5),
            view.findViewById(R.id.full_info_watermark)
        )
    }
}
