/*
 * Gives typed access to the template_constraint stamp: logo image, note, date and time, address,
 * coordinates, reporting tag and watermark, plus the LinearLayoutCompat groups layout, mapView and
 * template22. inflate produces the tree, and bind resolves the eleven tconstrain children into the
 * constructor, so a binding is complete as soon as it exists.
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

/** Stamp template layout template_constraint. */
class ConstraintStampBinding(
    private val rootView: LinearLayoutCompat,
    val allinfoLogoImage: ShapeableImageView,
    val customNote: MaterialTextView,
    val date0: MaterialTextView,
    val fullAddress: MaterialTextView,
    val latLong: MaterialTextView,
    val layout: LinearLayoutCompat,
    val mapView: LinearLayoutCompat,
    val reportingTag: MaterialTextView,
    val template22: LinearLayoutCompat,
    val time0: MaterialTextView,
    val watermark: Watermark
) : ViewBinding {
    /**
     * Always the same root view that bind received, typed as LinearLayoutCompat.
     */
    override fun getRoot(): LinearLayoutCompat = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ConstraintStampBinding {
            val view = inflater.inflate(R.layout.template_constraint, parent, false)
            // Attaching here, after inflating with false, places the view just as the inflater
            // would, but the method still gets the inflated root; inflating with attach true would
            // return parent instead.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): ConstraintStampBinding = ConstraintStampBinding(
            view as LinearLayoutCompat,
            view.findViewById(R.id.tconstrain_allinfo_logo_image),
            view.findViewById(R.id.tconstrain_custom_note),
            view.findViewById(R.id.tconstrain_date0),
            view.findViewById(R.id.tconstrain_full_address),
            view.findViewById(R.id.tconstrain_lat_long),
            view.findViewById(R.id.tconstrain_layout),
            view.findViewById(R.id.tconstrain_map_view),
            view.findViewById(R.id.tconstrain_reporting_tag),
            view.findViewById(R.id.tconstrain_template22),
            view.findViewById(R.id.tconstrain_time0),
            view.findViewById(R.id.tconstrain_watermark)
        )
    }
}
