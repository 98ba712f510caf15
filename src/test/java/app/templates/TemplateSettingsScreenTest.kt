/*
 * Drives the template settings screen under Robolectric and checks what its controls store in
 * SharedPref and show on the live stamp fragment held in the screen's container. Each test seeds
 * preferences through the app's singleton component before building the activity, so the screen
 * and stamp start from those values. Every click is followed by draining the main looper, because
 * the screen applies changes through posted work. Option and tag sheets are found by fragment tag,
 * and their RecyclerViews are measured and laid out by hand before rows are clicked. Slow work,
 * such as logo decoding and export, is polled against a wall-clock deadline while the looper is
 * idled.
 */
package app.templates

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.widget.ImageView
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.overlay.BaseTemplateFragment
import app.overlay.LocationInfoFragment
import app.overlay.OverlayUpdateHandler
import app.screens.ColorPickerDialog
import app.screens.NoteInputFragment
import app.screens.OptionsFragment
import app.di.SingletonComponentImpl
import app.testing.AppStart
import components.ComponentSource
import com.facebook.imagepipeline.nativecode.b
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs.SharedPref
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.LocationValue
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.components.StampFlagView
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.TemplateSettingsActivity
import imaging.ImageFileUtils
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale

/**
 * A stamp item switched off and an option picked on the settings screen are stored; the stamp
 * exports as a PNG; every catalogue template draws; the stamp shows the time and date and takes a
 * typed note at once; an option sheet reopens on the stored pick; the colour picker applies only on OK; the stamp stores the fix and throttles
 * the sensor lines; the map sits on the chosen side; a stamp is rebuilt after a rotation.
 */
@RunWith(RobolectricTestRunner::class)
class TemplateSettingsScreenTest {

    /**
     * Runs every task already due on the main looper; without it, clicks that post their effects
     * would not yet have reached prefs or views when the asserts run.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Starts the app before reading its component, so this SharedPref is the one the activity
     * built afterwards reads and writes; values set on it become the screen's starting state.
     */
    private fun prefs(): SharedPref {
        AppStart.start()
        val app = RuntimeEnvironment.getApplication() as ComponentSource
        return (app.component() as SingletonComponentImpl).sharedPrefProvider.get() as SharedPref
    }

    /**
     * Collects the text of every TextView under the view, depth first in child order, so asserts
     * can search the stamp's visible strings without knowing its layout.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The stamp is whichever fragment currently fills the binding's container; the cast fails if
     * that fragment is not a BaseTemplateFragment.
     */
    private fun stampOf(activity: TemplateSettingsActivity) =
        activity.supportFragmentManager.findFragmentById(activity.binding.container.id) as BaseTemplateFragment

    @Test
    fun stampShowsTimeAndDateAndANoteTypedAtOnce() {
        val prefs = prefs()
        // The test expects date format 5 to be labelled "yyyy-MM-dd" in the date row and to render
        // today's date in that pattern.
        prefs.dateFormat = 5
        prefs.isShowCustomNote = true
        val activity = Robolectric.buildActivity(TemplateSettingsActivity::class.java).setup().get()
        // Idles across two seconds of virtual time so delayed clock posts run and the view model's
        // update state holds a time and date pair.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("yyyy-MM-dd", activity.binding.flagFour.dis.text.toString())
        val stamp = stampOf(activity)
        val (time, date) = stamp.timestampViewModel.updateState.value!!
        assertEquals(SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date()), date)
        // Both strings from the view model must appear among the stamp's texts, which proves the
        // state is drawn and not only computed.
        assertTrue(texts(stamp.requireView()).containsAll(listOf(time, date)))

