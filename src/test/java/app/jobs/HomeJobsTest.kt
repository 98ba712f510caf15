/*
 * Drives HomeActivity's buttons and its reactions to changed settings. Each test starts the app
 * through AppStart, builds Home and idles the main looper, then reads started intents from Home's
 * shadow or looks up views, fragments and stored settings. The last test reaches the app's
 * dependency graph to insert a place into the database, and polls with AppStart.waitFor until
 * Home's location helper shows it.
 */
package app.jobs

import android.os.Looper
import app.screens.RewardInfoFragment
import app.testing.AppStart
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.activities.PickerActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.CameraActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.EditActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.GalleryActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.HomeActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.MarkerActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.PhotosMapActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.PremiumActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.SetLocationActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.SettingsActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.TemplateSettingsActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.TemplatesActivity
import app.di.SingletonComponentImpl
import app.util4.FragmentUtils
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.models.LocalData
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs.SharedPref
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.repositories.DataBaseRepository
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.LocationValue
import components.ComponentSource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Every Home button opens its screen (after the interstitial step, or the reward sheet). */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun start() = AppStart.start()

    @Test
    fun eachButtonOpensItsScreen() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idle()
        // Home's own start (the permission screen while permissions are missing) is not ours.
        shadowOf(home).clearNextStartedActivities()
        val b = home.binding
        // Pairs each binding button with the activity class it must start; the clicks happen in
        // this order.
        val expected = listOf(
            b.premium to PremiumActivity::class, b.marker to MarkerActivity::class,
            b.settings to SettingsActivity::class, b.camera to CameraActivity::class,
            b.edit to EditActivity::class, b.picker to PickerActivity::class,
            b.gallery to GalleryActivity::class, b.templates to TemplatesActivity::class,
            b.templateSettings to TemplateSettingsActivity::class, b.photosMap to PhotosMapActivity::class
        )
        // nextStartedActivity removes the intent it returns, so each assertion sees only the
        // screen of the latest button.
        for ((button, screen) in expected) {
            button.performClick()
            // Lets any posted interstitial step run to its end before the started intent is read.
            idle()
            assertEquals(screen.java.name, shadowOf(home).nextStartedActivity?.component?.className)
        }
        // Set location asks first in the reward sheet; going on opens the screen.
        b.setLocation.performClick()
        idle()
        // Exactly one RewardInfoFragment must be attached, or single fails.
        val sheet = home.supportFragmentManager.fragments.filterIsInstance<RewardInfoFragment>().single()
        // The sheet's confirm button is the way on to the screen.
        sheet.requireView().findViewById<android.view.View>(com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R.id.confirmButton).performClick()
        idle()
        assertEquals(SetLocationActivity::class.java.name, shadowOf(home).nextStartedActivity?.component?.className)
    }

    @Test
    fun mapChangeWithASetLocationRedrawsAndSaysSo() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idle()
        // Custom data is turned on, so a change of map type has a set location to redraw.
        home.sharedPref.isUseCustomData = true
        // Only the stored mapTypes value changes and no Home method is called, yet after idling
        // the snackbar is expected.
        home.sharedPref.mapTypes = home.sharedPref.mapTypes + 1
        idle()
        // The snackbar text is found under the window's decor view by the Material library's id.
        val text = home.window.decorView.findViewById<android.widget.TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals(home.getString(com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R.string.map_updating), text.text.toString())
    }

    /**
     * With custom data on, the chosen place is on the stamp as soon as the app starts; once no
     * saved place is left, custom data turns off.
     */
    @Test
    fun chosenPlaceIsOnTheStampFromTheStartAndModeEndsWithTheLastPlace() {
        // Reaches the app's singleton graph through ComponentSource; the casts rely on the
        // concrete SingletonComponentImpl, SharedPref and DataBaseRepository types.
        val graph = (RuntimeEnvironment.getApplication() as ComponentSource).component() as SingletonComponentImpl
        val prefs = graph.sharedPrefProvider.get() as SharedPref
        val places = graph.dataBaseRepositoryProvider.get() as DataBaseRepository
        runBlocking { places.insert(LocalData("Tower", null, 48.8584, 2.2945, "Av. Gustave Eiffel")) }
        // The id comes from the database and is read back here; single fails if any other place
        // remains.
        val place = runBlocking { places.getAllLocalDataOnce() }.single()
        prefs.isUseCustomData = true
        // Stores the id the database generated as the chosen place.
        prefs.customNumberAddress = place.id
        // A new start: the places are in the database only, none is loaded yet.
        FragmentUtils.cachedList = null

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // waitFor polls until Home's location equals the stored place's coordinates.
        AppStart.waitFor("the chosen place") { home.locationHelper.locationLiveData.value == LocationValue(48.8584, 2.2945) }
        // The first address line is the street stored with the place.
        assertEquals("Av. Gustave Eiffel", home.locationHelper.addressHelper.address.value?.getAddressLine(0))

        // Deleting the only place leaves none saved.
        runBlocking { places.delete(place.id) }
        AppStart.waitFor("custom data off") { !prefs.isUseCustomData }
        // The chosen id is reset to -1 as well.
        assertEquals(-1L, prefs.customNumberAddress)
    }
}
