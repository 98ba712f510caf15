/*
 * Each 600 ms half-cycle moves alpha from 1 to 0.4, and REVERSE plays it back. One full pulse
 * therefore takes 1.2 s, and it repeats until cancelled.
 */
package animations

import android.animation.ValueAnimator
import android.view.View

/**
 * Starts a repeating fade of the view (full to 40 % opacity and back) that shows work in progress,
 * e.g. a photo being saved; cancel it and reset the alpha when the work is done.
 */
fun View.createPulseAnimator(): ValueAnimator =
    ValueAnimator.ofFloat(1f, 0.4f).apply {
        duration = 600
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener { alpha = it.animatedValue as Float }
        start()
    }
