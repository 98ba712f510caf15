/*
 * Wraps the reward sheet's inflated LinearLayout and its four children. inflate loads
 * activity_layout, adds it to the parent only when asked, then bind looks up each child by id. A
 * missing child stops construction with a NullPointerException naming the resource.
 */
package layoutbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

/** The reward sheet: what the unlock gives, the coin shortcut, and the watch-ad and premium buttons. */
class ActivityLayoutBinding(
    private val rootView: LinearLayout,
    val descriptionText: MaterialTextView,
    val coinsText: MaterialTextView,
    val rewardButton: MaterialButton,
    val confirmButton: MaterialButton
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityLayoutBinding {
            // Inflating against the parent with attachToRoot false, then adding the view
            // afterwards, still gives the root the parent's layout params, and the binding is
            // built from the same view either way.
            val view = inflater.inflate(R.layout.activity_layout, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityLayoutBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): ActivityLayoutBinding = ActivityLayoutBinding(
            view as LinearLayout,
            view.findViewById(R.id.descriptionText) ?: missing(view, R.id.descriptionText),
            view.findViewById(R.id.coinsText) ?: missing(view, R.id.coinsText),
            view.findViewById(R.id.rewardButton) ?: missing(view, R.id.rewardButton),
            view.findViewById(R.id.confirmButton) ?: missing(view, R.id.confirmButton)
        )

        private fun missing(view: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
