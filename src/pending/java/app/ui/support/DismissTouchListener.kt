/*
 * Decides, per touch on the balloon's window, whether to dismiss the owner and whether the event
 * is consumed. Taps outside the window and releases beyond the content's horizontal span can
 * dismiss it.
 */
package app.ui.support

import android.view.MotionEvent
import android.view.View
import app.util4.FragmentUtils

class DismissTouchListener(val owner: Balloon) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // ACTION_OUTSIDE is always consumed, but it dismisses only when isDismissOnClick is set.
        if (event.action == MotionEvent.ACTION_OUTSIDE) {
            if (owner.builder.isDismissOnClick) {
                owner.dismiss()
                return true
            }
            return true
        }

        if (!owner.builder.isDismissOnOutside || event.action != MotionEvent.ACTION_UP) {
            return false
        }

        val contentBinding = owner.contentBinding
        val location = FragmentUtils.getScreenLocation(contentBinding.root)
        // Only x is tested. With content at x 100 and width 300, rawX 50 or 450 counts as outside,
        // while 250 returns false.
        return if (location.x > event.rawX ||
            location.x + contentBinding.root.measuredWidth < event.rawX
        ) {
            if (owner.builder.isDismissOnClick) {
                owner.dismiss()
            }
            true
        } else {
            false
        }
    }
}
