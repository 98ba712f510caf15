/*
 * Sends each ViewTreeObserver scroll change to one target chosen at construction. mode decides how
 * that target is cast and what is called on it, and a target of the wrong class throws
 * ClassCastException on the first scroll.
 */
package app.ui.scroll

import android.view.KeyEvent
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import androidx.compose.ui.platform.AndroidComposeView
import androidx.core.widget.NestedScrollView
import app.util.gone
import app.util.visible
import com.google.android.material.slider.Slider
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.PrivacyActivity

class ScrollDispatcher(view: KeyEvent.Callback, val mode: Int) : ViewTreeObserver.OnScrollChangedListener {
    val target: KeyEvent.Callback

    init {
        target = view
    }

    override fun onScrollChanged() {
        when (mode) {
            0 -> (target as Slider).w()
            1 -> (target as AndroidComposeView).v()
            else -> {
                // The test is strictly greater than 100: at scrollY 100 the bottom bar is hidden,
                // and at 101 it is shown. This check runs on every scroll change.
                if (((target as PrivacyActivity).binding.scrollView as NestedScrollView).scrollY > 100) {
                    visible(target.binding.apBottomLiner as RelativeLayout)
                } else {
                    gone(target.binding.apBottomLiner as RelativeLayout)
                }
            }
        }
    }
}
