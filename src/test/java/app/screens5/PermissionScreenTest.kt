package app.screens5

import android.Manifest
import android.content.Context
import android.location.LocationManager
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.PermissionActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import app.testing.AppStart
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * J4: a row asks for its permission while it's missing; once granted the switches show it, and
 * continue goes on when everything is held and location is on.
 */
@RunWith(RobolectricTestRunner::class)
class PermissionScreenTest {

    @Before
    fun start() = AppStart.start()

    @Test
    fun grantsShowOnTheSwitchesAndContinueGoesOn() {
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(PermissionActivity::class.java).setup()
        val activity = controller.get()
        val binding = activity.binding
        assertFalse(binding.cameraItem.switch.isChecked)

        // Missing: the tap asks the system for the camera permission.
        binding.cameraItem.performClick()
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(Manifest.permission.CAMERA))
        assertFalse(binding.cameraItem.switch.isChecked)

        shadowOf(app).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO
        )
        binding.cameraItem.performClick()
        assertTrue(binding.cameraItem.switch.isChecked)
        controller.pause().resume()
        assertTrue(binding.locationItem.switch.isChecked)
        assertTrue(binding.mediaItem.switch.isChecked)
        assertFalse(binding.audioItem.switch.isChecked)

        // Everything the camera needs is held and location is on: continue leaves the screen.
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)
        binding.continueButton.performClick()
        assertTrue(activity.isFinishing)
    }
}
