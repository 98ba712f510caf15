/*
 * Exercises the file-name screen. Its adapter items mirror the settingsOrder list kept in
 * SharedPref, and its client text view shows the name those items build. Parts are switched
 * through ItemSelectHandler and moved through FileNameTouchCallback.onMove, the objects the screen
 * itself uses. Each change is checked both in the stored order and in the shown name. A second
 * test calls ImageFileUtils.buildFileName directly to show what unchecked parts contribute.
 */
package app.screens6

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import callbacks.FileNameTouchCallback
import imaging.ImageFileUtils
import settings.SettingItem
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.FileNameActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.SettingsActivity
import listeners.ItemSelectHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import app.testing.AppStart
import org.junit.Before

/**
 * From the settings the file-name screen lists the name parts; switching a part on, moving one
 * and typing the custom name are stored and the shown name follows.
 */
@RunWith(RobolectricTestRunner::class)
class FileNameScreenTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun start() = AppStart.start()

    @Test
    fun partsSwitchedMovedAndNamedAreStoredAndShown() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // checkThree is the settings row that starts the file-name screen; its intent is then
        // replayed into a fresh controller.
        settings.binding.checkThree.performClick()
        val intent = shadowOf(settings).nextStartedActivity
        assertEquals(FileNameActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(FileNameActivity::class.java, intent).setup().get()
        idle()
        val prefs = activity.sharedPref
        val items = activity.adapter.items
        // There are eight name parts in all, and on a first launch only one of them is checked.
        assertEquals(8, items.size)
        // The first launch names photos by date and time only.
        assertEquals(listOf("Date and Time"), items.filter { it.isChecked }.map { it.title })
        assertFalse(activity.binding.client.text.isBlank())

        val customName = items.first { it.title == "Custom Name" }
        // The handler is called the way the row's checkbox would call it. The assertion reads the
        // stored settingsOrder, not the adapter item, so the change must be written through.
        ItemSelectHandler(activity, 2)(customName, true)
        idle()
        assertTrue(prefs.settingsOrder.first { it.id == customName.id }.isChecked)

        // Writing the preference directly, with no UI input, still updates the shown name after
        // idle, so the screen reacts to the stored value itself.
        prefs.fileCustomName = "Trip"
        idle()
        assertTrue(activity.binding.client.text.toString(), activity.binding.client.text.contains("Trip"))

        val list = activity.binding.method
        // A RecyclerView creates view holders only after measure and layout; without them
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // onMove takes the list, the dragged holder and the target holder. Here the row at
        // position 2 is dropped onto position 0, and the stored order, not only the adapter, must
        // change.
        FileNameTouchCallback(activity).onMove(
            list, list.findViewHolderForAdapterPosition(2)!!, list.findViewHolderForAdapterPosition(0)!!
        )
        assertEquals("Custom Name", prefs.settingsOrder[0].title)
        assertEquals("Date and Time", prefs.settingsOrder[2].title)
        // The shown name follows the new order.
        assertTrue(activity.binding.client.text.toString(), activity.binding.client.text.startsWith("Trip_"))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun partsSwitchedOffGiveNoText() {
        val prefs = Robolectric.buildActivity(FileNameActivity::class.java).setup().get().sharedPref
        prefs.fileCustomName = "Trip"
        prefs.customNote = "Dock"
        // Time Zone leaves the checked flag at its default and Note is false. The expected "Trip"
        // shows that neither adds text, not even a separator.
        val order = listOf(SettingItem(6, "Time Zone", 28), SettingItem(2, "Custom Name", 20, true), SettingItem(7, "Note", 20, false))
        assertEquals("Trip", ImageFileUtils.buildFileName(order, prefs))
    }
}
