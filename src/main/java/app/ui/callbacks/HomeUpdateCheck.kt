package app.ui.callbacks

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.MyApplication
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.HomeActivity
import app.core.UpdateManagerFactory
import app.encoding.BitmapEncoder
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that checks for an app update; it waits on BitmapEncoder first, then asks the
 * update manager only when the installed version is older than the stored latest version.
 */
class HomeUpdateCheck(private val homeActivity: HomeActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        updateChecker()
    }

    private suspend fun updateChecker() {
        BitmapEncoder.awaitBeforeUpdateCheck()
        if (MyApplication.versionCode3.value < homeActivity.prefs().getLatestVersion()) {
            val manager = UpdateManagerFactory.create(homeActivity)
            homeActivity.appUpdateManager = manager
            if (manager != null) {
                val task = manager.requestUpdateInfo()
                if (task != null) {
                    task.addOnSuccessListener(TaskSuccessListener(HomeTaskCallback(homeActivity, 1), 0))
                }
            }
            // Runs whenever the version is older, even if create returned null, so a null manager
            // throws here.
            homeActivity.appUpdateManager!!.registerListener(homeActivity.installStateListener)
        }
    }

}
