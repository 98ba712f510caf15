/*
 * Drives three list adapters by hand, with no RecyclerView: each test builds holders, binds them
 * by position through onBindViewHolder, clicks their views and reads back both the bound widgets
 * and the stored preferences. All tests use one SharedPref over the app's private preferences
 * file, and each test sets the values it relies on before it builds its adapter. The callbacks
 * given to the adapters only record their arguments into lists, which the assertions then compare.
 */
package app.adapters

import android.content.Context
import android.graphics.Bitmap
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.map.location.ManualLatLongFragment
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.models.LocalData
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs.SharedPref
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.TemplateItem
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import viewbinding.ItemBinding

@RunWith(RobolectricTestRunner::class)
class ListAdaptersTest {

    /**
     * The themed wrapper lets views built directly in the tests, such as CheckBox, resolve the app
     * theme's attributes.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_App)
    /**
     * A real SharedPref holds the adapters' selection, so the assertions check stored values
     * rather than adapter fields.
     */
    private val prefs = SharedPref(
        context.getSharedPreferences("MY-GPS-CAMERA", Context.MODE_PRIVATE), Gson(), context
    )

    /** A tapped folder becomes the save folder, and only its row is checked afterwards. */
    @Test
    fun folderTapStoresFolderAndMovesTheCheck() {
        val picked = mutableListOf<Any?>()
        // The callback only records what the adapter hands it, so the test can check that it fires
        // once, with the tapped folder's name.
        val adapter = FolderAdapter(listOf("GPS Camera", "Trips", "Work"), prefs) { picked.add(it) }
        // One holder per folder, each on hand-built views. ItemBinding takes the widgets by
        // position, and the test reads headers as the check box and extra as the label.
        val rows = (0..2).map {
            LinearItemHolder(adapter, ItemBinding(LinearLayout(context), ImageView(context),
                CheckBox(context), ImageView(context), TextView(context), 6))
        }
        // Every row is rebound before it is read, so the checks show what onBindViewHolder derives
        // from the stored folder at that moment; no RecyclerView rebinds them.
        fun checks() = rows.mapIndexed { i, row -> adapter.onBindViewHolder(row, i); (row.binding.headers as CheckBox).isChecked }

        // Before any tap, only the first folder is checked.
        assertEquals(listOf(true, false, false), checks())
        rows[2].itemView.performClick()
        assertEquals("Work", prefs.fileFolder)
        assertEquals(listOf<Any?>("Work"), picked)
        assertEquals(listOf(false, false, true), checks())
        // The third row's label shows the folder name as the list gave it.
        assertEquals("Work", (rows[2].binding.extra as TextView).text.toString())
    }

    /** Only the stored template shows its check, and a tap hands that template on. */
    @Test
    fun templateCardShowsSelectionAndHandsTemplateOn() {
        // This is stored before the adapter is built. Id 7 matches the second template, so only
        // row 1 should show the check.
        prefs.selectedTemplate = 7
        val opened = mutableListOf<TemplateItem>()
        val adapter = TemplateAdapter({ opened.add(it) }, prefs)
        adapter.setTemplates(listOf(TemplateItem(3, "a"), TemplateItem(7, "b")))
        val parent = FrameLayout(context)
        // Holders are created through the adapter against a detached FrameLayout parent and bound
        // at once, position i to template i.
        val rows = (0..1).map { i ->
            (adapter.onCreateViewHolder(parent, 0) as CardRowHolder).also { adapter.onBindViewHolder(it, i) }
        }

        // binding.method is the selection marker: GONE for id 3, VISIBLE for id 7.
        assertEquals(listOf(View.GONE, View.VISIBLE), rows.map { (it.binding.method as View).visibility })
        (rows[0].binding.body as View).performClick()
        // Tapping the body of row 0 passes the whole TemplateItem to the callback, and the
        // assertion compares it by equality.
        assertEquals(listOf(TemplateItem(3, "a")), opened)
    }

    /** Saved places list newest first; tapping one stores its id as the chosen place. */
    @Test
    fun savedPlacesNewestFirstAndTapSelects() {
        // Place 1 starts as the chosen one, so its row shows the status icon before any tap.
        prefs.customNumberAddress = 1L
        val selected = mutableListOf<Long>()
        // A bare ManualLatLongFragment instance is passed to build the adapter; the other two
        // callbacks do nothing.
        val adapter = LocalAdapter(ManualLatLongFragment(), prefs, { selected.add(it) }, {}, {})
        // The places are given oldest first (ids 1, 2), and the expected rows below are in reverse
        // order.
        adapter.localDataList = listOf(place(1L, "Home"), place(2L, "Office"))
        val parent = FrameLayout(context)
        val rows = (0..1).map { i ->
            (adapter.onCreateViewHolder(parent, 0) as CardItemHolder).also { adapter.onBindViewHolder(it, i) }
        }

        // Row 0 is Office (id 2) and row 1 is Home (id 1), so the rows come out newest first.
        assertEquals(listOf("Office", "Home"), rows.map { it.binding.titleText.text.toString() })
        // The icon follows customNumberAddress: hidden for id 2, shown for id 1.
        assertEquals(listOf(View.GONE, View.VISIBLE), rows.map { it.binding.statusIcon.visibility })
        // Tapping row 0 selects id 2, which is written to prefs and also passed to the callback.
        rows[0].binding.contentLayout.performClick()
        assertEquals(2L, prefs.customNumberAddress)
        assertEquals(listOf(2L), selected)
    }

    /**
     * Builds a LocalData with a 4x4 bitmap as its map image and fixed coordinates and street, then
     * sets id afterwards.
     */
    private fun place(id: Long, title: String) = LocalData(
        mTitle = title, mMapImage = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888),
        mLatitude = 48.85, mLongitude = 2.35, mStreet = "Main street"
    ).also { it.id = id }
}
