/*
 * Exposes the template_logo stamp's address lines, latitude and longitude with separate label
 * views, logo image, reporting tag and watermark as typed fields. inflate always ends in bind,
 * which casts the root and fills the constructor from tlogo ids, so both factories yield the same
 * fully populated object.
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

/** Stamp template layout template_logo. */
class LogoStampBinding(
    private val rootView: LinearLayoutCompat,
    val fullAddress: MaterialTextView,
    val latitude: MaterialTextView,
    val latitudeLabel: MaterialTextView,
    val logoImage: ShapeableImageView,
    val longitude: MaterialTextView,
    val longitudeLabel: MaterialTextView,
    val reportingTag: MaterialTextView,
    val shortAddress: MaterialTextView,
    val watermark: Watermark
) : ViewBinding {
    /**
     * Returns the LinearLayoutCompat root, the same instance that bind was given.
     */
    override fun getRoot(): LinearLayoutCompat = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LogoStampBinding {
            // If parent is null, the root gets no layout params from a parent, and attachToParent
            // has no effect on the next line.
            val view = inflater.inflate(R.layout.template_logo, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * Labels and values are separate text views, so setting a coordinate leaves its label
         * untouched.
         */
        @JvmStatic
        fun bind(view: View): LogoStampBinding = LogoStampBinding(
            view as LinearLayoutCompat,
            view.findViewById(R.id.tlogo_full_address),
            view.findViewById(R.id.tlogo_latitude),
            view.findViewById(R.id.tlogo_latitude_label),
            view.findViewById(R.id.tlogo_logo_image),
            view.findViewById(R.id.tlogo_longitude),
            view.findViewById(R.id.tlogo_longitude_label),
            view.findViewById(R.id.tlogo_reporting_tag),
            view.findViewById(R.id.tlogo_short_address),
            view.findViewById(R.id.tlogo_watermark)
        )
    }
}
