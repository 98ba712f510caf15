/*
 * Inflates one item_selection_row and wraps its root LinearLayout together with the title, switch
 * and two image views, for use as a list row.
 */
package viewbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.textview.MaterialTextView

/**
 * A file-name part row (layout item_selection_row): its title, the on/off switch, the customise
 * button and the drag handle.
 */
class SelectionRowBinding(
    val rootLayout: LinearLayout,
    val headers: MaterialTextView,
    val client: MaterialSwitch,
    val requestBody: AppCompatImageView,
    val method: AppCompatImageView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootLayout

    companion object {
        /** Inflated detached from parent; the list attaches it. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): SelectionRowBinding {
            // The parent is passed only so that the row's root gets layout params built for that
            // parent. With attachToRoot false, the returned view is the row root itself, which the
            // LinearLayout cast below needs.
            val view = inflater.inflate(R.layout.item_selection_row, parent, false)
            return SelectionRowBinding(
                view as LinearLayout,
                view.findViewById(R.id.rowTitle),
                view.findViewById(R.id.rowSwitch),
                view.findViewById(R.id.rowCustomize),
                view.findViewById(R.id.rowHandle)
            )
        }
    }
}
