/*
 * Typed access to the address stamp layout's nine child views. Both inflate overloads create the
 * tree unattached and end in bind; the three-argument one first adds the tree to parent when
 * asked. bind resolves the ids in constructor order and throws at the first absent one.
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

/** The address stamp: map picture, addresses, coordinates, reporting tag and watermark. */
class LogoTemplateBinding(
    private val rootView: LinearLayout,
    val mapImage: ShapeableImageView,
    val shortAddress: MaterialTextView,
    val fullAddress: MaterialTextView,
    val latitude: MaterialTextView,
    val longitude: MaterialTextView,
    val formattedLatitudeText: MaterialTextView,
    val latLongInText: MaterialTextView,
    val reportingTag: MaterialTextView,
    val watermark: Watermark
) : ViewBinding {
    /**
     * Narrows ViewBinding's View return type to LinearLayout.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LogoTemplateBinding {
            // Passing parent only supplies layout params; attach false keeps the returned view as
            // this layout's root, not parent.
            val view = inflater.inflate(R.layout.template_address_overlay, parent, false)
            // With attachToParent true but a null parent, the view stays detached.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * Gives a detached tree, so the root's layout_ attributes are not applied.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LogoTemplateBinding = inflate(inflater, null, false)

        /**
         * A root of another class throws ClassCastException from the cast, before the first
         * lookup.
         */
        @JvmStatic
        fun bind(view: View): LogoTemplateBinding = LogoTemplateBinding(
            view as LinearLayout,
            view.findViewById(R.id.mapImage) ?: missing(view, R.id.mapImage),
            view.findViewById(R.id.shortAddress) ?: missing(view, R.id.shortAddress),
            view.findViewById(R.id.fullAddress) ?: missing(view, R.id.fullAddress),
            view.findViewById(R.id.latitude) ?: missing(view, R.id.latitude),
            view.findViewById(R.id.longitude) ?: missing(view, R.id.longitude),
            view.findViewById(R.id.formattedLatitudeText) ?: missing(view, R.id.formattedLatitudeText),
            view.findViewById(R.id.latLongInText) ?: missing(view, R.id.latLongInText),
            view.findViewById(R.id.reportingTag) ?: missing(view, R.id.reportingTag),
            view.findViewById(R.id.watermark) ?: missing(view, R.id.watermark)
        )

        /**
         * Returns Nothing, so the elvis at each lookup either yields the view or exits bind with
         * this NullPointerException.
         */
        private fun missing(view: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
