/*
 * Scroll listener that keeps the last snapped position in snapPosition, starting at -1, and
 * reports changes to the optional CompositeCallback.
 */
package app.ui.snap

import androidx.recyclerview.widget.RecyclerView
import app.callbacks.CompositeCallback
import app.dispatch2.DispatchTask

class SnapPositionListener(
    val snapHelper: CenterSnapHelper,
    val listener: CompositeCallback?
) : RecyclerView.OnScrollListener() {

    var snapPosition: Int = -1

    override fun a(newState: Int, recyclerView: RecyclerView) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // A null layout manager returns from the method with nothing done.
            snapHelper.f(recyclerView.layoutManager ?: return)?.let { view ->

                val position = RecyclerView.LayoutManager.K(view)

                // Only a change is reported, but the stored position is refreshed either way.
                if (snapPosition != position) {
                    listener?.onItemSelected(position)
                }

                snapPosition = position
            }
        }
    }

    override fun b(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // The work is posted to the view's queue instead of running inside the scroll callback.
        recyclerView.post(DispatchTask(26, recyclerView, this))
    }
}
