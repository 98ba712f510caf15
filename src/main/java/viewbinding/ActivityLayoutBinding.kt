/*
 * Typed access to one inflated layout's views. inflate builds the tree and hands its root to bind.
 * bind finds each child by id, wraps the switchItem child in its own SwitchItemBinding, and throws
 * at the first id it cannot find.
 */
package viewbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.google.android.material.textview.MaterialTextView

/** The date or time format sheet: its title, the custom-format switch and the row that opens the format list. */
class ActivityLayoutBinding(
    private val rootView: LinearLayout,
    val icon: AppCompatImageView,
    val title: MaterialTextView,
    val subtitle: MaterialTextView,
    val row: LinearLayout,
    val switchItem: SwitchItemBinding
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityLayoutBinding {
            // Inflating unattached still uses parent for layout params. It also returns this
            // layout's root rather than parent, which is what bind needs.
            val view = inflater.inflate(R.layout.fragment_time_format, parent, false)
            // A null parent turns attachToParent into a no-op.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityLayoutBinding = inflate(inflater, null, false)

        /**
         * A root that is not a LinearLayout fails the cast with ClassCastException before any
         * lookup runs.
         */
        @JvmStatic
        fun bind(view: View): ActivityLayoutBinding = ActivityLayoutBinding(
            view as LinearLayout,
            view.findViewById(R.id.icon) ?: missing(view, R.id.icon),
            view.findViewById(R.id.title) ?: missing(view, R.id.title),
            view.findViewById(R.id.subtitle) ?: missing(view, R.id.subtitle),
            view.findViewById(R.id.row) ?: missing(view, R.id.row),
            SwitchItemBinding.bind(view.findViewById(R.id.switchItem) ?: missing(view, R.id.switchItem))
        )

        /**
         * Returns Nothing so it can sit on the right of each elvis; the message gives the full
         * resource name of the absent id.
         */
        private fun missing(view: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
