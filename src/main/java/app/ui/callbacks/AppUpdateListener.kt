/*
 * Turns Play in-app update install states into home-screen feedback. While the update downloads, a
 * progress bar shows the percentage. Once it has downloaded, the bar is hidden and an indefinite
 * snackbar offers an install action. Cancelled and all other states are only logged. Progress bar
 * changes are posted to the activity's lifecycle scope on the main dispatcher, so they run on the
 * UI thread and stop if the activity is destroyed.
 */
package app.ui.callbacks

import androidx.lifecycle.lifecycleScope
import app.log.LogHolder
import ui.SnackbarHelper
import app.util.gone
import app.util.visible
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.model.InstallStatus
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.HomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppUpdateListener(val activity: HomeActivity) {

    fun onStateUpdate(state: InstallState) {
        when (state.installStatus()) {
            InstallStatus.DOWNLOADING -> {
                val totalBytes = state.totalBytesToDownload()
                // Skips progress while the total is unknown (zero or negative), which also avoids
                // dividing by zero.
                if (totalBytes > 0) {
                    val downloadedBytes = state.bytesDownloaded()
                    // Multiplies before dividing so Long integer division keeps precision: 30 of
                    // 120 bytes gives 3000 / 120 = 25, while 30 / 120 * 100 would give 0.
                    val progress = (downloadedBytes * 100 / totalBytes).toInt()
                    activity.lifecycleScope.launch(Dispatchers.Main) {
                        activity.binding.updateProgress.run {
                            visible()
                            setProgressCompat(progress, true)
                        }
                    }

                }
            }

            InstallStatus.DOWNLOADED -> {
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    activity.binding.updateProgress.apply {
                        gone()
                    }

                }
                // The snackbar is indefinite, so it stays until the action is tapped or it is
                // dismissed; its action is a DialogCallback built with mode 0.
                SnackbarHelper.showSnackbarWithOptions(
                    view = activity.binding.root,
                    message = activity.getString(R.string.update_downloaded),
                    duration = Snackbar.LENGTH_INDEFINITE,
                    actionText = activity.getString(R.string.install),
                    action = DialogCallback(activity, 0)
                )
            }

            // A cancelled download is only logged.
            InstallStatus.CANCELED -> {
                LogHolder.logger.apply {
                    setTag("TAG");log("appUpdateListener: CANCELED")
                }

            }

            else -> {
                LogHolder.logger.apply {
                    setTag("TAG");log("appUpdateListener: elseconditions")
                }

            }
        }

    }
}
