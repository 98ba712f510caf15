/*
 * Adds spacing around the cells of a fixed three-column grid; with edges on, each cell takes part
 * of the gap so every column keeps the same width and the outer edges get the full spacing.
 */
package app.recycler

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(
    private val spacing: Int
) : RecyclerView.ItemDecoration() {
    private val spanCount: Int = 3
    private val includeEdge: Boolean = true

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)

        val column = position % spanCount
        if (includeEdge) {
            // For spacing 30, column 0 gets left 30 and right 10, column 1 gets 20 and 20, and
            // column 2 gets 10 and 30, so each inner gap totals 30.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            if (position < spanCount) {
                outRect.top = spacing
            }
            outRect.bottom = spacing
        } else {
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) {
                outRect.top = spacing
            }
        }
    }
}
