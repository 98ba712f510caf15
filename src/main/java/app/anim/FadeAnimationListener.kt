/*
 * Sets the view VISIBLE at animation start, so it can stay GONE or INVISIBLE until the fade
 * begins; end and repeat need no action.
 */
package app.anim

import android.view.View
import android.view.animation.Animation

/** Shows the view as its fade-in starts, so the text fades in instead of popping up. */
class FadeAnimationListener(private val view: View) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
        view.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animation) {}

    override fun onAnimationRepeat(animation: Animation) {}
}
