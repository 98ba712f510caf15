/*
 * Runs when the location-settings check succeeds: it shows the permission screen's interstitial
 * with an AdShowCallback of kind 1, and that callback's dismissal continues the screen.
 */
package app.ui.callbacks

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.PermissionActivity

/** Location services are on (the settings check passed): show the interstitial, then go on. */
class LocationEnableCallback(private val activity: PermissionActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        activity.adManager.showInterstitial(activity, AdShowCallback(activity, 1))
    }
}
