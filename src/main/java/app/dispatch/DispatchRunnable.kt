package app.dispatch

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.appcompat.widget.AppCompatEditText

import com.google.android.material.textfield.TextInputLayout
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.FeedbackActivity

/**
 * A single [Runnable] that runs one of several tasks on [target], chosen by [taskType].
 */
class DispatchRunnable(
    val target: Any,
    val taskType: Int,
) : Runnable {
    /** Runs the task selected by [taskType]. */
    override fun run() {
        when (taskType) {
            3 -> (target as TextInputLayout).requestLayout()
            14 -> dispatch_14()
            24 -> dispatch_24()
            // The other kinds (0-2, 4-13, 15-23, 25-27) were the libraries' own posted work
            // (side sheet settling, text field end icons, colour picker sliders, Compose content
            // capture and hover/accessibility passes, ComputableLiveData, ProcessLifecycleOwner,
            // media3 analytics, Firebase, Unity banners, carousel, seek bar hiding, service
            // loaders). The served libraries post their own runnables for these, and the app never
            // builds a DispatchRunnable of those kinds.
            else -> throw UnsupportedOperationException("DispatchRunnable kind $taskType is posted by a library itself")
        }
    }

    private fun dispatch_14() {
        val view = target as EditText
        view.requestFocus()
        // Focus is requested first. The posted follow-up then runs on a later pass of the view's
        // queue, after the focus change.
        view.post {
            (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .showSoftInput(view, 0)
        }
    }

    private fun dispatch_24() {
        val activity = target as FeedbackActivity
        activity.binding.run {
            (edtName as AppCompatEditText).setError(null)
        }
    }
}
