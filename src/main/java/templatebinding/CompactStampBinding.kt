/*
 * Wraps the fragment_compact_stamp layout, whose root is a plain LinearLayout holding a
 * LinearLayoutCompat background and text views for date, time, address and coordinates. A caller
 * gets a binding either from inflate, which creates the tree and defers to bind, or from bind on a
 * tree it already has; both paths end in the same id lookups.
 */
package templatebinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components.Watermark
import com.google.android.material.textview.MaterialTextView

/** Stamp template layout fragment_compact_stamp. */
class CompactStampBinding(
    private val rootView: LinearLayout,
    val customDate: MaterialTextView,
    val customTime: MaterialTextView,
    val fullAddress: MaterialTextView,
    val latLong: MaterialTextView,
    val latitude: MaterialTextView,
    val longitude: MaterialTextView,
    val stampBackground: LinearLayoutCompat,
    val watermark: Watermark
) : ViewBinding {
    /**
     * Returns the root as LinearLayout, matching the cast in bind rather than LinearLayoutCompat.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CompactStampBinding {
            val view = inflater.inflate(R.layout.fragment_compact_stamp, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * The view must be a LinearLayout or the cast fails. Every fcompact_s id must resolve
         * under it, since a missing one gives null, which the non-null parameters reject.
         */
        @JvmStatic
        fun bind(view: View): CompactStampBinding = CompactStampBinding(
            view as LinearLayout,
            view.findViewById(R.id.fcompact_s_custom_date),
            view.findViewById(R.id.fcompact_s_custom_time),
            view.findViewById(R.id.fcompact_s_full_address),
            view.findViewById(R.id.fcompact_s_lat_long),
            view.findViewById(R.id.fcompact_s_latitude),
            view.findViewById(R.id.fcompact_s_longitude),
            view.findViewById(R.id.fcompact_s_stamp_background),
            view.findViewById(R.id.fcompact_s_watermark)
        )
    }
}
