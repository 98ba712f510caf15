/*
 * Runs SetLocationActivity against the app's singleton graph, taking SharedPref,
 * DataBaseRepository and MapImageHelper from it so the test sees what the screens write. Each test
 * starts with custom data on, which opens the saved-places list (ManualLatLongFragment); tests
 * that need the map turn it off before building the activity. The fragment held by
 * fragmentContainer tells which mode is shown. AppStart.waitFor polls for state that arrives
 * asynchronously: the list's row count, the loaded map, the form values and the stored row.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.di.SingletonComponentImpl
import app.location2.MapImageHelper
import app.map.location.LabeledInput
import app.map.location.ManualLatLongFragment
import app.map.location.SetLocationFragment
import app.testing.AppStart
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.models.LocalData
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs.SharedPref
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.repositories.DataBaseRepository
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.button.MaterialButton
import components.ComponentSource
import kotlinx.coroutines.runBlocking
import logo.LogoTemplateBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A place tapped on the set-location map is saved into local_data_table, and picking it sets the prefs. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class SetLocationActivityTest {

    /**
     * Getters, so each access looks the component up again; the casts throw if the graph or a
     * provider gives another type.
     */
    private val graph get() = (RuntimeEnvironment.getApplication() as ComponentSource).component() as SingletonComponentImpl
    private val prefs get() = graph.sharedPrefProvider.get() as SharedPref
    /**
     * Read with getAllLocalDataOnce to see the rows the screens saved.
     */
    private val places get() = graph.dataBaseRepositoryProvider.get() as DataBaseRepository

    @Before
    fun start() {
        // The pref is written after start-up and before any activity is built, because the
        // activity reads it when created; tests that need the map override it before building.
        AppStart.start()
        // Custom data on: the screen opens on the saved places.
        prefs.isUseCustomData = true
    }

    /** The switch turns custom data on, and the screen lists the saved places; off, the map is back. */
    @Test
    fun switchTurnsCustomModeOnAndOff() {
        // With custom data off, the activity must open on SetLocationFragment, the map.
        prefs.isUseCustomData = false
        // Exactly one saved row, so after switching the list has one item to wait for.
        runBlocking { places.insert(LocalData("Depot", null, 51.5007, -0.1246)) }
        val activity = Robolectric.buildActivity(SetLocationActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // A lambda, so each call reads whichever fragment the container holds at that moment.
        val shown = { activity.supportFragmentManager.findFragmentById(activity.binding.fragmentContainer.id) }
        assertTrue(shown() is SetLocationFragment)

        // The click writes the pref at once, which is asserted directly, while the list fills
        // later, which is waited for.
        activity.binding.modeSwitch.performClick()
        assertTrue(prefs.isUseCustomData)
        AppStart.waitFor("the saved places") { (shown() as? ManualLatLongFragment)?.adapter?.itemCount == 1 }
        // In custom mode the toolbar shows manual_location and the add button is visible.
        assertEquals(activity.getString(R.string.manual_location), activity.binding.toolbar.title.text.toString())
        assertEquals(View.VISIBLE, activity.binding.customFab.rootLayout.visibility)

        app.testing.Screenshot.save(activity.window.decorView, "SetLocationActivity")
        // A second click turns the pref off and puts the map fragment back after one idle.
        activity.binding.modeSwitch.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(prefs.isUseCustomData)
        assertTrue(shown() is SetLocationFragment)
    }

    /** With custom data off, the map of the current place gives the stamp its map picture. */
    @Test
    fun currentPlaceMapGivesTheStampItsPicture() {
        prefs.isUseCustomData = false
        // The helper's LiveData is taken before the activity starts, so a non-null value
        // afterwards comes from this screen.
        val stampMap = (graph.mapImageHelperProvider.get() as MapImageHelper).bitmapLiveData
        val activity = Robolectric.buildActivity(SetLocationActivity::class.java).setup().get()
        // Once the map picture is posted, a snackbar shows map_image_updated, found through
        // Material's snackbar_text id.
        AppStart.waitFor("the map picture") { stampMap.value != null }
        val text = activity.window.decorView.findViewById<android.widget.TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals(activity.getString(R.string.map_image_updated), text.text.toString())
    }

    @Test
    fun tappedPlaceIsSavedAndPickedAsTheCustomLocation() {
        // Custom data stays on from start(), so the activity opens on the saved-places list with
        // the add button showing.
        val activity = Robolectric.buildActivity(SetLocationActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.binding.customFab.rootLayout.visibility)

        // Add a place: the editable map opens (after the rewarded step for users without premium).
        activity.binding.customFab.rootLayout.performClick()
        // Polls until the container holds the editable SetLocationFragment.
        AppStart.waitFor("the editable map") {
            activity.supportFragmentManager.findFragmentById(activity.binding.fragmentContainer.id) is SetLocationFragment
        }
        val editor = activity.supportFragmentManager.findFragmentById(activity.binding.fragmentContainer.id) as SetLocationFragment
        val save = editor.requireView().findViewById<MaterialButton>(R.id.save_button)
        // The save button counts as ready only once it both has a click listener and is enabled.
        AppStart.waitFor("the map to load") { save.hasOnClickListeners() && save.isEnabled }

        // The user taps a place on the map; the form shows its coordinates once the marker is in.
        var map: GoogleMap? = null
        (editor.childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        // getMapAsync delivers the GoogleMap later, so the test keeps it in a local variable and
        // waits.
        AppStart.waitFor("the map") { map != null }
        // Tapping 48.858370, 2.294481 shows 48.8584 in the latitude field, four decimals, while
        // the saved row keeps the full value, checked below to within 1e-6.
        map!!.performMapClick(LatLng(48.858370, 2.294481))
        val latitude = editor.requireView().findViewById<LabeledInput>(R.id.latitude_input).editText
        // The condition checks both the enabled save button and the rounded latitude text, so
        // saving happens only after the form reflects the tap.
        AppStart.waitFor("the picture of the tapped place") { save.isEnabled && latitude.text.toString() == "48.8584" }

        editor.requireView().findViewById<LabeledInput>(R.id.title_input).editText.setText("Tower")
        save.performClick()
        // Saving is asynchronous, so each poll reads the table with runBlocking until a row
        // appears.
        AppStart.waitFor("the saved row") { runBlocking { places.getAllLocalDataOnce() }.isNotEmpty() }
        // single() also fails if the save wrote more than one row.
        val saved = runBlocking { places.getAllLocalDataOnce() }.single()
        assertEquals("Tower", saved.mTitle)
        assertEquals(48.858370, saved.mLatitude!!, 1e-6)
        assertEquals(2.294481, saved.mLongitude!!, 1e-6)
        assertNotNull(saved.mMapImage)

        // Back on the saved places, picking the row makes it the custom location.
        activity.onBackPressedDispatcher.onBackPressed()
        // Back returns to the saved-places list, which must now show the new row.
        AppStart.waitFor("the saved places") {
            val list = activity.supportFragmentManager.findFragmentById(activity.binding.fragmentContainer.id)
            (list as? ManualLatLongFragment)?.adapter?.itemCount == 1
        }
        val list = activity.supportFragmentManager.findFragmentById(activity.binding.fragmentContainer.id) as ManualLatLongFragment
        val recycler = list.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Lays the list out at 1080×1920 so RecyclerView creates the holder for position 0.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        // The !! fails if row 0 has no holder after layout; its binding is then read through the
        // public field by reflection.
        val holder = recycler.findViewHolderForAdapterPosition(0)!!
        (holder.javaClass.getField("binding").get(holder) as LogoTemplateBinding).contentLayout.performClick()

        // Picking the row stores its database id in customNumberAddress.
        assertEquals(saved.id, prefs.customNumberAddress)
    }
}
