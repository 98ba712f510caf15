/*
 * Handles three kinds of result coming back to HomeActivity, chosen by kind, and each branch casts
 * the untyped value it receives. Kind 0 takes a rating choice: 0 to 3 open FeedbackActivity with
 * that choice, and other values go to StoreHelper.rateUs. Kind 1 takes an AppUpdateInfo and starts
 * a flexible in-app update through the activity's update manager and intent sender launcher. Any
 * other kind takes an Exception from a location settings check and either launches its resolution
 * or shows a snackbar.
 */
package app.ui.callbacks

import android.content.Intent
import android.content.IntentSender
import androidx.activity.result.IntentSenderRequest
import com.google.android.gms.common.api.ResolvableApiException
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.FeedbackActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.HomeActivity
import app.log.LogHolder
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.firebase.crashlytics.FirebaseCrashlytics
import playcore.StoreHelper
import ui.SnackbarHelper

class HomeDialogCallback(
    private val activity: HomeActivity,
    private val kind: Int,
) : (Any?) -> Unit {

    /**
     * Callers must pass the type each kind expects: Int for 0, AppUpdateInfo for 1 and Exception
     * otherwise. A mismatched value makes the cast throw ClassCastException.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val choice = value as Int
                // Example: a choice of 2 opens FeedbackActivity with RateInfo=2, while 4 goes to
                // the store rating flow.
                if (choice in 0..3) {
                    val feedbackIntent = Intent(activity, FeedbackActivity::class.java)
                    feedbackIntent.putExtra("RateInfo", choice)
                    activity.startActivity(feedbackIntent)
                } else {
                    StoreHelper.rateUs(activity)
                }
            }
            1 -> {
                val appUpdateInfo = value as AppUpdateInfo
                // 2: an update is available
                if (appUpdateInfo.updateAvailability() == 2) {
                    // Only flexible updates are started; when only other update types are allowed,
                    // nothing happens.
                    if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                        try {
                            // updateManager must already be set, because !! throws a
                            // NullPointerException that the catch below does not handle.
                            val updateHandle = activity.updateManager!!
                            val updateHandler = activity.intentSenderLauncher
                            val updateOptions = AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE)
                            updateHandle.startUpdateFlowForResult(appUpdateInfo, updateHandler, updateOptions)
                        } catch (e: IntentSender.SendIntentException) {
                            val logger = LogHolder.tree
                            logger.tag("")
                            logger.debug("checkUpdate: ${e.message}")
                            val fireCrash = FirebaseCrashlytics.getInstance()
                            fireCrash.recordException(e)
                        }
                    }
                }
            }
            else -> {
                val exception = value as Exception
                if (exception is ResolvableApiException) {
                    try {
                        // The resolution of a ResolvableApiException is a PendingIntent's
                        // IntentSender, which permissionLauncher starts as an IntentSenderRequest.
                        val intentSender = exception.resolution
                        val intentRequest = IntentSenderRequest.Builder(intentSender).build()
                        activity.permissionLauncher.launch(intentRequest)
                    } catch (sendEx: IntentSender.SendIntentException) {
                        LogHolder.tree.error("Error launching settings: ${sendEx.message}")
                        val snackbarView = activity.binding.root
                        val snackbarMessage = activity.getString(R.string.txt_gps_is_not_on)
                        SnackbarHelper.showMessage(snackbarView, snackbarMessage)
                    }
                } else {
                    // Errors that cannot be resolved are only logged and reported to the user in a
                    // snackbar.
                    LogHolder.tree.error("Location settings error: ${exception.message}")
                    val snackbarView2 = activity.binding.root
                    val snackbarMessage2 = activity.getString(R.string.txt_unable_to_check_gps_settings)
                    SnackbarHelper.showMessage(snackbarView2, snackbarMessage2)
                }
            }
        }
    }
}
