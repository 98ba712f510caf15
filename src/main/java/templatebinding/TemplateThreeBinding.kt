/*
 * Binds the template_three stamp. It splits into leftGroup and rightGroup containers plus a
 * details container and a template3 group, with text for date and time, time, coordinates,
 * location, note and numbering, a map image, two dividers and the watermark. inflate builds the
 * tree and hands it to bind, which casts the root and looks up fifteen tthree ids in constructor
 * order.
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

/** Stamp template layout template_three. */
class TemplateThreeBinding(
    private val rootView: LinearLayoutCompat,
    val date0Time0: MaterialTextView,
    val dividerFour: ShapeableImageView,
    val dividerThree: LinearLayoutCompat,
    val latitudeText: MaterialTextView,
    val leftGroup: LinearLayoutCompat,
    val locationText: MaterialTextView,
    val longitudeText: MaterialTextView,
    val mapImage: ShapeableImageView,
    val noteText: MaterialTextView,
    val numbering: MaterialTextView,
    val rightGroup: LinearLayoutCompat,
    val template3: LinearLayoutCompat,
    val templateDetailsContainer: LinearLayoutCompat,
    val timeText: MaterialTextView,
    val watermark: Watermark
) : ViewBinding {
    /**
     * The root returned is the one bind received, not template3, which is a separate child.
     */
    override fun getRoot(): LinearLayoutCompat = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TemplateThreeBinding {
            // Attach is forced to false so this call returns the new root instead of parent.
            val view = inflater.inflate(R.layout.template_three, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * The dividers differ in class: dividerFour is a ShapeableImageView and dividerThree a
         * LinearLayoutCompat. Each id must point to a view of that class for the lookup to
         * succeed.
         */
        @JvmStatic
        fun bind(view: View): TemplateThreeBinding = TemplateThreeBinding(
            view as LinearLayoutCompat,
            view.findViewById(R.id.tthree_date0_time0),
            view.findViewById(R.id.tthree_divider_four),
            view.findViewById(R.id.tthree_divider_three),
            view.findViewById(R.id.tthree_latitude_text),
            view.findViewById(R.id.tthree_left_group),
            view.findViewById(R.id.tthree_location_text),
            view.findViewById(R.id.tthree_longitude_text),
            view.findViewById(R.id.tthree_map_image),
            view.findViewById(R.id.tthree_note_text),
            view.findViewById(R.id.tthree_numbering),
            view.findViewById(R.id.tthree_right_group),
            view.findViewById(R.id.tthree_template3),
            view.findViewById(R.id.tthree_template_details_container),
            view.findViewById(R.id.tthree_time_text),
            view.findViewById(R.id.tthree_watermark)
        )
    }
}
