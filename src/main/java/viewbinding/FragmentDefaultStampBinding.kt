/*
 * Typed access to the default stamp's thirteen child views. Both inflate overloads end in bind:
 * the short one creates a detached tree, and the long one may add the tree to parent after
 * inflating. bind looks up each id and throws at the first absent one, so a returned binding
 * always holds every view.
 */
package viewbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components.Watermark
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

/** The default stamp: map picture, addresses, coordinates, custom date and time rows, reporting tag, watermark. */
class FragmentDefaultStampBinding(
    private val rootView: LinearLayout,
    val mapImage: ShapeableImageView,
    val shortAddress: MaterialTextView,
    val fullAddress: MaterialTextView,
    val latitude: MaterialTextView,
    val longitude: MaterialTextView,
    val latLongLabel: MaterialTextView,
    val latLongValue: MaterialTextView,
    val compassLiner: LinearLayout,
    val customDate: MaterialTextView,
    val counterLiner: LinearLayout,
    val customTime: MaterialTextView,
    val reportingTag: MaterialTextView,
    val watermark: Watermark
) : ViewBinding {
    /**
     * Returned as LinearLayout, which narrows ViewBinding's View return type.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentDefaultStampBinding {
            // attach false keeps the returned view as this layout's root; with true, inflate would
            // hand back parent instead.
            val view = inflater.inflate(R.layout.fragment_default_stamp, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentDefaultStampBinding = inflate(inflater, null, false)

        /**
         * The root must be a LinearLayout, or the cast throws before any lookup. mapImage,
         * shortAddress, fullAddress, latitude, longitude, reportingTag and watermark are the same
         * ids the address and compact stamp bindings look up, each within its own layout.
         */
        @JvmStatic
        fun bind(view: View): FragmentDefaultStampBinding = FragmentDefaultStampBinding(
            view as LinearLayout,
            view.findViewById(R.id.mapImage) ?: missing(view, R.id.mapImage),
            view.findViewById(R.id.shortAddress) ?: missing(view, R.id.shortAddress),
            view.findViewById(R.id.fullAddress) ?: missing(view, R.id.fullAddress),
            view.findViewById(R.id.latitude) ?: missing(view, R.id.latitude),
            view.findViewById(R.id.longitude) ?: missing(view, R.id.longitude),
            view.findViewById(R.id.latLongLabel) ?: missing(view, R.id.latLongLabel),
            view.findViewById(R.id.latLongValue) ?: missing(view, R.id.latLongValue),
            view.findViewById(R.id.compassLiner) ?: missing(view, R.id.compassLiner),
            view.findViewById(R.id.customDate) ?: missing(view, R.id.customDate),
            view.findViewById(R.id.counterLiner) ?: missing(view, R.id.counterLiner),
            view.findViewById(R.id.customTime) ?: missing(view, R.id.customTime),
            view.findViewById(R.id.reportingTag) ?: missing(view, R.id.reportingTag),
            view.findViewById(R.id.watermark) ?: missing(view, R.id.watermark)
        )

        /**
         * Never returns. The NullPointerException message uses getResourceName, which gives the id
         * in its package:type/entry form.
         */
        private fun missing(view: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
