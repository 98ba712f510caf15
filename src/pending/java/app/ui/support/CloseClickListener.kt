/*
 * Turns one View click into an action chosen by kind, casting target to the type that kind
 * expects, so a mismatched pair fails with ClassCastException only when clicked. Kinds 0 to 5 act
 * on widgets: dismissing a balloon, clearing or resetting a field, toggling password visibility, a
 * picker step, and forwarding an end-icon click. Kinds 6 to 16 act on app screens and onboarding
 * pages. Kinds 8 to 11 pass a lambda or method reference to the target's dispatcher() instead of
 * acting at once, and any unlisted kind runs target as an Action. Nothing is kept between clicks.
 */
package app.ui.support

import actions.Action
import android.content.Intent
import android.os.Process
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.datepicker.SingleDateSelector
import com.google.android.material.datepicker.u
import com.google.android.material.slider.Slider
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components.TextInputItemView
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.CameraActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.ErrorHandlingActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.FeedbackActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.PhotosMapActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.SettingsActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.StartActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.TemplatesActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.VideoActivity
import app.screens.InfoFragment
import app.screens.MapPreviewFragment
import fields.ClearableField
import fields.ImageScanCoroutine
import app.callbacks.SearchFieldHolder
import app.log.LogHolder
import onboarding.PageOneHolder
import onboarding.PageThreeHolder
import onboarding.PageTwoHolder
import app.ui.callbacks.ActivityCountdownTimer
import ui.SnackbarHelper
import viewext.visible

class CloseClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    /**
     * Kinds 6 and 13 read view. Kind 6 ignores a null view, while kind 13 throws on one because of
     * !!.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val balloon = target as Balloon
                // While builder.isEnabled is false the click is swallowed and the balloon stays.
                if (balloon.builder.isEnabled) balloon.dismiss()
            }
            1 -> {
                val layout = target as ClearableField
                // A field without an edit text ignores the click. refresh runs only after the text
                // has been cleared.
                layout.editText?.let {
                    it.text?.clear()
                    layout.refresh()
                }
            }
            2 -> {
                (target as SearchFieldHolder).reset()
            }
            3 -> {
                val field = target as ImageScanCoroutine
                field.passwordView?.let { textView ->
                    val caretPosition = textView.selectionEnd
                    // Each click flips between a password mask and no transformation, showing or
                    // hiding the text.
                    if (field.passwordView?.transformationMethod is PasswordTransformationMethod) {
                        field.passwordView?.transformationMethod = null
                    } else {
                        field.passwordView?.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    // selectionEnd is -1 when there is no selection or cursor, and setSelection is
                    // skipped in that case.
                    if (caretPosition >= 0) {
                        field.passwordView?.setSelection(caretPosition)
                    }
                    // refresh runs after both the swap and the caret restore, so it sees the final
                    // state.
                    field.refresh()
                }
            }
            4 -> {
                val picker = target as u

                with(picker) {
                    // The cast throws ClassCastException when i() returns anything other than a
                    // SingleDateSelector.
                    A.isEnabled = (i() as SingleDateSelector).b != null
                    y.toggle()
                    // n alternates: a value of 1 becomes 0, and 0 or any other value becomes 1.
                    val newMode = if (n == 1) 0 else 1
                    n = newMode
                    o(y)
                    m()
                }
            }
            5 -> {
                val field = target as TextInputItemView
                // A null endIconClickListener makes the click do nothing.
                field.endIconClickListener?.invoke()
            }
            6 -> {
                val cameraActivity = target as CameraActivity
                val scope = cameraActivity.binding.logoTemplate.selector
                if (view != null) {
                    val recyclerView = scope
                    // A missing layout manager logs under the selector's logTag and returns. A
                    // layout manager of another type throws ClassCastException from the cast.
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager? ?: run {
                        val logger = LogHolder.logger
                        logger.tagged(scope.logTag)
                        logger.debugMessage("scrollTo: ")
                        return
                    }

                    // view.left 300 and width 100 give a centre of 350, from which half of
                    // layoutManager.n is subtracted to form the horizontal amount passed to h0.
                    scope.h0(view.left + view.width / 2 - layoutManager.n / 2, 0, false)
                }
            }
            7 -> {
                val context = target as ErrorHandlingActivity
                // NEW_TASK plus CLEAR_TASK makes StartActivity the sole activity of a new task.
                val restartIntent = Intent(context, StartActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
                context.startActivity(restartIntent)
                context.finish()
                // The kill comes last because startActivity and finish must be issued while the
                // process still runs.
                Process.killProcess(Process.myPid())
            }
            8 -> {
                val activity = target as PhotosMapActivity
                if (activity.appSettings().isRoiGpsCamera()) {
                    // The dispatcher receives a lambda that calls loadInterAd with whatever
                    // dispatcher is passed back to it. Without isRoiGpsCamera the screen simply
                    // finishes.
                    activity.dispatcher().dispatch(activity, { dispatcher -> activity.loadInterAd(dispatcher) })
                } else {
                    activity.finish()
                }
            }
            9 -> {
                val settingsActivity = target as SettingsActivity
                // Locked screens count taps instead of opening feedback, and the count is written
                // to labelOne and made visible.
                if (!settingsActivity.isLocked) {
                    settingsActivity.startActivity(Intent(settingsActivity, FeedbackActivity::class.java))
                } else {
                    settingsActivity.counter++
                    with(settingsActivity.binding) {
                        labelOne.text = settingsActivity.counter.toString()
                        visible(labelOne)
                    }
                    when {
                        // With maxCount 3, taps 1 and 2 restart the timer, tap 3 dispatches
                        // unlockSwipe and calls refreshCounter, and later taps only call
                        // refreshCounter.
                        settingsActivity.counter == settingsActivity.maxCount -> {
                            val dispatcher = settingsActivity.dispatcher()
                            dispatcher.dispatchSettings(settingsActivity, { settingsActivity.unlockSwipe() })
                            settingsActivity.refreshCounter()
                        }
                        settingsActivity.counter > settingsActivity.maxCount -> {
                            settingsActivity.refreshCounter()
                        }
                        else -> {
                            // The old timer is cancelled before the replacement is stored, so an
                            // earlier countdown is not left running unreferenced.
                            settingsActivity.timer?.cancel()
                            settingsActivity.timer = ActivityCountdownTimer(settingsActivity).start()
                        }
                    }
                }
            }
            10 -> {
                val activity = target as TemplatesActivity
                if (activity.appSettings().isRoiGpsCamera()) {
                    // onPhotoSelected goes to the dispatcher as a bound method reference rather
                    // than being called directly.
                    activity.dispatcher().dispatch(activity, activity::onPhotoSelected)
                } else {
                    activity.finish()
                }
            }
            11 -> {
                val activity = target as VideoActivity
                // Unlike kinds 8 and 10, this kind dispatches on every click with no settings
                // check.
                activity.dispatcher().dispatch(activity, { activity.selectImage() })
            }
            12 -> {
                val fragment = target as InfoFragment
                // The listener fires before the dismissal. With a null listener the fragment only
                // dismisses.
                fragment.listener?.invoke()
                fragment.dismiss()
            }
            13 -> {
                val fragment = target as MapPreviewFragment
                // requestBody must be a Slider or the cast throws, and its current value becomes
                // the stored map zoom.
                val zoom = fragment.binding.requestBody as Slider
                fragment.sharedPref.setMapZoom(zoom.value)
                // view must be non-null because the snackbar is anchored to it.
                SnackbarHelper.showMessage(view!!, fragment.resources.getString(R.string.great_choice))
            }
            // Kinds 14 to 16 map to pages 1, 3 and 2 respectively. A null host ignores the click.
            14 -> {
                (target as PageOneHolder).host?.showPage(1)
            }
            15 -> {
                (target as PageThreeHolder).host?.showPage(3)
            }
            16 -> {
                (target as PageTwoHolder).host?.showPage(2)
            }
            else -> {
                (target as Action).invoke()
            }
        }
    }
}
