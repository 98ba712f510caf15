/*
 * Runs one of two gallery actions chosen by an integer code. Code 0 deletes a single media item
 * through the gallery activity. Any other code puts new text into a TextView and fades it in.
 * Target and payload are cast at run time, so the caller must pair each code with the matching
 * types, or the cast throws a ClassCastException.
 */
package app.ui.callbacks

import android.view.KeyEvent
import android.view.animation.AnimationUtils
import android.widget.TextView
import app.anim.FadeAnimationListener
import app.util.visible
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.MediaItemObj
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.GalleryActivity
import java.util.ArrayList

class GalleryAction(
    private val target: KeyEvent.Callback,
    private val payload: Any?,
    private val action: Int
) : () -> Unit {

    override fun invoke() {
        when (action) {

            0 -> {
                val galleryActivity = target as GalleryActivity
                val mediaItem = payload as MediaItemObj
                try {
                    // The single item is wrapped in a list for deleteMedia. An exception is only
                    // printed, so the caller never learns of a failure.
                    galleryActivity.deleteMedia(ArrayList(listOf(mediaItem)))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> {
                val text = target as TextView
                val newText = payload as String
                text.setText(newText)

                // A view that is not attached to a window is shown at once, and the fade is
                // skipped.
                if (!text.isAttachedToWindow) {
                    text.visible()
                    return
                }

                AnimationUtils.loadAnimation(text.context, android.R.anim.fade_in).apply {
                    startOffset = 0
                    duration = 200
                    setAnimationListener(
                        FadeAnimationListener(text)
                    )
                }.also(text::startAnimation)
            }
        }
    }
}
