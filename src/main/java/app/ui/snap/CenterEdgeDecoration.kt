/*
 * Gives the first and last rows of a LinearLayoutManager list a leading or trailing gap of half
 * the leftover parent width, so a centring snap can bring them to the middle. Rows that have not
 * been laid out yet are measured first, so their width is known.
 */
package app.ui.snap

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Añade espacio al primer y al último item para que puedan quedar centrados
 * (mide el item si todavía no tiene tamaño).
 */
class CenterEdgeDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val lm = parent.layoutManager as? LinearLayoutManager ?: return

        val position = lm.getPosition(view)

        // Middle positions return without touching outRect, so they get no extra offset.
        if (position != 0 && position != lm.itemCount - 1) return

        // Offsets can be asked for before the child's first layout, when its measured width may
        // still be zero.
        if (!view.isLaidOut) {

            val layoutManager = parent.layoutManager

            if (layoutManager is LinearLayoutManager) {
                val lm2 = layoutManager

                val widthSpec = RecyclerView.LayoutManager.getChildMeasureSpec(
                    lm2.width,
                    lm2.widthMode,
                    lm2.paddingLeft + lm2.paddingRight,
                    view.getLayoutParams().width,
                    lm2.canScrollHorizontally()
                )

                val heightSpec = RecyclerView.LayoutManager.getChildMeasureSpec(
                    lm2.height,
                    lm2.heightMode,
                    lm2.paddingTop + lm2.paddingBottom,
                    view.getLayoutParams().height,
                    lm2.canScrollVertically()
                )

                view.measure(
                    widthSpec,
                    heightSpec
                )

            }
        }


        val measuredWidth = view.getMeasuredWidth()
        // Example: a parent 1080 wide and an item 200 wide give (1080 - 200) / 2 = 440. An item
        // wider than the parent gives a negative gap.
        val dp = (parent.getWidth() - measuredWidth) / 2

        // In a one-item list position 0 is also the last, but the first branch wins, so only the
        // left side is padded.
        when (position) {
            0 -> {
                outRect.left = dp
                outRect.right = 0
            }

            lm.itemCount - 1 -> {
                outRect.left = 0
                outRect.right = dp
            }

            else -> {
                outRect.left = 0
                outRect.right = 0
            }
        }
    }
}
