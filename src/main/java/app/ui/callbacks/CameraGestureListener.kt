/*
 * Handles touch gestures on the camera screen. A fast, mostly vertical fling is consumed,
 * horizontal or slow flings are passed on, and a confirmed single tap hides both seek bars.
 */
package app.ui.callbacks

import android.view.GestureDetector
import android.view.MotionEvent
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.CameraActivity
import kotlin.math.abs
import views.ViewVisibility

class CameraGestureListener(private val activity: CameraActivity) :
    GestureDetector.SimpleOnGestureListener() {

    /**
     * These are the thresholds that the vertical distance (pixels) and vertical velocity (pixels
     * per second) must both exceed.
     */
    private val minDistance = 100
    private val minVelocity = 100

    override fun onDown(e: MotionEvent): Boolean {
        return true
    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {

        if (e1 == null) return false

        // Example: a swipe from y=500 to y=300 while x moves 20 gives dy=-200 and dx=20, so it is
        // consumed if velocityY is beyond ±100.
        val dy = e2.y - e1.y
        val dx = e2.x - e1.x

        // A fast, mostly vertical swipe is consumed
        if (abs(dy) > abs(dx) &&
            abs(dy) > minDistance &&
            abs(velocityY) > minVelocity
        ) {
            return true
        }

        return false
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        ViewVisibility.hide(activity.binding.seekBarOneWay)
        ViewVisibility.hide(activity.binding.seekBarTwoWay)
        return true
    }
}
