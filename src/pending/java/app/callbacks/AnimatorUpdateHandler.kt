package app.callbacks

import android.animation.AnimatorSet
import android.animation.ValueAnimator

import app.drawable.GlassRippleDrawable

/**
 * Animator update listener whose behaviour is chosen by [kind]; [target] is the object it updates.
 */
class AnimatorUpdateHandler(
    val target: Any,
    val kind: Int  // 0 = SearchFieldHolder icon fade, 1 = GlassRippleDrawable fade, else restarts an AnimatorSet
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val holder = target as SearchFieldHolder
                val t = animation.animatedValue as Float
                holder.iconView.alpha = t
            }
            1 -> {
                val drawable = target as GlassRippleDrawable
                val alpha = animation.animatedValue as Float
                // The animated value is expected to run from 0 to 1; for example, 0.5 becomes
                // paint alpha 127, because toInt truncates.
                drawable.paint.alpha = (alpha * 255).toInt()
                // The fraction is stored as well as the paint alpha, so both always hold the same
                // step.
                drawable.alphaFraction = alpha
            }
            else -> {
                (target as AnimatorSet).start()
            }
        }
    }
}
