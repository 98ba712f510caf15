/*
 * Keeps typed references to the template_twenty_two stamp's note, date, time, address,
 * coordinates, reporting tag and logo image, the layoutLatLong and template22 groups, a spacer and
 * the watermark. inflate builds the tree and passes it to bind, which resolves the ttwenty_tw ids
 * into the constructor, so a binding always has all eleven children set.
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

/** Stamp template layout template_twenty_two. */
class TemplateTwentyTwoBinding(
    private val rootView: LinearLayoutCompat,
    val customNote: MaterialTextView,
    val date0: MaterialTextView,
    val fullAddress: MaterialTextView,
    val latLong: MaterialTextView,
    val layoutLatLong: LinearLayoutCompat,
    val logoImage: ShapeableImageView,
    val reportingTag: MaterialTextView,
    val space: View,
    val template22: LinearLayoutCompat,
    val time0: MaterialTextView,
    val watermark: Watermark
) : ViewBinding {
    /**
     * Returns the LinearLayoutCompat root, which is distinct from the template22 child.
     */
    override fun getRoot(): LinearLayoutCompat = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TemplateTwentyTwoBinding {
            val view = inflater.inflate(R.layout.template_twenty_two, parent, false)
            if (attachToParent) parent?.addView(view)
            // bind searches the inflated view, whether or not it was attached.
            return bind(view)
        }

        /**
         * space is typed as plain View, so a widget of any class with that id is accepted; all the
         * other children must be of their declared classes.
         */
        @JvmStatic
        fun bind(view: View): TemplateTwentyTwoBinding = TemplateTwentyTwoBinding(
            view as LinearLayoutCompat,
            view.findViewById(R.id.ttwenty_tw_custom_note),
            view.findViewById(R.id.ttwenty_tw_date0),
            view.findViewById(R.id.ttwenty_tw_full_address),
            view.findViewById(R.id.ttwenty_tw_lat_long),
            view.findViewById(R.id.ttwenty_tw_layout_lat_long),
            view.findViewById(R.id.ttwenty_tw_logo_image),
            view.findViewById(R.id.ttwenty_tw_reporting_tag),
            view.findViewById(R.id.ttwenty_tw_space),
            view.findViewById(R.id.ttwenty_tw_template22),
            view.findViewById(R.id.ttwenty_tw_time0),
            view.findViewById(R.id.ttwenty_tw_watermark)
        )
    }
}
