/*
 * Gives typed handles to the template_map stamp. Its LinearLayoutCompat root holds a
 * ConstraintLayout child, the map container and image, stamp background, template17 group, note,
 * date and time, address, coordinates and watermark. Both inflate and bind finish in the same
 * constructor call, with views found by tmap ids.
 */
package templatebinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components.Watermark
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

/** Stamp template layout template_map. */
class MapStampBinding(
    private val rootView: LinearLayoutCompat,
    val constraintRoot: ConstraintLayout,
    val customNote: MaterialTextView,
    val date0Time0: MaterialTextView,
    val fullAddress: MaterialTextView,
    val latLong: MaterialTextView,
    val mapContainer: LinearLayoutCompat,
    val mapImage: ShapeableImageView,
    val stampBackground: LinearLayoutCompat,
    val template17: LinearLayoutCompat,
    val watermark: Watermark
) : ViewBinding {
    /**
     * The root is the outer LinearLayoutCompat, not constraintRoot, which is a separate child
     * found by id.
     */
    override fun getRoot(): LinearLayoutCompat = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MapStampBinding {
            val view = inflater.inflate(R.layout.template_map, parent, false)
            // Done by hand because inflating with attach true would return parent, not this
            // layout's root.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * Fails at once if the root is not a LinearLayoutCompat or any tmap id is absent, rather
         * than leaving a half-filled binding.
         */
        @JvmStatic
        fun bind(view: View): MapStampBinding = MapStampBinding(
            view as LinearLayoutCompat,
            view.findViewById(R.id.tmap_constraint_root),
            view.findViewById(R.id.tmap_custom_note),
            view.findViewById(R.id.tmap_date0_time0),
            view.findViewById(R.id.tmap_full_address),
            view.findViewById(R.id.tmap_lat_long),
            view.findViewById(R.id.tmap_map_container),
            view.findViewById(R.id.tmap_map_image),
            view.findViewById(R.id.tmap_stamp_background),
            view.findViewById(R.id.tmap_template17),
            view.findViewById(R.id.tmap_watermark)
        )
    }
}
