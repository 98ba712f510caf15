/*
 * Each effect runs two ViewPropertyAnimator steps. The second starts from withEndAction, once the
 * first has finished, and brings the view back to scale 1.
 */
package effects

import android.view.View
import android.widget.ImageView

/**
 * Button feedback: the icon shrinks and fades out, takes the new picture, and grows back.
 */
fun ImageView.fadeOutAndShrink(newIcon: Int) {
    animate()
        .scaleY(0.5f)
        .scaleX(0.5f)
        .alpha(0f)
        .setDuration(100)
        .withEndAction {
            // The picture is swapped while the icon is at alpha 0 and half size, so the change
            // itself is not seen.
            setImageResource(newIcon)
            animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(100)
        }
}

/** Press feedback: a short shrink to 80 %, then back to full size. */
fun View.shrinkView() {
    animate()
        .scaleX(0.8f)
        .scaleY(0.8f)
        .setDuration(50)
        .withEndAction { animate().scaleX(1f).scaleY(1f).setDuration(50) }
}
