/*
 * Drives CameraActivity under Robolectric with no camera hardware, feeding it bitmaps and camera
 * events by hand. It then checks the files written under ImageFileUtils.baseDirectory. Each test
 * grants permissions first and then builds the activity. It sets prefs and views before calling
 * the save or capture method, so they are in place when that method runs. Native graphics mode
 * makes the saved pixels real, so colours can be sampled from the output.
 */
package app.ui.callbacks

import android.Manifest
import android.app.PendingIntent
import android.content.Intent
import android.os.Looper
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Engine
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Mode
import com.otaliastudios.cameraview.controls.PictureFormat
import com.otaliastudios.cameraview.overlay.Overlay
import com.otaliastudios.cameraview.overlay.OverlayLayout
import com.otaliastudios.cameraview.size.Size
import java.io.ByteArrayOutputStream
import java.time.Duration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import androidx.exifinterface.media.ExifInterface
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.LocationValue
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.CameraActivity
import app.testing.AppStart
import imaging.ImageFileUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Photo with the stamp and EXIF, and the camera screen opening without a camera. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CameraJobsTest {

    @Before
    fun setUp() = AppStart.start()

    private fun openCamera(): CameraActivity {
        // Permissions are granted before the activity is built, so its permission checks pass
        // during create and resume.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        // setup takes the activity through create, start and resume.
        return Robolectric.buildActivity(CameraActivity::class.java).setup().get()
    }

    @Test
    fun takenPictureIsSavedWithTheStampAtTheBottomAndGpsExif() {
        val activity = openCamera()
        val pref = activity.sharedPref
        // imageType 1 yields the .jpg file found below, and isTemplateTop false puts the stamp at
        // the bottom.
        pref.imageType = 1
        pref.isTemplateTop = false
        // This saved location is what the EXIF GPS tags must carry.
        activity.locationHelper.savedLocation = LocationValue(48.8584, 2.2945)
        // The stamp overlay: a red strip a quarter as high as it is wide.
        val stamp = activity.binding.frameLayout
        // Children are removed so only the red background is drawn as the stamp.
        stamp.removeAllViews()
        stamp.setBackgroundColor(Color.RED)
        stamp.measure(
            View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY)
        )
        stamp.layout(0, 0, 400, 100)
        val picture = Bitmap.createBitmap(800, 1200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        // sequenceNumber grows by one per saved photo, so the difference counts saves.
        val before = ImageFileUtils.sequenceNumber

        runBlocking { activity.saveBitmap(picture) }

        assertEquals(before + 1, ImageFileUtils.sequenceNumber)
        // single fails on zero or several JPEGs, so exactly one file must have been written.
        val saved = ImageFileUtils.baseDirectory.walk().single { it.name.endsWith(".jpg") }
        val photo = saved.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        assertEquals(800, photo.width)
        assertEquals(1200, photo.height)
        // Stamp scaled to the full width: 800 wide, 200 high, at the bottom.
        assertRed(photo.getPixel(400, 1100))
        // The 200-high stamp spans rows 1000 to 1199, so row 900 lies above it and keeps the
        // picture's blue.
        assertBlue(photo.getPixel(400, 900))
        // latLong is null when the GPS tags are missing, so the !! fails the test there; the 1e-4
        // tolerance allows for EXIF storing degrees, minutes and seconds as rationals.
        val latLong = ExifInterface(saved.path).latLong!!
        assertEquals(48.8584, latLong[0], 1e-4)
        assertEquals(2.2945, latLong[1], 1e-4)
    }

    /** After a camera error the screen goes on with CAMERA1, and one shot still gives one file. */
    @Test
    fun shotAfterTheEngineFallbackIsSavedOnce() {
        val activity = openCamera()
        val view = activity.binding.cameraView
        // The camera's own events, as the engine hands them to the view.
        val events = CameraView::class.java.getDeclaredField("mCameraCallbacks").apply { isAccessible = true }.get(view)
        fun dispatch(name: String, type: Class<*>, arg: Any) =
            events.javaClass.getMethod(name, type).apply { isAccessible = true }.invoke(events, arg)
        // A failed-connect error is what should trigger the engine switch checked below.
        dispatch("dispatchError", CameraException::class.java, CameraException(CameraException.REASON_FAILED_TO_CONNECT))
        // Idling runs anything the error handling posted to the main looper before the engine is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Engine.CAMERA1, view.engine)

        // A real 80 by 120 JPEG, so the shot's bytes decode.
        val jpeg = ByteArrayOutputStream().also {
            Bitmap.createBitmap(80, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }.toByteArray()
        // The Stub constructor is not public, so it is opened by reflection before its fields are
        // filled.
        val shot = PictureResult.Stub::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance().apply {
            data = jpeg; format = PictureFormat.JPEG; size = Size(80, 120); facing = Facing.BACK
        }
        dispatch("dispatchOnPictureTaken", PictureResult.Stub::class.java, shot)

        val files = { ImageFileUtils.baseDirectory.walk().count { it.isFile } }
        val end = System.currentTimeMillis() + 10000
        // Saving runs off the test thread; the loop sleeps and idles the main looper until a file
        // appears or ten seconds pass.
        while (files() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Time for a second save to land, were the shot handled twice.
        repeat(50) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        // A count of 2 would mean the single shot was handled twice.
        assertEquals(1, files())
    }

    @Test
    fun noteDialogResultBecomesTheCustomNote() {
        val activity = openCamera()

        // The result callback the note button gives the NoteInputFragment.
        LocationSettingsHandler(activity, 1)("Site A, gate 3")

        // The handler built with code 1 writes the string straight into the note pref.
        assertEquals("Site A, gate 3", activity.sharedPref.customNote)
    }

    @Test
    fun locationOffAsksTheSystemToTurnItOn() {
        val activity = openCamera()
        // The settings intent is only a carrier; what is checked is that its sender is the one
        // started.
        val resolution = PendingIntent.getActivity(activity, 0, Intent("android.settings.LOCATION_SOURCE_SETTINGS"), PendingIntent.FLAG_IMMUTABLE)

        // RESOLUTION_REQUIRED with a resolution attached is the case the handler answers by
        // starting that resolution.
        LocationSettingsHandler(activity, 0)(ResolvableApiException(Status(CommonStatusCodes.RESOLUTION_REQUIRED, null, resolution)))

        // The shadow records the last startIntentSenderForResult request, so equal senders show
        // the system dialog was asked for.
        assertEquals(resolution.intentSender, shadowOf(activity).lastIntentSenderRequest.intentSender)
    }

    @Test
    fun videoModeSwitchesTheCameraToVideoAndDropsTheFileWhenRecordingCannotStart() {
        val activity = openCamera()
        // The year folder setting is what produces the day folder checked below.
        activity.sharedPref.fileFolder = activity.getString(R.string.yearfolder)
        // 1 selects video capture, so startCapture records instead of taking a photo.
        activity.captureMode = 1
        val before = ImageFileUtils.sequenceNumber

        activity.startCapture()
        // Five seconds of looper time lets the mode switch and any delayed start or cleanup run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

        assertEquals(Mode.VIDEO, activity.binding.cameraView.mode)
        // The stamp is an overlay of the preview that video snapshots record.
        assertTrue((activity.binding.linearLayout.parent as OverlayLayout).drawsOn(Overlay.Target.VIDEO_SNAPSHOT))
        // The sequence number still advances even though no video file is kept.
        assertEquals(before + 1, ImageFileUtils.sequenceNumber)
        val dayFolder = ImageFileUtils.baseDirectory.listFiles()!!.single()
        // The name must be four digits, a capitalised three-letter month and two digits, joined by
        // dashes.
        assertTrue(dayFolder.name.matches(Regex("\\d{4}-[A-Z][a-z]{2}-\\d{2}")))
        // No camera here, so the recording never starts and its file is not left behind.
        assertTrue(dayFolder.walk().none { it.name.endsWith(".mp4") })
    }

    /**
     * Loose thresholds allow for JPEG shifting colours near the sampled pixel.
     */
    private fun assertRed(pixel: Int) =
        assertTrue("red expected", Color.red(pixel) > 200 && Color.blue(pixel) < 60)

    private fun assertBlue(pixel: Int) =
        assertTrue("blue expected", Color.blue(pixel) > 200 && Color.red(pixel) < 60)
}
