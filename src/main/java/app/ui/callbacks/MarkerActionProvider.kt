/*
 * A function object whose action depends on kind. Kinds 0 and 2 save the marker settings. Kind 1
 * tints the content view with a color resource resolved against the current theme. Any other kind
 * shows a rewarded ad with a listener of kind 2.
 */
package app.ui.callbacks

import app.feature.dispatch.AdLoadListener
import android.content.res.ColorStateList
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.MarkerActivity

class MarkerActionProvider(
    private val activity: MarkerActivity,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                activity.saveMarkerSettings()
            }

            1 -> {
                // Passing the theme lets themed color resources resolve.
                val color = activity.binding.root.context.resources.getColor(
                    2131100590,
                    activity.binding.root.context.theme
                )
                val colorStateList: ColorStateList = ColorStateList.valueOf(color)
                activity.binding.contentView.setBackgroundTintList(colorStateList)
            }
            2 -> {
                activity.saveMarkerSettings()
            }

            else -> {
                activity.adManager.showReward(activity, AdLoadListener(activity, 2))
            }
        }
    }
}
