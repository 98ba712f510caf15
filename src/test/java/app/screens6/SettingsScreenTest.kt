/*
 * Tests the settings screen reached from home. Option rows open an OptionsFragment sheet listing
 * choices, and a picked row is saved to SharedPref and echoed in the row's dis text. openSettings
 * builds the screen from home's real intent and clears other starts, so each test's
 * nextStartedActivity checks see only what settings launched. The feedback row has a lock mode
 * entered by long press. In that mode taps raise a counter shown in labelOne, reaching maxCount
 * unlocks the row, and a pause in tapping resets the count.
 */
package app.screens6

import android.os.Looper
import app.testing.AppStart
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import androidx.recyclerview.widget.RecyclerView
import app.screens.OptionsFragment
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.FeedbackActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.HomeActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Home opens the settings; an option picked in a row's list is stored and shown in the row. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun start() = AppStart.start()

    /**
     * Builds settings from the intent home actually fires, so the home button is covered as well
     * as the screen.
     */
    private fun openSettings(): SettingsActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.binding.settings.performClick()
        idle()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, intent.component!!.className)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
        idle()
        // Home's own start (the permission screen while permissions are missing) is not ours.
        shadowOf(settings).clearNextStartedActivities()
        return settings
    }

    @Test
    fun pickedGridIsStoredAndShown() {
        val settings = openSettings()
        settings.binding.checkTen.performClick()
        idle()
        // single() fails if the click opened no sheet or more than one.
        val sheet = settings.supportFragmentManager.fragments.filterIsInstance<OptionsFragment>().single()
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.options_list)
        // Measure and layout are needed before the sheet's rows have view holders to click.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // The rows follow the option list: 0 none, 1 3 x 3, 2 4 x 4, 3 golden ratio.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        idle()
        // The stored value is the picked row's position, 2, and the row's label maps it back to 4
        // x 4.
        assertEquals(2, settings.sharedPref.cameraGrid)
        assertEquals("4 x 4", settings.binding.checkTen.dis.text.toString())
        // The sheet counts as closed if its dismissal is still in progress or has already
        // completed.
        assertTrue(sheet.isRemoving || !sheet.isAdded)
    }

    /** A fresh install shows the first tap and volume-key options, as the rows read them. */
    @Test
    fun freshInstallShowsTheFirstTapAndVolumeOptions() {
        val settings = openSettings()
        // checkEleven's dis text and labelTwo are where these two rows show their current choice.
        assertEquals("None", settings.binding.checkEleven.dis.text.toString())
        assertEquals("Volume", settings.binding.labelTwo.text.toString())
    }

    @Test
    fun gridColourRowsShowTheirColour() {
        val settings = openSettings()
        settings.binding.checkNine.performClick()
        idle()
        val sheet = settings.supportFragmentManager.fragments.filterIsInstance<OptionsFragment>().single()
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.options_list)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // The cast to the adapter's holder type reaches its binding, and it fails if the colour
        // sheet uses another holder.
        val row = list.findViewHolderForAdapterPosition(0) as app.adapters.OptionAdapter.ItemSequenceHolder
        val swatch = row.binding.imageView
        assertEquals(android.view.View.VISIBLE, swatch.visibility)
        val label = (row.binding.titleView as android.widget.TextView).text.toString()
        // Maps the row's label back to its colour through gridColorOptions (colour to label);
        // single() requires exactly one colour with that label.
        val colour = settings.settingsOptions().gridColorOptions.value.entries.single { it.value == label }.key
        // The swatch must be a plain ColorDrawable of that colour, so a label and colour that
        // don't match in the adapter fail here.
        assertEquals(colour, (swatch.background as android.graphics.drawable.ColorDrawable).color)
    }

    /**
     * The feedback row opens the feedback screen; after a long press it counts taps instead, and
     * the fifth tap (the rewarded ad answers at once when no ad may show) unlocks it again.
     */
    @Test
    fun feedbackRowCountsAfterLongPressAndUnlocksAtMax() {
        val settings = openSettings()
        val row = settings.binding.checkFive
        row.performClick()
        // While unlocked, a single tap starts the feedback screen at once.
        assertEquals(FeedbackActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)

        row.performLongClick()
        assertTrue(settings.isLocked)
        // Taps one short of maxCount leave the row locked: with maxCount 5, four taps show "4" and
        // start nothing.
        repeat(settings.maxCount - 1) { row.performClick() }
        assertEquals((settings.maxCount - 1).toString(), settings.binding.labelOne.text.toString())
        assertNull(shadowOf(settings).nextStartedActivity)

        // The maxCount-th tap unlocks the row and sets the counter back to 0.
        row.performClick()
        assertFalse(settings.isLocked)
        assertEquals(0, settings.counter)
        row.performClick()
        assertEquals(FeedbackActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
    }

    /** Taps that stop for 3 s drop the count; the row stays locked. */
    @Test
    fun countResetsWhenTapsPause() {
        val settings = openSettings()
        val row = settings.binding.checkFive
        row.performLongClick()
        row.performClick()
        row.performClick()
        assertEquals(2, settings.counter)
        // idleFor advances the paused main looper by 4 s of fake time, which runs the delayed
        // reset without any real wait.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4))
        assertEquals(0, settings.counter)
        assertTrue(settings.isLocked)
    }
}
