/*
 * When permissions are missing, it opens the permission screen and returns, so the location check
 * is skipped. With permissions granted, location turned off and no app-open ad loading, it asks
 * the location helper to check settings, passing dialog callbacks of kinds 3 and 2.
 */
package app.ui.callbacks

import android.content.Intent
import androidx.core.location.LocationManagerCompat
import app.ads2.AppOpenAdManager
import kotlinx.coroutines.yield
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.HomeActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.PermissionActivity

/**
 * Startup checks for the home screen; yields once before running.
 */
class HomeStartupCoroutine(private val activity: HomeActivity) {
    suspend fun run() {
        yield()

        with(activity) {
            // Check essential permissions
            if (!permissionManager.hasPermissions()) {
                startActivity(Intent(this, PermissionActivity::class.java))
                return
            }

            // Check GPS status
            if (!LocationManagerCompat.isLocationEnabled(locationHelper.locationManager) && !AppOpenAdManager.isLoadingAppOpen) {
                locationHelper.checkSettings(
                    DialogCallback(this, 3)::run,
                    HomeDialogCallback(this, 2)
                )
            }
        }
    }
}
