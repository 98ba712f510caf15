package app.ui.callbacks

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.MyApplication
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.HomeActivity
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import kotlinx.coroutines.yield
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that checks for an app update; it yields once, then asks the
 * update manager only when the installed version is older than the stored latest version.
 */
class HomeUpdateCheck(private val homeActivity: HomeActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        updateChecker()
    }

    private suspend fun updateChecker() {
        yield()
        if (MyApplication.versionCode3.value < homeActivity.prefs.latestVersion) {
            val manager = AppUpdateManagerFactory.create(homeActivity)
            homeActivity.updateManager = manager
            if (manager != null) {
                val task = manager.appUpdateInfo
                if (task != null) {
                    task.addOnSuccessListener { HomeDialogCallback(homeActivity, 1).invoke(it) }
                }
            }
            // Runs whenever the version is older, even if create returned null, so a null manager
            // throws here.
            homeActivity.updateManager!!.registerListener(homeActivity.appUpdateListener)
        }
    }

}
