/*
 * Routes one View click to a screen action chosen by the integer kind given at construction,
 * casting target to the type that kind expects. Each branch acts only on its own target. It
 * centres a tapped item in the camera's mode list, restarts the app from the error screen, closes
 * or hands off to the ad manager on the photo map, counts taps on the settings screen, dismisses a
 * dialog, saves a map zoom, or moves an onboarding host to a page. Nothing is kept between clicks
 * besides target and kind. Counters, timers and settings all live on the targets.
 */
package app.ui.support

import android.content.Intent
import android.os.Process
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.CameraActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.ErrorHandlingActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.FeedbackActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.PhotosMapActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.SettingsActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.StartActivity
import app.screens.InfoFragment
import app.screens.MapPreviewFragment
import app.log.LogHolder
import app.feature.dispatch.AdLoadListener
import onboarding.PageOneHolder
import onboarding.PageThreeHolder
import onboarding.PageTwoHolder
import app.ui.callbacks.ActivityCountdownTimer
import app.ui.callbacks.SettingsOptionCallback
import ui.SnackbarHelper
import app.util.visible

/**
 * Click handler whose action depends on kind; the same kind must always be paired with the
 * matching target type, and a wrong pairing throws ClassCastException on click.
 */
class CloseClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    /**
     * view is the clicked view. Kind 6 skips all work when it is null, while kind 13 dereferences
     * it with !! and so throws on null.
     */
    override fun onClick(view: View?) {
        when (kind) {
            6 -> {
                // Kind 6 scrolls the mode selector so the tapped child ends up horizontally
                // centred in the list.
                val cameraActivity = target as CameraActivity
                val scope = cameraActivity.binding.topBar.modeSelector
                if (view != null) {
                    val recyclerView = scope
                    // The as LinearLayoutManager? cast yields null only when no layout manager is
                    // set, which logs and returns. A layout manager of any other type throws
                    // ClassCastException here instead.
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager? ?: run {
                        val logger = LogHolder.logger
                        logger.tag("RecyclerViewSelector")
                        logger.debugMessage("scrollTo: ")
                        return
                    }

                    // Example: view.left 300, width 100, list width 400 gives 300 + 50 - 200 = 150.
                    scope.smoothScrollBy(view.left + view.width / 2 - layoutManager.width / 2, 0)
                }
            }
            7 -> {
                val context = target as ErrorHandlingActivity
                // CLEAR_TASK together with NEW_TASK starts StartActivity as the only activity in a
                // fresh task, so no earlier screen survives the restart.
                val restartIntent = Intent(context, StartActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
                context.startActivity(restartIntent)
                context.finish()
                // The intent is started and the activity finished before the process is killed;
                // killing first would leave no process to issue startActivity.
                Process.killProcess(Process.myPid())
            }
            8 -> {
                val activity = target as PhotosMapActivity
                // When isRoiGpsCamera is set, the screen stays open and AdLoadListener(activity,
                // 4) is handed to showInterstitial. Otherwise the screen just closes.
                if (activity.sharedPref.isRoiGpsCamera) {
                    activity.adManager.showInterstitial(activity, AdLoadListener(activity, 4))
                } else {
                    activity.finish()
                }
            }
            9 -> {
                val settingsActivity = target as SettingsActivity
                // An unlocked screen opens feedback directly. A locked one counts taps and shows
                // the running count in labelOne.
                if (!settingsActivity.isLocked) {
                    settingsActivity.startActivity(Intent(settingsActivity, FeedbackActivity::class.java))
                } else {
                    settingsActivity.counter++
                    with(settingsActivity.binding) {
                        labelOne.text = settingsActivity.counter.toString()
                        labelOne.visible()
                    }
                    when {
                        // With maxCount 5, taps 1 to 4 restart the countdown, tap 5 requests the
                        // reward and calls refreshCounter, and any tap past 5 only calls
                        // refreshCounter.
                        settingsActivity.counter == settingsActivity.maxCount -> {
                            val dispatcher = settingsActivity.dispatcher()
                            dispatcher.showReward(settingsActivity, SettingsOptionCallback(settingsActivity, 1))
                            settingsActivity.refreshCounter()
                        }
                        settingsActivity.counter > settingsActivity.maxCount -> {
                            settingsActivity.refreshCounter()
                        }
                        else -> {
                            // The previous timer is cancelled before a new one is stored, so the
                            // field never loses track of a running countdown.
                            settingsActivity.timer?.cancel()
                            settingsActivity.timer = ActivityCountdownTimer(settingsActivity).start()
                        }
                    }
                }
            }
            12 -> {
                val fragment = target as InfoFragment
                // The listener runs before dismiss, while the fragment is still attached. A null
                // listener just dismisses.
                fragment.listener?.invoke()
                fragment.dismiss()
            }
            13 -> {
                val fragment = target as MapPreviewFragment
                // binding must be non-null here, and the slider's current value is saved as the
                // map zoom before the confirmation snackbar appears.
                val zoom = fragment.binding!!.sliderPrice
                fragment.sharedPref.mapZoom = zoom.value
                SnackbarHelper.showMessage(view!!, fragment.resources.getString(R.string.great_choice))
            }
            // Kinds 14 to 16 each send the host to a fixed page: 14 to page 1, 15 to page 3, 16 to
            // page 2. A null host makes the click do nothing.
            14 -> {
                (target as PageOneHolder).host?.showPage(1)
            }
            15 -> {
                (target as PageThreeHolder).host?.showPage(3)
            }
            16 -> {
                (target as PageTwoHolder).host?.showPage(2)
            }
            // Kinds 0-5 and the rest were library click handlers (balloon, text-field end icons,
            // the date picker) merged into this class; their targets are not in this app and the
            // app never builds those kinds. Kinds 10 and 11 call template and video screen members
            // that exist nowhere (those screens' back buttons close them directly), and nothing
            // builds them either. The first commit's whole file stays under src/pending.
            else -> throw UnsupportedOperationException("CloseClickListener kind $kind")
        }
    }
}
