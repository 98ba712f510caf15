/*
 * Runs the camera and Edit screens with their real stamp fragments. It checks the rendered text,
 * the custom note path and the saved photo's file name. Preferences are set on the live activity,
 * then the main looper is advanced two seconds so delayed stamp updates run. Stamp text is read by
 * walking every TextView in the fragment's view, so the checks do not depend on specific view ids.
 * The camera test then saves a bitmap and finds the single JPEG under ImageFileUtils.baseDirectory
 * to check its name.
 */
package app.jobs

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.overlay.BaseTemplateFragment
import app.testing.AppStart
import app.ui.callbacks.LocationSettingsHandler
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.LocationValue
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.CameraActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.EditActivity
import imaging.ImageFileUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import settings.SettingItem
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale

/**
 * Photo, Edit and camera note with the real stamp: the camera's and Edit's stamps show the date in the chosen
 * format, a note typed from the camera shows on the stamp at once, and the photo's name carries the
 * current fix.
 */
@RunWith(RobolectricTestRunner::class)
class StampOnPhotosTest {

    @Before
    fun setUp() = AppStart.start()

    /**
     * Collects the text of every TextView under the view, depth-first in child order. Views that
     * are neither text nor groups add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Moves the main looper's clock ahead two seconds and runs every task due by then. This covers
     * delayed posts that a plain idle() would leave queued.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    /**
     * Today's date as year-month-day in the default locale. The assertions expect the stamp under
     * date format 5 to contain this text.
     */
    private val today get() = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

    @Test
    fun cameraStampShowsDateAndNoteAndThePhotoIsNamedWithTheFix() {
        // Permissions are granted before the activity is built, so the camera screen starts with
        // camera and location access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        val activity = Robolectric.buildActivity(CameraActivity::class.java).setup().get()
        val pref = activity.sharedPref
        pref.dateFormat = 5
        pref.imageType = 1
        pref.isShowCustomNote = true
        // File name: the lat/long part switched on.
        pref.settingsOrder = listOf(SettingItem(4, "Latitude/Longitude", 24))
        // Setting the value directly pushes the fix to the live data's observers on the main
        // thread, as a location update would.
        activity.locationHelper.locationLiveData.value = LocationValue(48.8584, 2.2945)
        settle()
        val stamp = activity.supportFragmentManager.findFragmentById(activity.binding.frameLayout.id) as BaseTemplateFragment
        assertTrue(texts(stamp.requireView()).toString(), texts(stamp.requireView()).any { today in it })

        // The note dialog's result.
        LocationSettingsHandler(activity, 1)("Gate 3")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(texts(stamp.requireView()).any { "Gate 3" in it })

        // runBlocking waits for the suspend save to finish. single() then requires exactly one
        // JPEG under the base directory, so any earlier saved file would fail it.
        runBlocking { activity.saveBitmap(Bitmap.createBitmap(80, 120, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }) }
        val saved = ImageFileUtils.baseDirectory.walk().single { it.name.endsWith(".jpg") }
        // The name must carry the fix as latitude and longitude with dot decimals and a comma
        // between them.
        assertTrue(saved.name, saved.name.contains("48.8584,2.2945"))
    }

    @Test
    fun editStampShowsTheDate() {
        val activity = Robolectric.buildActivity(EditActivity::class.java).setup().get()
        activity.sharedPref.dateFormat = 5
        settle()
        val stamp = activity.supportFragmentManager.findFragmentById(activity.binding.templateContainer.id) as BaseTemplateFragment
        assertTrue(texts(stamp.requireView()).any { today in it })
    }
}
