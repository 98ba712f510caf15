/*
 * Keeps typed references to the views of the template_compact_location_info stamp, so callers can
 * set date, addresses, coordinates, map image and watermark without searching the tree again.
 * inflate creates the layout and passes it to bind, which casts the root and looks up every child
 * by id in the order the constructor expects.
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

/** Stamp template layout template_compact_location_info. */
class CompactLocationInfoBinding(
    private val rootView: LinearLayoutCompat,
    val date0Time0: MaterialTextView,
    val fullAddress: MaterialTextView,
    val latLong: MaterialTextView,
    val mapImage: ShapeableImageView,
    val reportingTag: MaterialTextView,
    val shortAddress: MaterialTextView,
    val watermark: Watermark
) : ViewBinding {
    /**
     * Narrows the ViewBinding return type to LinearLayoutCompat, so callers reach the root without
     * a cast.
     */
    override fun getRoot(): LinearLayoutCompat = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CompactLocationInfoBinding {
            // Passing false stops the inflater from attaching, while parent can still supply
            // layout params for the root.
            val view = inflater.inflate(R.layout.template_compact_location_info, parent, false)
            // If attachToParent is true but parent is null, the view stays detached and no error
            // is raised.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * The root must be a LinearLayoutCompat, and every tcompact_l id must be found, because a
         * null from findViewById cannot reach the non-null constructor parameters.
         */
        @JvmStatic
        fun bind(view: View): CompactLocationInfoBinding = CompactLocationInfoBinding(
            view as LinearLayoutCompat,
            view.findViewById(R.id.tcompact_l_date0_time0),
            view.findViewById(R.id.tcompact_l_full_address),
            view.findViewById(R.id.tcompact_l_lat_long),
            view.findViewById(R.id.tcompact_l_map_image),
            view.findViewById(R.id.tcompact_l_reporting_tag),
            view.findViewById(R.id.tcompact_l_short_address),
            view.findViewById(R.id.tcompact_l_watermark)
        )
    }
}
