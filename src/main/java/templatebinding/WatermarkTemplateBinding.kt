/*
 * Binds the fragment_watermark_template layout. Each piece of data sits in a LinearLayoutCompat
 * block with its value text; latitude, longitude and time also have a title text, and the date
 * block carries a week text. inflate creates the tree and calls bind, which casts the root and
 * fills seventeen children from wm ids into the constructor.
 */
package templatebinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components.Watermark
import com.google.android.material.textview.MaterialTextView

/** Template 101 (layout fragment_watermark_template): address, coordinates, time, date and note blocks under the watermark. */
class WatermarkTemplateBinding(
    private val rootView: LinearLayoutCompat,
    val clRoot: LinearLayoutCompat,
    val tvWatermark: Watermark,
    val vAddress: LinearLayoutCompat,
    val tvAddress: MaterialTextView,
    val vLatitude: LinearLayoutCompat,
    val tvLatTitle: MaterialTextView,
    val tvLatitude: MaterialTextView,
    val vLongitude: LinearLayoutCompat,
    val tvLongTitle: MaterialTextView,
    val tvLongitude: MaterialTextView,
    val vTime: LinearLayoutCompat,
    val tvTimeTitle: MaterialTextView,
    val tvTime: MaterialTextView,
    val vDate: LinearLayoutCompat,
    val tvWeek: MaterialTextView,
    val tvDate: MaterialTextView,
    val tvNote: MaterialTextView
) : ViewBinding {
    /**
     * Returns the outer root, which may be distinct from clRoot.
     */
    override fun getRoot(): LinearLayoutCompat = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): WatermarkTemplateBinding {
            val view = inflater.inflate(R.layout.fragment_watermark_template, parent, false)
            // Adding after inflation keeps the new root as the return value, since inflating with
            // attach true would hand back parent.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * findViewById checks the view itself before its children. If the root carries the wm_root
         * id, clRoot is the root itself; otherwise clRoot is a separate child.
         */
        @JvmStatic
        fun bind(view: View): WatermarkTemplateBinding = WatermarkTemplateBinding(
            view as LinearLayoutCompat,
            view.findViewById(R.id.wm_root),
            view.findViewById(R.id.wm_watermark),
            view.findViewById(R.id.wm_address_block),
            view.findViewById(R.id.wm_address),
            view.findViewById(R.id.wm_latitude_block),
            view.findViewById(R.id.wm_latitude_title),
            view.findViewById(R.id.wm_latitude),
            view.findViewById(R.id.wm_longitude_block),
            view.findViewById(R.id.wm_longitude_title),
            view.findViewById(R.id.wm_longitude),
            view.findViewById(R.id.wm_time_block),
            view.findViewById(R.id.wm_time_title),
            view.findViewById(R.id.wm_time),
            view.findViewById(R.id.wm_date_block),
            view.findViewById(R.id.wm_week),
            view.findViewById(R.id.wm_date),
            view.findViewById(R.id.wm_note)
        )
    }
}
