/*
 * Inflates activity_permission and collects its five permission rows, the continue button and the
 * settings hint into one object. The root must be a ConstraintLayout. Each child is looked up
 * through find, whose type parameter is inferred from the matching constructor parameter, so a
 * view of the wrong class fails with ClassCastException at that argument.
 */
package viewbinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components.ItemPermissionSwitch
import com.google.android.material.button.MaterialButton

/**
 * The permission screen: one switch row per permission, the continue button and the hint that
 * points to the system settings. The click code names the rows `...Item`, the result code
 * `...Switch`: one view each.
 */
class PermissionBinding(
    val root: ConstraintLayout,
    val cameraItem: ItemPermissionSwitch,
    val mediaItem: ItemPermissionSwitch,
    val locationItem: ItemPermissionSwitch,
    val audioItem: ItemPermissionSwitch,
    val notificationItem: ItemPermissionSwitch,
    val continueButton: MaterialButton,
    val settingsText: TextView
) : ViewBinding {
    /**
     * These getters return the same row objects as the matching Item properties, so anything set
     * through one name is seen through the other.
     */
    val cameraSwitch get() = cameraItem
    val mediaSwitch get() = mediaItem
    val locationSwitch get() = locationItem
    val audioSwitch get() = audioItem

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PermissionBinding {
            // With a null parent, the root's own layout_ attributes have no parent to be resolved
            // against until the view is attached elsewhere.
            val view = inflater.inflate(R.layout.activity_permission, null, false)
            return PermissionBinding(
                view as ConstraintLayout,
                find(view, R.id.permCamera), find(view, R.id.permMedia), find(view, R.id.permLocation),
                find(view, R.id.permAudio), find(view, R.id.permNotification),
                find(view, R.id.permContinue), find(view, R.id.permSettingsText)
            )
        }

        private fun <T : View> find(root: View, id: Int): T = root.findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
