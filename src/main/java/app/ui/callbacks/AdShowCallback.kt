/*
 * Resumes the permission screen after its interstitial: when the ad manager reports the ad
 * dismissed, onAdDismissed calls setupUi on that screen.
 */
package app.ui.callbacks

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.PermissionActivity
import listeners.AdShowListener

/**
 * After the permission screen's interstitial (kind 0 from the plain continue, 1 after the location
 * check): the screen goes on.
 */
class AdShowCallback(private val activity: PermissionActivity, private val kind: Int) : AdShowListener {
    override fun onAdDismissed() {
        activity.setupUi()
    }
}
