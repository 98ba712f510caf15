/*
 * Adapts several Android and Play services callback interfaces to one object that forwards each
 * event to the activity, controller or function held in target. For activity results, kind picks
 * the handler: a picked image URI is persisted as the marker or logo image, and an OK result is
 * passed to the media screen. Inset changes hide the system bars again, a failed or cancelled task
 * opens the app's store page, and success values are handed to a function.
 */
package app.ui.callbacks

import app.log.LogHolder
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.MarkerActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.MediaActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.TemplateSettingsActivity

/**
 * One listener object serves many callback interfaces; target is cast to a different type per
 * method, and for onActivityResult also per kind, so a wrong pairing fails with
 * ClassCastException. (The first commit also merged three in-app-messaging library callbacks
 * into this class; nothing in the app builds those, and the library has its own.)
 */
class ActivityCallbacks(
    val target: Any,
    val kind: Int,
) : OnSuccessListener<Any?>,
    ActivityResultCallback<Any?>,
    OnApplyWindowInsetsListener,
    OnCompleteListener<Any?> {

    /**
     * Kind 1 and any kind other than 2 expect a nullable Uri from a content picker, while kind 2
     * expects an ActivityResult, so the launcher's contract must match the kind.
     */
    override fun onActivityResult(value: Any?) {
        when (kind) {
            1 -> {
                val activity = target as MarkerActivity
                val uri = value as Uri?
                if (uri != null) {
                    try {
                        val resolver = activity.contentResolver
                        // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, and persisting it keeps the
                        // stored URI string readable after a restart. If this throws
                        // SecurityException, the preference update and the reload below are
                        // skipped, but the URI is still logged.
                        resolver.takePersistableUriPermission(uri, 1)
                        activity.sharedPref.markerUriImg = uri.toString()
                        activity.loadMarkerImage()
                    } catch (e1: SecurityException) {
                        e1.printStackTrace()
                    }
                    val logger = LogHolder.logger
                    logger.tag("registerForAct")
                    logger.log("selectedImageUri: " + uri)
                }
            }

            2 -> {
                val activity = target as MediaActivity
                val result = value as ActivityResult
                // -1 is Activity.RESULT_OK, so cancelled and other result codes are ignored.
                if (result.resultCode == -1) {
                    try {
                        activity.onResultOk()
                    } catch (e1: Exception) {
                    }
                }
            }

            else -> {
                val activity = target as TemplateSettingsActivity
                val uri = value as Uri?
                if (uri != null) {
                    try {
                        val resolver = activity.contentResolver
                        // Works the same as kind 1, but here the URI becomes the logo image and no
                        // reload is triggered.
                        resolver.takePersistableUriPermission(uri, 1)
                        activity.sharedPref.logoUriImg = uri.toString()
                    } catch (e1: SecurityException) {
                        e1.printStackTrace()
                    }
                    val logger = LogHolder.logger
                    logger.tag("registerForAct")
                    logger.log("selectedImageUri: " + uri)
                }
            }
        }
    }

    override fun onApplyWindowInsets(
        view: View,
        windowInsets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        // Type masks 1 and 2 are the status and navigation bars, so the bars are hidden again
        // whenever either one becomes visible.
        if (windowInsets.isVisible(2) || windowInsets.isVisible(1)) {
            val insetsController = target as WindowInsetsControllerCompat
            insetsController.hide(WindowInsetsCompat.Type.systemBars())
        }
        // Passing the insets on to the view's default handling keeps normal inset dispatch after
        // the hide request.
        return ViewCompat.onApplyWindowInsets(view, windowInsets)
    }

    override fun onComplete(task1: Task<Any?>) {
        // Only a failed or cancelled review flow falls back to opening the store page.
        if (!task1.isSuccessful || task1.isCanceled) {
            val activity = target as Activity
            try {
                val uri = Uri.parse(
                    "https://play.google.com/store/apps/details?id=" + activity.packageName
                )
                // This is ACTION_VIEW on a web URL, started in a new task. Any failure to start
                // it, such as no app being able to handle the link, is logged instead of thrown.
                val intent = Intent("android.intent.action.VIEW", uri)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
            } catch (e1: Exception) {
                LogHolder.logger.tag("ReviewProcess")
                LogHolder.logger.log("addOnFailureListener: %s", e1.message)
            }
        }
        // Logged for every completed task, whether or not the fallback ran.
        LogHolder.logger.tag("ReviewProcess")
        LogHolder.logger.log("addOnCompleteListener isComplete = " + task1.isComplete)
    }

    override fun onSuccess(value: Any?) {
        when (kind) {
            // Kind 0 routes success to the rate dialog's callback; any other kind to another
            // one-argument callback (such as OnSuccessCallback).
            0 -> {
                val callback = target as (Any?) -> Any?
                callback.invoke(value)
            }

            else -> {
                val callback = target as (Any?) -> Any?
                callback.invoke(value)
            }
        }
    }
}
