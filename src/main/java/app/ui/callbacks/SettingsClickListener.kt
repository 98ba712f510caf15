/*
 * A long press starts loading a rewarded ad, sets the settings screen's isLocked flag and shows
 * its first label. It returns true to consume the event.
 */
package app.ui.callbacks

import android.view.View
import app.util.visible
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.SettingsActivity

class SettingsClickListener(private val settingsActivity: SettingsActivity) :
    View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        settingsActivity.adsManager().loadReward(settingsActivity, null)
        settingsActivity.isLocked = true
        settingsActivity.binding.labelOne.visible()
        return true
    }
}
