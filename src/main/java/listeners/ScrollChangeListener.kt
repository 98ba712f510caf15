/*
 * Registered on a view tree, it is called for every scroll change there and reads the privacy
 * screen's scroll offset each time.
 */
package listeners

import android.view.View
import android.view.ViewTreeObserver
import androidx.core.widget.NestedScrollView
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.PrivacyActivity

/**
 * Follows a screen's scrolling. Kind 2, the privacy screen: the back-to-top button shows only once
 * the policy text has been scrolled down.
 */
class ScrollChangeListener(private val target: Any, private val kind: Int) : ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        val activity = target as PrivacyActivity
        val scroller = activity.binding.secondaryView as NestedScrollView
        // A scrollY of 0, at the top, hides the button with INVISIBLE, which keeps its space; any
        // offset above 0, such as 1 px, shows it.
        activity.binding.secondaryButton.visibility = if (scroller.scrollY > 0) View.VISIBLE else View.INVISIBLE
    }
}
