/*
 * Does nothing once the screen is finishing; otherwise it applies the tap gesture first, then the
 * preview layout.
 */
package tasks

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.CameraActivity

/**
 * Posted once by the camera screen (kind 10) after its first layout: applies the stored tap action
 * and places the stamp overlay for the stored frame, which are otherwise only applied on change.
 */
class UpdateRunnable(private val activity: CameraActivity, private val kind: Int) : Runnable {
    override fun run() {
        // A posted task can run after the user has left, so a closing screen is skipped.
        if (activity.isFinishing) return
        activity.applyTapGesture()
        CameraActivity.adjustPreviewLayout(activity, false)
    }
}
