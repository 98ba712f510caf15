/*
 * Holds typed references to the views of the fragment_item layout so callers skip repeated
 * lookups. inflate creates the layout detached, attaches it only when asked, and hands the root to
 * bind. bind casts the root to LinearLayout and looks up each child by id, throwing a
 * NullPointerException that names the first id it cannot find.
 */
package viewbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.google.android.material.slider.Slider
import com.google.android.material.textview.MaterialTextView

/** The map zoom sheet: a map preview, the zoom slider, its help text and the close button. */
class MapZoomBinding(
    private val rootView: LinearLayout,
    val buttonPlus: AppCompatImageView,
    val tvDetail: MaterialTextView,
    val map: FragmentContainerView,
    val sliderPrice: Slider
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MapZoomBinding {
            // Inflating with attachToRoot false returns the layout root itself rather than the
            // parent, which bind needs for its LinearLayout cast, while the parent still shapes
            // the root's layout params.
            val view = inflater.inflate(R.layout.fragment_item, parent, false)
            // With a null parent and attachToParent true, nothing is attached and the detached
            // view is still bound.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): MapZoomBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): MapZoomBinding = MapZoomBinding(
            view as LinearLayout,
            view.findViewById(R.id.buttonPlus) ?: missing(view, R.id.buttonPlus),
            view.findViewById(R.id.tvDetail) ?: missing(view, R.id.tvDetail),
            view.findViewById(R.id.map) ?: missing(view, R.id.map),
            view.findViewById(R.id.sliderPrice) ?: missing(view, R.id.sliderPrice)
        )

        private fun missing(view: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
