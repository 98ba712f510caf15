/*
 * Tests SetLocationFragment at three levels: its coordinate formatter, form filling from a saved
 * place, and the full search-and-save path inside SetLocationActivity. The locale is forced to US
 * before each test and restored afterwards, so number formatting does not depend on the machine.
 * The form test hosts the fragment in a bare FragmentActivity and injects its SharedPref and
 * LocationHelper by hand. The search test uses the app's DI graph and a Geocoder shadow that
 * returns a street naming each point. It then polls with AppStart.waitFor until the map, the
 * address and the database row each appear.
 */
package app.map.location

import android.content.Context
import android.location.Address
import android.location.LocationManager
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.location2.AddressHelper
import app.location2.LocationHelper
import app.location2.MapImageHelper
import app.di.SingletonComponentImpl
import app.testing.AppStart
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.repositories.DataBaseRepository
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.SetLocationActivity
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import components.ComponentSource
import kotlinx.coroutines.runBlocking
import android.location.Geocoder
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.models.LocalData
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs.SharedPref
import com.google.android.gms.location.LocationServices
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SetLocationFragmentTest {

    private val locale = Locale.getDefault()

    @Before
    fun englishLocale() = Locale.setDefault(Locale.US)

    @After
    fun restoreLocale() = Locale.setDefault(locale)

    @Test
    fun coordinatesAreShownWithFourDecimals() {
        // Rounds to four decimals: 12.345678 becomes 12.3457 and -77.03650001 becomes -77.0365.
        val coords = SetLocationFragment.formatCoordinates(12.345678, -77.03650001)
        assertEquals("12.3457" to "-77.0365", coords.latitude to coords.longitude)
        // A locale that writes a decimal comma still gets points, which the search reads back.
        Locale.setDefault(Locale.GERMANY)
        val comma = SetLocationFragment.formatCoordinates(12.345678, -77.03650001)
        assertEquals("12.3457" to "-77.0365", comma.latitude to comma.longitude)
    }

    /** Opening a saved place for editing fills the form from it, with the fields editable. */
    @Test
    fun savedPlaceOpenedForEditingFillsTheForm() {
        // The Maps SDK reads this manifest value before the map fragment inflates (the app's
        // manifest must carry it too; library manifests are not merged here).
        val app = RuntimeEnvironment.getApplication()
        // getInternalMutablePackageInfo lets the test replace the app's meta-data. The value comes
        // from the Play services library's own resource, so it matches what the Maps SDK checks.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData =
            Bundle().apply {
                putInt("com.google.android.gms.version", app.resources.getInteger(com.google.android.gms.common.R.integer.google_play_services_version))
            }
        // A bare host activity keeps SetLocationActivity's own setup out of this test. The app
        // theme is set so Material widgets can inflate when the fragment's view is made.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.Theme_App)
        val prefs = SharedPref(
            activity.getSharedPreferences("MY-GPS-CAMERA", Context.MODE_PRIVATE), Gson(), activity
        )
        val addressHelper = AddressHelper(activity, prefs)
        val mapImageHelper = MapImageHelper(activity, prefs)
        // The fields and arguments are set before commitNow, because the fragment's view is
        // created during that call.
        val fragment = SetLocationFragment().apply {
            sharedPref = prefs
            locationHelper = LocationHelper(
                activity, LocationServices.getFusedLocationProviderClient(activity),
                activity.getSystemService(LocationManager::class.java), addressHelper, mapImageHelper,
                prefs
            )
            arguments = Bundle().apply {
                putBoolean(SetLocationFragment.ARG_IS_EDITABLE, true)
                putBoolean(SetLocationFragment.ARG_IS_INSERT, true)
                // Expected form values: 51.5007292 rounds to 51.5007 and -0.1246254 to -0.1246.
                putParcelable(SetLocationFragment.ARG_LOCAL_DATA, LocalData("Depot", null, 51.5007292, -0.1246254))
            }
        }

        // commitNow runs the transaction synchronously, so requireView works on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val root = fragment.requireView()
        val latitude = root.findViewById<LabeledInput>(R.id.latitude_input).editText
        assertEquals("51.5007", latitude.text.toString())
        assertEquals("-0.1246", root.findViewById<LabeledInput>(R.id.longitude_input).editText.text.toString())
        assertEquals("Depot", root.findViewById<LabeledInput>(R.id.title_input).editText.text.toString())
        assertTrue(latitude.isEnabled)
        val save = root.findViewById<MaterialButton>(R.id.save_button)
        assertEquals(activity.getString(R.string.save_coordiantes), save.text.toString())
        // A user without premium sees the ad mark at the end of the save button.
        assertNotNull(save.compoundDrawables[2])
    }

    /** The device's geocoder, as far as the app asks it: each point has an address of its own. */
    @Implements(Geocoder::class)
    class PointGeocoder {
        /**
         * Replaces Geocoder's listener form of getFromLocation. It answers with one address whose
         * line names the point, e.g. 48.8584, 2.2945 gives "Street at 48.8584, 2.2945", so the
         * test can tell which point was geocoded.
         */
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int, listener: Geocoder.GeocodeListener) =
            listener.onGeocode(listOf(Address(Locale.US).also {
                it.setAddressLine(0, "Street at $latitude, $longitude")
                it.latitude = latitude
                it.longitude = longitude
            }))
    }

    /** Typed coordinates move the map to their point, which is saved with its own address. */
    @Test
    @Config(shadows = [PointGeocoder::class])
    fun typedCoordinatesMoveTheMapAndAreSavedWithTheirAddress() {
        AppStart.start()
        // Takes SharedPref and the repository from the app's own DI graph, so the test sees the
        // same instances the activity uses. The flag is set before the activity is built.
        val graph = (RuntimeEnvironment.getApplication() as ComponentSource).component() as SingletonComponentImpl
        (graph.sharedPrefProvider.get() as SharedPref).isUseCustomData = true
        val activity = Robolectric.buildActivity(SetLocationActivity::class.java).setup().get()
        activity.binding.customFab.rootLayout.performClick()
        // Clicking the custom button swaps in the editor asynchronously, so the test polls until
        // it sits in the container.
        AppStart.waitFor("the editable map") { activity.supportFragmentManager.findFragmentById(activity.binding.fragmentContainer.id) is SetLocationFragment }
        val editor = activity.supportFragmentManager.findFragmentById(activity.binding.fragmentContainer.id) as SetLocationFragment
        val root = editor.requireView()
        val save = root.findViewById<MaterialButton>(R.id.save_button)
        // An enabled save button with a click listener is taken as the sign that the map has
        // loaded.
        AppStart.waitFor("the map to load") { save.hasOnClickListeners() && save.isEnabled }
        var map: GoogleMap? = null
        (editor.childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }

        root.findViewById<LabeledInput>(R.id.latitude_input).editText.setText("48.8584")
        root.findViewById<LabeledInput>(R.id.longitude_input).editText.setText("2.2945")
        val search = root.findViewById<MaterialButton>(R.id.search_button)
        assertEquals(activity.getString(R.string.enter_latitude_and_longitude), search.text.toString())
        // Search reads the typed fields. The wait needs the shadow's address, an enabled save and
        // the map before the camera target is compared.
        search.performClick()
        val address = root.findViewById<LabeledInput>(R.id.address_input).editText
        AppStart.waitFor("the map at the typed point") {
            save.isEnabled && address.text.toString() == "Street at 48.8584, 2.2945" && map != null
        }
        assertEquals(LatLng(48.8584, 2.2945), map!!.cameraPosition.target)

        root.findViewById<LabeledInput>(R.id.title_input).editText.setText("Tower")
        save.performClick()
        val places = graph.dataBaseRepositoryProvider.get() as DataBaseRepository
        // Saving writes asynchronously, so the test polls the repository; single() then requires
        // exactly one stored row.
        AppStart.waitFor("the saved row") { runBlocking { places.getAllLocalDataOnce() }.isNotEmpty() }
        val saved = runBlocking { places.getAllLocalDataOnce() }.single()
        assertEquals(48.8584, saved.mLatitude!!, 1e-9)
        assertEquals(2.2945, saved.mLongitude!!, 1e-9)
        assertEquals("Street at 48.8584, 2.2945", saved.mStreet)
    }
}
