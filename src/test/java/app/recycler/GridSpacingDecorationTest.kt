/*
 * Lays out a real three-column GridLayoutManager of six fixed-height items with
 * GridSpacingDecoration(30). It then reads back each child's decoration insets. The recycler is
 * measured and laid out at 900 by 1600, so all six items are attached and findViewByPosition finds
 * each one. The expected table pins the inset split for every column and both rows.
 */
package app.recycler

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The gallery grid: three columns of equal width, one spacing between and around the rows. */
@RunWith(RobolectricTestRunner::class)
class GridSpacingDecorationTest {

    @Test
    fun splitsSpacingEvenlyAcrossThreeColumns() {
        val context = RuntimeEnvironment.getApplication()
        val recycler = RecyclerView(context)
        val layoutManager = GridLayoutManager(context, 3)
        recycler.layoutManager = layoutManager
        // Six plain views, each full width and 100 px high; nothing is bound, since only the
        // insets matter.
        recycler.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(parent.context).apply {
                    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100)
                }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun getItemCount() = 6
        }
        recycler.addItemDecoration(GridSpacingDecoration(30))
        // Exact 900 by 1600 px leaves room for both rows, so every position has a laid-out child.
        recycler.measure(
            View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY)
        )
        recycler.layout(0, 0, 900, 1600)

        // For each position, reads its left, top, right and bottom insets in that order from the
        // layout manager.
        val offsets = (0 until 6).map { position ->
            val child = layoutManager.findViewByPosition(position)!!
            listOf(
                layoutManager.getLeftDecorationWidth(child),
                layoutManager.getTopDecorationHeight(child),
                layoutManager.getRightDecorationWidth(child),
                layoutManager.getBottomDecorationHeight(child)
            )
        }
        // The values fit left = 30 - column * 30 / 3 and right = (column + 1) * 30 / 3. That gives
        // 30/10, 20/20 and 10/30, so every column gives up 40 px and keeps an equal width. Top is
        // 30 only on the first row and bottom is 30 on every row, so 30 px separates the rows.
        assertEquals(
            listOf(
                listOf(30, 30, 10, 30), listOf(20, 30, 20, 30), listOf(10, 30, 30, 30),
                listOf(30, 0, 10, 30), listOf(20, 0, 20, 30), listOf(10, 0, 30, 30)
            ),
            offsets
        )
    }
}
