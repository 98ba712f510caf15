package app.map.location

import android.content.Context
import android.location.LocationManager
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.location2.AddressHelper
import app.location2.LocationHelper
import app.location2.MapImageHelper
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
        val coords = SetLocationFragment.formatCoordinates(12.345678, -77.03650001)
        assertEquals("12.3457" to "-77.0365", coords.latitude to coords.longitude)
    }

    /** Opening a saved place for editing fills the form from it, with the fields editable. */
    @Test
    fun savedPlaceOpenedForEditingFillsTheForm() {
        // The Maps SDK reads this manifest value before the map fragment inflates (the app's
        // manifest must carry it too; library manifests are not merged here).
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData =
            Bundle().apply {
                putInt("com.google.android.gms.version", app.resources.getInteger(com.google.android.gms.common.R.integer.google_play_services_version))
            }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.Theme_App)
        val prefs = SharedPref(
            activity.getSharedPreferences("MY-GPS-CAMERA", Context.MODE_PRIVATE), Gson(), activity
        )
        val addressHelper = AddressHelper(activity, prefs)
        val mapImageHelper = MapImageHelper(activity, prefs)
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
                putParcelable(SetLocationFragment.ARG_LOCAL_DATA, LocalData("Depot", null, 51.5007292, -0.1246254))
            }
        }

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
}
