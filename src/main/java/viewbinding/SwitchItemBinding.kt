/*
 * Binds the item_format_switch layout: a LinearLayout holding a label, a MaterialSwitch and an
 * info icon. inflate builds the layout detached, attaches it only when asked and when a parent
 * exists, then calls bind. bind also works on any copy of the layout that is already inflated, and
 * it throws a NullPointerException naming the first of textView, formatSwitch or infoIcon it
 * cannot find.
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

/** A setting row with a switch and an info icon. */
class SwitchItemBinding(
    private val rootView: LinearLayout,
    val textView: MaterialTextView,
    val switch: MaterialSwitch,
    val infoIcon: AppCompatImageView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SwitchItemBinding {
            val view = inflater.inflate(R.layout.item_format_switch, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): SwitchItemBinding = inflate(inflater, null, false)

        /**
         * The switch property is read from the formatSwitch id, not from an id named switch, so
         * layout edits must keep that id.
         */
        @JvmStatic
        fun bind(view: View): SwitchItemBinding = SwitchItemBinding(
            view as LinearLayout,
            view.findViewById(R.id.textView) ?: missing(view, R.id.textView),
            view.findViewById(R.id.formatSwitch) ?: missing(view, R.id.formatSwitch),
            view.findViewById(R.id.infoIcon) ?: missing(view, R.id.infoIcon)
        )

        private fun missing(view: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
