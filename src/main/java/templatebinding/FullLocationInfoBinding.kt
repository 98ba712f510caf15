/*
 * Collects the views of the template_full_location_info stamp: compass and magnetic readings, date
 * and time, full and short address, latitude and longitude with their containers, map image and
 * watermark. inflate builds the tree, then bind looks up each child by its tfull_loca id and
 * passes them in constructor order; callers then write values straight into the fields.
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

/** Stamp template layout template_full_location_info. */
class FullLocationInfoBinding(
    private val rootView: LinearLayoutCompat,
    val compass0: MaterialTextView,
    val date0: MaterialTextView,
    val dateContainer: LinearLayoutCompat,
    val fullAddress: MaterialTextView,
    val latLongContainer: LinearLayoutCompat,
    val latitude: MaterialTextView,
    val longitude: MaterialTextView,
    val magnetic0: MaterialTextView,
    val mapImage: ShapeableImageView,
    val shortAddress: MaterialTextView,
    val time0: View,
    val watermark: Watermark
) : ViewBinding {
    /**
     * Returns the root captured by bind, already cast to LinearLayoutCompat.
     */
    override fun getRoot(): LinearLayoutCompat = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FullLocationInfoBinding {
            // The parent, when present, only lends layout params here; attaching is left to the
            // next line.
            val view = inflater.inflate(R.layout.template_full_location_info, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * time0 is typed as plain View, so any widget with the tfull_loca_time0 id is accepted.
         * The other children must match their declared classes, and none may be missing.
         */
        @JvmStatic
        fun bind(view: View): FullLocationInfoBinding = FullLocationInfoBinding(
            view as LinearLayoutCompat,
            view.findViewById(R.id.tfull_loca_compass0),
            view.findViewById(R.id.tfull_loca_date0),
            view.findViewById(R.id.tfull_loca_date_container),
            view.findViewById(R.id.tfull_loca_full_address),
            view.findViewById(R.id.tfull_loca_lat_long_container),
            view.findViewById(R.id.tfull_loca_latitude),
            view.findViewById(R.id.tfull_loca_longitude),
            view.findViewById(R.id.tfull_loca_magnetic0),
            view.findViewById(R.id.tfull_loca_map_image),
            view.findViewById(R.id.tfull_loca_short_address),
            view.findViewById(R.id.tfull_loca_time0),
            view.findViewById(R.id.tfull_loca_watermark)
        )
    }
}
