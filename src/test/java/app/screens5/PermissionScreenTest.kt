/*
 * Checks the permission screen's rows against Robolectric's permission shadow. A tap on a row
 * whose permission is missing issues a system request and leaves the switch off; the same tap
 * after the grant turns the switch on. Screenshots of the camera switch before and after are
 * compared at their centre pixel, which shows the state is drawn and not only stored. A pause and
 * resume lets the other rows show the grants, and continue finishes the activity once location
 * services are also enabled.
 */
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import app.testing.Screenshot
import org.junit.Assert.assertNotEquals

/**
 * A row asks for its permission while it's missing; once granted the switches show it, and
 * continue goes on when everything is held and location is on.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PermissionScreenTest {

    @Before
    fun start() = AppStart.start()

    @Test
    fun grantsShowOnTheSwitchesAndContinueGoesOn() {
        val app = RuntimeEnvironment.getApplication()
        // setup() runs create, start and resume, so the switches already reflect that nothing has
        // been granted.
        val controller = Robolectric.buildActivity(PermissionActivity::class.java).setup()
        val activity = controller.get()
        val binding = activity.binding
        assertFalse(binding.cameraItem.switch.isChecked)
        ShadowLooper.idleMainLooper()
        val off = Screenshot.save(binding.cameraItem.switch, "PermissionSwitchOff")

        // Missing: the tap asks the system for the camera permission.
        binding.cameraItem.performClick()
        // Robolectric records the last requestPermissions call, and the row tap must have put
        // CAMERA in it.
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(Manifest.permission.CAMERA))
        assertFalse(binding.cameraItem.switch.isChecked)

        // The permissions are granted on the application shadow, so later permission checks see
        // them. RECORD_AUDIO is not among them, which is why the audio switch stays off below.
        shadowOf(app).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO
        )
        binding.cameraItem.performClick()
        assertTrue(binding.cameraItem.switch.isChecked)
        ShadowLooper.idleMainLooper()
        val on = Screenshot.save(binding.cameraItem.switch, "PermissionSwitchOn")
        // The switch draws its state: pixels show, and on looks other than off.
        assertTrue(off.getPixel(off.width / 2, off.height / 2) != 0)
        assertNotEquals(off.getPixel(off.width / 2, off.height / 2), on.getPixel(on.width / 2, on.height / 2))
        // The pause and resume lets the location and media rows pick up the grants before they are
        // read.
        controller.pause().resume()
        assertTrue(binding.locationItem.switch.isChecked)
        assertTrue(binding.mediaItem.switch.isChecked)
        assertFalse(binding.audioItem.switch.isChecked)
        ShadowLooper.idleMainLooper()
        Screenshot.save(activity.window.decorView, "PermissionActivity")

        // Everything the camera needs is held and location is on: continue leaves the screen.
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)
        binding.continueButton.performClick()
        // isFinishing is the only sign checked that continue left the screen; no next activity is
        // asserted.
        assertTrue(activity.isFinishing)
    }
}
