/*
 * Runs EditActivity's photo pipeline end to end. A picked file uri goes through the result
 * callback into the list, and loadImages then rewrites each photo with the stamp and the saved
 * location. The test builds a green PNG and sets prefs and a black stamp view before saving. It
 * then samples the saved file's pixels and EXIF.
 */
package app.ui.callbacks

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import androidx.exifinterface.media.ExifInterface
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.LocationValue
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.EditActivity
import app.testing.AppStart
import imaging.ImageFileUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Picked photos are listed, then each is saved again with the stamp on top and GPS EXIF. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditJobsTest {

    @Before
    fun setUp() = AppStart.start()

    @Test
    fun pickedPhotoIsListedAndSavedWithTheStampOnTopAndGpsExif() {
        val activity = Robolectric.buildActivity(EditActivity::class.java).setup().get()
        // A plain green source, so any black in the output comes from the stamp.
        val source = File(activity.cacheDir, "picked.png")
        source.outputStream().use {
            Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val pref = activity.sharedPref
        // imageType 0 yields the .png file looked for below, and isTemplateTop true puts the stamp
        // at the top.
        pref.imageType = 0
        pref.isTemplateTop = true
        activity.locationHelper.savedLocation = LocationValue(-33.8568, 151.2153)
        // The stamp overlay: a black strip 40 px high across the screen.
        val stamp = activity.binding.templateContainer
        stamp.removeAllViews()
        // MATCH_PARENT makes the strip as wide as the container, so the stamp's height-to-width
        // ratio is 40 over stamp.width.
        stamp.addView(View(activity).apply { setBackgroundColor(Color.BLACK) }, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 40))

        // Request code 0 is the path that stores the uris as selectedItems and shows the list in
        // place of the empty view.
        EditResultCallback(activity, 0).onActivityResult(listOf(Uri.fromFile(source)))
        // Idling lets posted list updates apply before the visibility checks.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()

        assertEquals(listOf(Uri.fromFile(source)), activity.selectedItems)
        assertEquals(View.VISIBLE, activity.binding.recyclerView.visibility)
        assertEquals(View.GONE, activity.binding.emptyView.visibility)

        // Saving switches to the main thread for its messages, so the main looper runs meanwhile.
        val saving = CoroutineScope(Dispatchers.IO).async { loadImages(activity) }
        // The loop ends only when loadImages completes; each pass idles the main looper so the
        // coroutine's main-thread steps can run.
        while (!saving.isCompleted) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        val saved = ImageFileUtils.baseDirectory.walk().single { it.name.endsWith(".png") }
        val photo = saved.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        assertEquals(600, photo.width)
        // The stamp is drawn across the photo's width at the top, scaled with its height.
        val stampHeight = 40 * 600 / stamp.width
        // With a 1080-wide container, 40 * 600 / 1080 = 22 by integer division; the range check
        // keeps the sample rows, here 11 and 211, inside the 400-row photo.
        assertTrue(stampHeight in 1..399)
        // The stamp's middle row: black there has no green.
        assertTrue(Color.green(photo.getPixel(300, stampHeight / 2)) < 60)
        // Halfway between the stamp's bottom and the photo's bottom, the original green must
        // remain.
        assertTrue(Color.green(photo.getPixel(300, (stampHeight + 400) / 2)) > 200)
        val latLong = ExifInterface(saved.path).latLong!!
        // The negative latitude checks that the southern-hemisphere reference survives the round
        // trip.
        assertEquals(-33.8568, latLong[0], 1e-4)
        assertEquals(151.2153, latLong[1], 1e-4)
    }
}
