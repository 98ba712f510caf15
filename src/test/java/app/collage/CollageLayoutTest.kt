package app.collage

import android.graphics.RectF
import android.os.Parcel
import app.zaldatro.NumberZaldaTro
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.photo.grid.`PhotoLayout$Info`
import encoder.BitmapEncoder
import grid.CollageLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Collage layouts: each cut refers to the areas in reading order as the cuts before it left them. */
@RunWith(RobolectricTestRunner::class)
class CollageLayoutTest {

    private fun round(value: Float) = Math.round(value * 10f) / 10f

    private fun areas(layout: CollageLayout, width: Float, height: Float): List<RectF> {
        layout.setOuterBounds(RectF(0f, 0f, width, height))
        layout.layout()
        // Rounded to tenths: corners are found where lines cross, in float.
        return (0 until layout.areaCount).map { index ->
            val b = layout.getArea(index).bounds
            RectF(round(b.left), round(b.top), round(b.right), round(b.bottom))
        }
    }

    @Test
    fun laterCutsSplitTheAreasEarlierCutsMade() {
        // Type 0, theme 0: halves top and bottom, then the top at 30 % and the bottom at 70 %.
        val rects = areas(NumberZaldaTro(0, 0), 100f, 200f)
        assertEquals(
            listOf(RectF(0f, 0f, 30f, 100f), RectF(30f, 0f, 100f, 100f), RectF(0f, 100f, 70f, 200f), RectF(70f, 100f, 100f, 200f)),
            rects
        )
    }

    @Test
    fun paddingInsetsEveryAreaAndAGridCutGivesEqualCells() {
        // Type 1, theme 3 cuts the whole picture into two rows of three.
        val layout = NumberZaldaTro(3, 1)
        layout.setPadding(5f)
        val rects = areas(layout, 300f, 200f)
        assertEquals(6, rects.size)
        assertEquals(RectF(5f, 5f, 95f, 95f), rects[0])
        assertEquals(RectF(205f, 105f, 295f, 195f), rects[5])
    }

    @Test
    fun aLayoutRebuiltFromItsParcelledStepsCutsTheSameAreas() {
        val original = NumberZaldaTro(0, 0)
        val parcel = Parcel.obtain()
        original.info.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val copy = BitmapEncoder.createLayout(`PhotoLayout$Info`.CREATOR.createFromParcel(parcel))
        parcel.recycle()
        assertEquals(areas(original, 100f, 200f), areas(copy, 100f, 200f))
    }

    @Test
    fun aThemeOutsideTheTypeAddsNoLines() {
        // Type 2 reports two themes but only theme 0 cuts; theme 1 leaves the whole picture.
        assertEquals(1, areas(NumberZaldaTro(1, 2), 100f, 100f).size)
        assertEquals(7, areas(NumberZaldaTro(0, 2), 100f, 100f).size)
    }
}
