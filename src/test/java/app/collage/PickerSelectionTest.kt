/*
 * Clicks PickerSelectListener for every image in SelectionStore, one more image than
 * AdConfigUtil.maxImageCount, then checks the store's selected paths and its limit flag.
 * SelectionStore is shared, so clear empties it after each test.
 */
package app.collage

import android.view.View
import app.collage.ui.ImageGridAdapter
import app.collage.ui.PickerSelectListener
import config.AdConfigUtil
import model.ImageItem
import model.SelectionStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Collage picker: picks stop at the configured maximum, unpicking is always allowed. */
@RunWith(RobolectricTestRunner::class)
class PickerSelectionTest {

    @After
    fun clear() {
        SelectionStore.selectedPaths.clear()
        SelectionStore.images.clear()
        SelectionStore.limitReached = false
    }

    @Test
    fun aPickPastTheMaximumIsRefusedAndAnUnpickFreesASlot() {
        val max = AdConfigUtil.maxImageCount
        // There are max + 1 items, indices 0 to max, so exactly one pick goes over the limit.
        val items = (0..max).map { ImageItem().apply { path = "/photos/$it.jpg" } }
        SelectionStore.images.addAll(items)
        // The adapter is given the same list that the store holds.
        val adapter = ImageGridAdapter(null, SelectionStore.images, null)
        val view = View(RuntimeEnvironment.getApplication())
        items.forEachIndexed { position, item -> PickerSelectListener(adapter, item, position).onClick(view) }

        assertEquals(max, SelectionStore.selectedPaths.size)
        assertTrue(SelectionStore.limitReached)
        // Unpicking item 0 frees a slot, so the last item, refused before, can now be picked.
        PickerSelectListener(adapter, items[0], 0).onClick(view)
        PickerSelectListener(adapter, items[max], max).onClick(view)
        // Item 0 is gone and the last item is appended at the end, so the paths stay in pick
        // order.
        assertEquals(items.drop(1).map { it.path }, SelectionStore.selectedPaths)
    }
}
