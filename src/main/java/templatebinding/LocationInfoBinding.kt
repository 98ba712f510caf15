/*
 * Binds the layout named watermark, exposing altitude, compass, magnetic, date, coordinates,
 * location, note and numbering text, two divider text views, a map image, the infoList and
 * rightGroup containers, and the Watermark component. inflate and bind share one path: build or
 * receive the tree, cast its root, then look up fifteen children by watermark-prefixed ids.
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

/** Stamp template layout watermark. */
class LocationInfoBinding(
    private val rootView: LinearLayoutCompat,
    val altitudeText: MaterialTextView,
    val compass0: MaterialTextView,
    val dateText: MaterialTextView,
    val dividerFour: MaterialTextView,
    val dividerThree: MaterialTextView,
    val infoList: LinearLayoutCompat,
    val latitudeText: MaterialTextView,
    val locationText: MaterialTextView,
    val longitudeText: MaterialTextView,
    val magnetic0: MaterialTextView,
    val mapImage: ShapeableImageView,
    val noteText: MaterialTextView,
    val numbering: MaterialTextView,
    val rightGroup: LinearLayoutCompat,
    val watermark: Watermark
) : ViewBinding {
    /**
     * Hands back the root that bind cast, with its concrete type.
     */
    override fun getRoot(): LinearLayoutCompat = rootView

    companion object {
        /**
         * Static for Java callers; Kotlin callers reach it through the companion either way.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LocationInfoBinding {
            val view = inflater.inflate(R.layout.watermark, parent, false)
            if (attachToParent) parent?.addView(view)
            // Binds the inflated root rather than parent, so the lookups run in this layout's own
            // tree even after it joins a larger one.
            return bind(view)
        }

        /**
         * The Watermark field comes from the id watermark_watermark. The dividers are looked up as
         * text views, so the layout must declare them with that class.
         */
        @JvmStatic
        fun bind(view: View): LocationInfoBinding = LocationInfoBinding(
            view as LinearLayoutCompat,
            view.findViewById(R.id.watermark_altitude_text),
            view.findViewById(R.id.watermark_compass0),
            view.findViewById(R.id.watermark_date_text),
            view.findViewById(R.id.watermark_divider_four),
            view.findViewById(R.id.watermark_divider_three),
            view.findViewById(R.id.watermark_info_list),
            view.findViewById(R.id.watermark_latitude_text),
            view.findViewById(R.id.watermark_location_text),
            view.findViewById(R.id.watermark_longitude_text),
            view.findViewById(R.id.watermark_magnetic0),
            view.findViewById(R.id.watermark_map_image),
            view.findViewById(R.id.watermark_note_text),
            view.findViewById(R.id.watermark_numbering),
            view.findViewById(R.id.watermark_right_group),
            view.findViewById(R.id.watermark_watermark)
        )
    }
}
