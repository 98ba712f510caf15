/*
 * Lays out a RecyclerViewSelector of three 200-wide items in a 1080-wide box. It checks that
 * CenterSnapHelper measures snap distance from the box's centre.
 */
package app.ui.snap

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components.selector.RecyclerViewSelector
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Camera mode selector: the first mode starts centred, and snapping measures from the centre. */
@RunWith(RobolectricTestRunner::class)
class CenterSnapHelperTest {

    @Test
    fun firstItemSitsCentredAndNeighbourSnapsByItsOffset() {
        val selector = RecyclerViewSelector(RuntimeEnvironment.getApplication())
        // Three fixed-size views give known positions to measure against.
        selector.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(parent.context).apply {
                    layoutParams = RecyclerView.LayoutParams(200, 100)
                }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun getItemCount() = 3
        }
        selector.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY)
        )
        selector.layout(0, 0, 1080, 100)
        val layoutManager = selector.layoutManager!!
        val helper = CenterSnapHelper()

        // (1080 - 200) / 2 = 440, so the first item starts centred.
        assertEquals(440, layoutManager.findViewByPosition(0)!!.left)
        // With item 0 centred, it is the one the helper picks to snap to.
        assertEquals(0, layoutManager.getPosition(helper.findSnapView(layoutManager)!!))
        // Item 1 spans 640 to 840 with its centre at 740; the box centre is 540, so it must move
        // 200 px horizontally and 0 vertically.
        assertEquals(listOf(200, 0), helper.calculateDistanceToFinalSnap(layoutManager, layoutManager.findViewByPosition(1)!!).toList())
    }
}
