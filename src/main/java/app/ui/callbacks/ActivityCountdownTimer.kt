/*
 * Counts down in one-second ticks and acts in one of two modes chosen by the constructor. Camera
 * mode shows the seconds left, beeps if sound is on, and takes a photo at the end. Settings mode
 * does nothing per tick and calls the activity back when it finishes. The mode value decides which
 * cast of the shared activity field is made, so each mode must only be built with its matching
 * activity type.
 */
package app.ui.callbacks

import android.media.MediaPlayer
import android.os.CountDownTimer
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.CompassActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.CameraActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.SettingsActivity
import app.util.invisible
import app.util.visible

class ActivityCountdownTimer private constructor(
    private val mode: Int,
    private val activity: CompassActivity,
    millis: Long
) : CountDownTimer(millis, 1000) {

    /**
     * Settings mode is mode 1, which the else branches handle, and always runs for a fixed 3000
     * ms.
     */
    constructor(activity: SettingsActivity) : this(mode = 1, activity = activity, millis = 3000)


    constructor(activity: CameraActivity, millis: Long) : this(
        mode = 0,
        activity = activity,
        millis = millis
    )

    override fun onTick(timeLeft: Long) {
        when (mode) {
            0 -> {
                with(activity as CameraActivity) {
                    // Rounds up to whole seconds: timeLeft 2999 gives 2 + 1 = 3, so the label
                    // shows 1 during the last second rather than 0.
                    val remainingMillis = (timeLeft / 1000) + 1

                    // Each tick creates a new player that releases itself when the beep completes.
                    if (prefs.isSound) MediaPlayer.create(baseContext, R.raw.beep)
                        .apply { setOnCompletionListener { it.release() } }.start()
                    binding.textView.text = remainingMillis.toString()
                }
            }

            else -> return
        }
    }


    override fun onFinish() {
        val activity: CompassActivity = activity
        when (mode) {
            0 -> {
                with(activity as CameraActivity) {
                    takePhoto()
                    binding.textView.invisible()
                    binding.topBar.shutter.visible()
                    binding.topBar.switchCamera.visible()
                    binding.topBar.captureIcon.visible()
                    setControlsVisible(true)
                    // Clearing the flag after the photo is taken and the controls are restored
                    // marks the countdown as over.
                    isCountingDown = false
                }
            }

            else -> {
                with(activity as SettingsActivity) { onCountdownFinished() }
            }
        }
    }
}
