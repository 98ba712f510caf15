/*
 * Implements seven callback interfaces in one class, so a single object built from a target and a
 * kind can serve activity results, window insets, task listeners and in-app messaging hooks. Each
 * override casts target to the type that callback needs; onActivityResult and onSuccess also
 * branch on kind, while the other methods ignore it. Image picks persist read access to the chosen
 * URI before saving it in preferences. A failed or cancelled review task opens the app's store
 * page, and the messaging methods hand target and their own argument to static module helpers.
 */
package app.ui.callbacks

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
import com.google.firebase.inappmessaging.internal.MetricsLoggerClient
import com.google.firebase.inappmessaging.internal.ProgramaticContextualTriggers
import com.google.firebase.inappmessaging.internal.injection.modules.ProgrammaticContextualTriggerFlowableModule
import com.google.firebase.inappmessaging.internal.injection.modules.TransportClientModule
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.MarkerActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.MediaActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.TemplateSettingsActivity

/**
 * One listener object serves many callback interfaces; target is cast to a different type per
 * method, and for onActivityResult and onSuccess also per kind, so a wrong pairing fails with
 * ClassCastException.
 */
class ActivityCallbacks(
    val target: Any,
    val kind: Int,
) : OnSuccessListener<Any?>,
    ActivityResultCallback<Any?>,
    OnApplyWindowInsetsListener,
    H3.f_2<Any?>,
    ProgramaticContextualTriggers.Listener,
    MetricsLoggerClient.EngagementMetricsLoggerInterface,
    OnCompleteListener<Any?> {

    /**
     * The byte payload is passed unchanged, together with the target, to a static helper.
     */
    override fun logEvent(bytes: ByteArray) {
        TransportClientModule.a(target as S.u, bytes)
    }

    /**
     * Kind 1 is the marker image pick and kind 2 a media result; any other kind is the template
     * logo pick. value is a nullable Uri for the picks and an ActivityResult for kind 2.
     */
    override fun onActivityResult(value: Any?) {
        when (kind) {
            1 -> {
                val activity = target as MarkerActivity
                val uri = value as Uri?
                if (uri != null) {
                    try {
                        val resolver = activity.contentResolver
                        // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION; keeping read access lets the
                        // saved marker URI still open after a restart.
                        resolver.takePersistableUriPermission(uri, 1)
                        // The URI is saved and the image loaded only if the permission call did
                        // not throw; on SecurityException neither happens, but the URI is still
                        // logged below.
                        activity.appPrefs().setMarkerUriImg(uri.toString())
                        activity.loadMarkerImage()
                    } catch (e1: SecurityException) {
                        e1.printStackTrace()
                    }
                    val logger = C5.d.a
                    logger.k("registerForAct")
                    logger.c("selectedImageUri: " + uri)
                }
            }

            2 -> {
                val activity = target as MediaActivity
                // A value that is not an ActivityResult throws here, outside the try.
                val result = value as ActivityResult
                // -1 is Activity.RESULT_OK; cancelled or other results do nothing.
                if (result.getResultCode() == -1) {
                    try {
                        // Any exception from onResultOk is swallowed, so a failed refresh leaves
                        // the screen as it was.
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
                        // Same persistable read grant as the marker branch, so the stored logo URI
                        // survives restarts.
                        resolver.takePersistableUriPermission(uri, 1)
                        // Unlike the marker branch, nothing is reloaded after the logo URI is
                        // saved.
                        activity.appPrefs().setLogoUriImg(uri.toString())
                    } catch (e1: SecurityException) {
                        e1.printStackTrace()
                    }
                    val logger = C5.d.a
                    logger.k("registerForAct")
                    logger.c("selectedImageUri: " + uri)
                }
            }
        }
    }

    override fun onApplyWindowInsets(
        view: View,
        windowInsets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        // Acts only while inset type 2 or type 1 is visible; otherwise the controller is left
        // untouched.
        if (windowInsets.isVisible(2) || windowInsets.isVisible(1)) {
            // target is cast only when one of those insets is visible, so a target of the wrong
            // type throws only in that case.
            val insetsController = target as WindowInsetsControllerCompat
            insetsController.a(519)
        }
        // On both paths the method returns whatever ViewCompat.u gives for this view and these
        // insets.
        return ViewCompat.u(view, windowInsets)
    }

    override fun onComplete(task1: Task<Any?>) {
        // Only a failed or cancelled review flow falls back to opening the store page.
        if (!task1.isSuccessful || task1.isCanceled) {
            val activity = target as Activity
            try {
                val uri = Uri.parse(
                    "https://play.google.com/store/apps/details?id=" + activity.packageName
                )
                // The intent is a plain VIEW action on the store page URI.
                val intent = Intent("android.intent.action.VIEW", uri)
                // 268435456 is FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(268435456)
                activity.startActivity(intent)
            } catch (e1: Exception) {
                C5.d.a.k("ReviewProcess")
                C5.d.a.c("addOnFailureListener: %s", e1.message)
            }
        }
        // The completion state is logged for every task, whether it succeeded or not.
        C5.d.a.k("ReviewProcess")
        C5.d.a.c("addOnCompleteListener isComplete = " + task1.isComplete)
    }

    override fun onEventTrigger(str: String) {
        // The trigger name is passed with the target, cast to an emitter, to a static module
        // helper.
        ProgrammaticContextualTriggerFlowableModule.a(
            target as H3.e<Any?>,
            str,
        )
    }

    override fun onSuccess(value: Any?) {
        when (kind) {
            // Kind 0 routes success to RateDialogCallback; any other kind goes to P4.k_2.
            0 -> {
                val callback = target as RateDialogCallback
                callback.invoke(value)
            }

            else -> {
                val callback = target as P4.k_2
                callback.invoke(value)
            }
        }
    }

    /**
     * The emitter must also be an S3.i_2, or this cast throws before the helper runs.
     */
    override fun subscribe(emitter: H3.e<Any?>) {
        ProgrammaticContextualTriggerFlowableModule.b(
            target as ProgrammaticContextualTriggerFlowableModule,
            emitter as S3.i_2<*>,
        )
    }
}
