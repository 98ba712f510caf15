/*
 * Snaps a horizontal list so the item nearest the middle lands on the container centre.
 * attachToRecyclerView must run first: it stores the context, the view cast to
 * RecyclerViewSelector and a decelerating Scroller, which calculateScrollDistance dereferences
 * with !!. A fling becomes a bounded x distance through that Scroller. createScroller hands back a
 * CenterSmoothScroller, which asks calculateDistanceToFinalSnap for the exact offset of the found
 * view.
 */
package app.ui.snap

import android.content.Context
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components.selector.RecyclerViewSelector
import kotlin.math.abs

class CenterSnapHelper : LinearSnapHelper() {
    var context: Context? = null
    var selector: RecyclerViewSelector? = null
    var scroller: Scroller? = null
    /**
     * Half the layout width; it is filled on the first fling where it is still zero and a layout
     * manager exists, then reused.
     */
    var centerOffset = 0

    override fun attachToRecyclerView(view: RecyclerView?) {
        context = view?.context
        // A view that is not a RecyclerViewSelector throws ClassCastException here; a null view
        // sets all three fields to null.
        selector = view as RecyclerViewSelector?
        scroller = view?.let { Scroller(it.context, DecelerateInterpolator()) }
        super.attachToRecyclerView(view)
    }


    /**
     * Only the x slot is filled and y always stays 0. For example, width = 1080 with a target whose
     * left is 300 and width is 200: 400 - 540 = -140.
     */
    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val outRect = IntArray(2)

        val totalSpace = layoutManager.width

        val center = totalSpace / 2

        val left = targetView.left

        val itemCenter = left + targetView.width / 2

        val positionToCenter = itemCenter - center


        outRect[0] = positionToCenter // Mover el centro del item al centro del container


        return outRect
    }

    override fun calculateScrollDistance(velocityX: Int, velocityY: Int): IntArray {
        val layoutManager = selector!!.layoutManager as LinearLayoutManager?

        if (centerOffset == 0 && layoutManager != null) {
            centerOffset = layoutManager.width / 2
        }

        // Flinging from 0 with x limits of plus or minus centerOffset caps the distance, for
        // example to ±540 for width 1080. The y limits of 0..0 keep finalY at 0.
        scroller!!.fling(0, 0, velocityX, velocityY, -centerOffset, centerOffset, 0, 0)

        return intArrayOf(scroller?.finalX ?: 0, scroller?.finalY ?: 0)
    }

    override fun createScroller(layoutManager: RecyclerView.LayoutManager): RecyclerView.SmoothScroller? {
        // Without a ScrollVectorProvider layout manager, null is returned and no smooth snap
        // scroller is created.
        if (layoutManager is RecyclerView.SmoothScroller.ScrollVectorProvider) {
            return CenterSmoothScroller(this, layoutManager, context)
        }

        return null
    }

    /**
     * Picks the child whose horizontal centre is nearest to width / 2, skipping null children. On ties
     * the lower index wins, because only a strictly smaller distance replaces it.
     */
    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        val childCount = layoutManager.childCount

        if (childCount == 0) {
            return null
        }

        var closestChild: View? = null
        val centerX = layoutManager.width / 2

        var minDistance = Integer.MAX_VALUE

        for (i in 0 until childCount) {
            val child = layoutManager.getChildAt(i)

            if (child != null) {
                val childCenterX = child.left + child.width / 2

                val distance = abs((childCenterX - centerX).toDouble()).toInt()

                if (distance < minDistance) {
                    minDistance = distance
                    closestChild = child
                }
            }
        }

        return closestChild
    }
}