        activity.binding.flagThree.performClick()
        idle()
        val note = activity.supportFragmentManager.findFragmentByTag("note") as NoteInputFragment
        // Typing and pressing the sheet's action button must both store the note and redraw the
        // stamp, with no recreation in between.
        note.binding.requestBody.editText.setText("Site visit")
        note.binding.method.performClick()
        idle()
        assertEquals("Site visit", prefs.customNote)
        assertTrue(texts(stamp.requireView()).contains("Site visit"))
    }

    @Test
    fun coordinateFormatReachesTheStampAndTheTagRowShowsThePick() {
        val prefs = prefs()
        prefs.latitude = 12.5
        // Format 0 is seeded so that picking position 1 on the sheet is a change that must be
        // stored.
        prefs.latLongFormat = 0
        prefs.reportingList = arrayListOf("Site", "Gym")
        val activity = Robolectric.buildActivity(TemplateSettingsActivity::class.java).setup().get()
        idle()
        activity.binding.flagSix.performClick()
        idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("options") as OptionsFragment
        val options = sheet.requireView().findViewById<RecyclerView>(R.id.options_list)
        // A RecyclerView binds view holders only once it is laid out; without measure and layout,
        // findViewHolderForAdapterPosition returns null and the !! throws.
        options.measure(0, 0); options.layout(0, 0, 1000, 1000)
        options.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        assertEquals(1, prefs.latLongFormat)
        // With format 1 the seeded latitude 12.5 shows in degrees and minutes: 0.5 of a degree is
        // 30 minutes, so the text starts with "12° 30' 0".
        assertTrue(texts(stampOf(activity).requireView()).any { it.startsWith("12° 30' 0") })

        activity.binding.flagFourteen.performClick()
        idle()
        val tags = activity.supportFragmentManager.findFragmentByTag("reporting")!!.requireView()
            .findViewById<RecyclerView>(R.id.reporting_list)
        tags.measure(0, 0); tags.layout(0, 0, 1000, 1000)
        // Position 1 of the seeded list is "Gym", which must be stored as the tag and shown as the
        // row's value.
        tags.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        assertEquals("Gym", prefs.reportingTag)
        assertEquals("Gym", activity.binding.flagFourteen.dis.text.toString())
    }

    @Test
    fun anOptionSheetReopensOnThePickJustStored() {
        val prefs = prefs()
        prefs.isTemplateTop = false
        val activity = Robolectric.buildActivity(TemplateSettingsActivity::class.java).setup().get()
        idle()
        // Opens the position sheet anew on each call and returns the positions whose checkbox is
        // ticked; single() throws if an earlier sheet is still attached, so the second call also
        // proves the pick closed the first sheet.
        fun checkedRows(): List<Int> {
            activity.binding.flagSixteen.performClick()
            idle()
            val list = activity.supportFragmentManager.fragments.filterIsInstance<OptionsFragment>().single()
                .requireView().findViewById<RecyclerView>(R.id.options_list)
            list.measure(0, 0); list.layout(0, 0, 1000, 1000)
            return (0 until list.adapter!!.itemCount).filter {
                list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<android.widget.CheckBox>(R.id.checkBox).isChecked
            }
        }
        // Bottom was seeded, so only row 1 starts ticked.
        assertEquals(listOf(1), checkedRows())
        val list = activity.supportFragmentManager.fragments.filterIsInstance<OptionsFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.options_list)
        // Uses the sheet left open by the first call; row 0 stores Top and relabels the row.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        assertTrue(prefs.isTemplateTop)
        assertEquals("Top", activity.binding.flagSixteen.dis.text.toString())
        assertEquals(listOf(0), checkedRows())
    }

    @Test
    fun aPickedLogoShowsOnTheStampAtOnce() {
        val prefs = prefs()
        // Seeded so the stamp's layout contains the logo image view looked up below.
        prefs.selectedTemplate = 124
        val activity = Robolectric.buildActivity(TemplateSettingsActivity::class.java).setup().get()
        idle()
        val logo = stampOf(activity).requireView().findViewById<ImageView>(R.id.tlogo_logo_image)
        // The drawable before the pick is kept so a change can be detected by object identity
        // rather than by pixels.
        val before = logo.drawable
        val picture = File(activity.cacheDir, "logo.png")
        picture.outputStream().use {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.MAGENTA) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }

        activity.binding.flagSeven.performClick()
        // Clicking the logo row starts a picker for a result; the test answers that same request
        // with a file Uri as the user's choice.
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        assertEquals(Uri.fromFile(picture).toString(), prefs.logoUriImg)
        // Glide decodes off the main thread, then sets the picture on the main thread.
        val deadline = System.currentTimeMillis() + 5000
        // Polls for up to five seconds, idling the looper each round so the decode's main-thread
        // callback can run.
        while (logo.drawable === before && System.currentTimeMillis() < deadline) { idle(); Thread.sleep(20) }
        assertTrue(logo.drawable !== before)
    }

    @Test
    fun colourPickerAppliesOnOkOnly() {
        val prefs = prefs()
        prefs.stampColor = Color.BLUE
        val activity = Robolectric.buildActivity(TemplateSettingsActivity::class.java).setup().get()
        idle()
        // Runs the same steps twice: with cancel the seeded blue must survive though the picker
        // showed red, and with confirm red must be stored; either way the dialog must end up
        // closed.
        for ((button, expected) in listOf(R.id.cancelButton to Color.BLUE, R.id.confirmButton to Color.RED)) {
            activity.binding.rightList.performClick()
            val dialog = ShadowDialog.getLatestDialog() as ColorPickerDialog
            // The picker's colour is set before a button is pressed, so the stored value shows
            // whether that button applied it.
            dialog.binding.colorPickerView.setInitialColor(Color.RED)
            idle()
            dialog.findViewById<View>(button).performClick()
            assertEquals(expected, prefs.stampColor)
            assertTrue(!dialog.isShowing)
        }
        // The colour reaches the live stamp at once.
        idle()
        // Gathers the background tint of every view in the tree, null where none is set, so the
        // applied colour can be found anywhere in the stamp.
        fun tints(view: View): List<Int?> = listOf(view.backgroundTintList?.defaultColor) +
            if (view is ViewGroup) (0 until view.childCount).flatMap { tints(view.getChildAt(it)) } else emptyList()
        assertTrue(tints(stampOf(activity).requireView()).contains(Color.RED))
    }

    @Test
    fun stampStoresTheFixAndThrottlesTheSensorLines() {
        val prefs = prefs()
        val activity = Robolectric.buildActivity(TemplateSettingsActivity::class.java).setup().get()
        idle()
        val stamp = stampOf(activity)
        // Posting a fix to the helper's LiveData must write both coordinates to prefs straight
        // away, without idling.
        stamp.getLocationHelper().locationLiveData.value = LocationValue(12.5, -7.25)
        assertEquals(12.5, prefs.latitude, 0.0)
        assertEquals(-7.25, prefs.longitude, 0.0)

        // The compass line redraws at most once a second, the magnetic one once in five seconds.
        val now = System.currentTimeMillis()
        // Worked case: 500 ms since the last refresh is under one second, and 4000 ms since the
        // last update is under five, so neither call may move its timestamp.
        stamp.lastRefreshTime = now - 500
        stamp.lastUpdateTime = now - 4000
        OverlayUpdateHandler(4, stamp).invoke("90")
        OverlayUpdateHandler(5, stamp).invoke("40")
        assertEquals(now - 500, stamp.lastRefreshTime)
        assertEquals(now - 4000, stamp.lastUpdateTime)
        // Now 1500 ms and 6000 ms have passed, beyond both limits, so each call must redraw and
        // move its timestamp to the current time or later.
        stamp.lastRefreshTime = now - 1500
        stamp.lastUpdateTime = now - 6000
        OverlayUpdateHandler(4, stamp).invoke("90")
        OverlayUpdateHandler(5, stamp).invoke("40")
        assertTrue(stamp.lastRefreshTime >= now)
        assertTrue(stamp.lastUpdateTime >= now)
    }

    @Test
    fun settingsChangedAreStoredAndStampExportsAsPng() {
        AppStart.start()
        val app = RuntimeEnvironment.getApplication() as ComponentSource
        val prefs = (app.component() as SingletonComponentImpl).sharedPrefProvider.get() as SharedPref
        // Seeded on, so the click on the map row below is a switch-off that must be stored.
        prefs.isShowMap = true
        val activity = Robolectric.buildActivity(TemplateSettingsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The selected template is drawn as the preview that the export captures.
        assertTrue(activity.binding.container.childCount > 0)

        val mapRow = activity.findViewById<StampFlagView>(R.id.stamp_flag_ten)
        mapRow.check.performClick()
        assertEquals(false, prefs.isShowMap)
        // A switched-off row hides its check mark but keeps its space: INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, mapRow.check.visibility)

        // The stamp position comes from its option sheet: picking "Bottom" stores it.
        prefs.isTemplateTop = true
        // Top is seeded just before this click, so choosing row 1 on the sheet must store Bottom
        // and relabel the row.
        activity.findViewById<View>(R.id.stamp_flag_sixteen).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("options") as OptionsFragment
        val options = sheet.requireView().findViewById<RecyclerView>(R.id.options_list)
        options.measure(0, 0); options.layout(0, 0, 1000, 1000)
        options.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, prefs.isTemplateTop)
        assertEquals("Bottom", activity.binding.flagSixteen.dis.text.toString())

        // Snapshot of the files already in the save folder, so only a file that appears after the
        // click counts as the export.
        val before = ImageFileUtils.baseDirectory.walk().filter { it.isFile }.toSet()
        activity.findViewById<View>(R.id.toolbar_end_icon).performClick()
        var saved: File? = null
        val deadline = System.currentTimeMillis() + 10_000
        // The export is written off the main thread; polling for up to ten seconds while idling
        // the looper lets its posted steps run.
        while (saved == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            saved = ImageFileUtils.baseDirectory.walk().firstOrNull { it.isFile && it !in before }
            Thread.sleep(50)
        }
        // Lets the save's last step (the message on the main thread) finish inside this test.
        repeat(10) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        assertNotNull("no stamp file written", saved)
        assertEquals("png", saved!!.extension)
        // The first four bytes must match the PNG file signature, which proves the content is PNG
        // and not only the file name.
        val header = saved.readBytes().copyOf(4)
        assertArrayEquals(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte()), header)
    }

    @Test
    fun theMapSitsOnTheSideThePreferenceNamesAndTheStampSurvivesRecreation() {
        val prefs = prefs()
        prefs.selectedTemplate = 121
        // Pairs each map side with the child id expected first in the row: with the map on the
        // left the map view leads, otherwise the layout does.
        for ((left, first) in listOf(true to R.id.tconstrain_map_view, false to R.id.tconstrain_layout)) {
            prefs.isMapLeft = left
            // Builds a new activity for each side, because the stamp reads isMapLeft when it is
            // built.
            val activity = Robolectric.buildActivity(TemplateSettingsActivity::class.java).setup().get()
            idle()
            val row = stampOf(activity).requireView().findViewById<ViewGroup>(R.id.tconstrain_template22)
            assertEquals("map left: $left", first, row.getChildAt(0).id)
        }

        // A rotation rebuilds the shown stamp from its class alone.
        prefs.selectedTemplate = 110
        val controller = Robolectric.buildActivity(TemplateSettingsActivity::class.java).setup()
        idle()
        // recreate destroys and rebuilds the activity as a rotation does; the stamp restored in
        // the container must still be a LocationInfoFragment.
        controller.recreate()
        idle()
        assertEquals(LocationInfoFragment::class.java, stampOf(controller.get()).javaClass)
    }

    @Test
    fun everyCatalogueTemplateDrawsInThePreview() {
        AppStart.start()
        val app = RuntimeEnvironment.getApplication() as ComponentSource
        val prefs = (app.component() as SingletonComponentImpl).sharedPrefProvider.get() as SharedPref
        // For each entry the preference is set and a new activity is built; its shown fragment
        // must have the entry's fragment class and a non-empty view, and the id in each message
        // names the entry that failed.
        for (template in b.c()) {
            prefs.selectedTemplate = template.id
            val activity = Robolectric.buildActivity(TemplateSettingsActivity::class.java).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            val shown = activity.supportFragmentManager.findFragmentById(activity.binding.container.id)
            assertEquals("template ${template.id}", template.fragment.javaClass, shown!!.javaClass)
            assertTrue("template ${template.id} drew nothing", (shown.view as ViewGroup).childCount > 0)
        }
    }
}
