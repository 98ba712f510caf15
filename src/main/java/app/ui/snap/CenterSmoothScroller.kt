package app.ui.snap

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class CenterSmoothScroller
    (
    val snapHelper: CenterSnapHelper,
    private val layoutManager: RecyclerView.LayoutManager,
    context: Context?
) : LinearSmoothScroller(context) {
    override fun onTargetFound(
        targetView: View,
        state: RecyclerView.State,
        action: RecyclerView.SmoothScroller.Action
    ) {
        val layoutManager = this.layoutManager
        val c = snapHelper.calculateDistanceToFinalSnap(layoutManager, targetView)
        val x = c[0]
        val y = c[1]
        // The calculateTimeForDeceleration() result for the absolute x distance is clamped to the range 1..1000 before it is
        // handed to the action; y does not affect it.
        val time = calculateTimeForDeceleration(kotlin.math.abs(x.toDouble()).toInt()).toDouble()
        val time2 = Math.min(1000.0, time)
        val time3 = Math.max(1.0, time2).toInt()
        action.update(x, y, time3, mDecelerateInterpolator)
    }

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // Scales inversely with screen density: 400 dpi gives 0.25.
        return 100f / displayMetrics.densityDpi
    }
}
