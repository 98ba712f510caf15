/*
 * Every touch goes to the detector; the kind decides only what onTouch returns.
 */
package gestures

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/**
 * Feeds a view's touches to a gesture detector. Kind 1 (the camera preview) never consumes them, so
 * the view's own gestures (pinch zoom, tap to focus) keep working; other kinds consume what the
 * detector handles.
 */
class GestureTouchListener(private val detector: GestureDetector, private val kind: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // The detector sees every event whatever the kind, so its listener still gets gestures
        // while kind 1 leaves the same events to the view.
        val handled = detector.onTouchEvent(event)
        return if (kind == 1) false else handled
    }
}
