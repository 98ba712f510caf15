/*
 * Tests CropDialog's aspect-ratio handling and horizontal flip on a CropImageView fed a blank
 * bitmap of a chosen size. Native graphics mode makes bitmap pixels and cropping real, so the
 * sizes of croppedBitmap and the pixel colours can be compared directly.
 */
package app.collage

import android.graphics.Bitmap
import android.graphics.Color
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.collagemaker.model.AspectRatio
import com.isseiaoki.simplecropview.CropImageView
import cropdialog.CropDialog
import cropdialog.FlipHorizontalClickListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** Crop inside the collage: a ratio entry sets the frame the photo is cut to. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CropDialogTest {

    private fun dialogWith(width: Int, height: Int): CropDialog {
        val dialog = CropDialog()
        // The crop view is set directly instead of inflated, so the dialog is never shown.
        dialog.cropView = CropImageView(RuntimeEnvironment.getApplication())
        dialog.cropView.setImageBitmap(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888))
        return dialog
    }

    @Test
    fun aRatioEntryCutsTheLargestCentredFrameOfThatRatio() {
        val dialog = dialogWith(400, 400)
        // On a 400 by 400 photo, a 4:3 frame is limited by width: 400 wide and 400 * 3 / 4 = 300
        // high.
        dialog.applyAspectRatio(AspectRatio("4:3", 4f, 3f))
        val cropped = dialog.cropView.croppedBitmap
        assertEquals(400, cropped.width)
        assertEquals(300, cropped.height)
    }

    @Test
    fun oneToOneIsASquareFreeIsTheWholePhotoAndAFractionalSideChangesNothing() {
        val dialog = dialogWith(400, 200)
        // On 400 by 200, a 16:9 frame is limited by height: 200 * 16 / 9 = 355.6, which comes out
        // 356 pixels wide.
        dialog.applyAspectRatio(AspectRatio("16:9", 16f, 9f))
        // A side that truncates to 0 leaves the 16:9 frame in place.
        dialog.applyAspectRatio(AspectRatio("half", 0.5f, 1f))
        // The width is still that of the 16:9 frame, so the 0.5 entry was ignored.
        assertEquals(356, dialog.cropView.croppedBitmap.width)
        dialog.applyAspectRatio(AspectRatio("1:1", 1f, 1f))
        // 1:1 takes the shorter side, 200, for both width and height.
        assertEquals(200, dialog.cropView.croppedBitmap.width)
        assertEquals(200, dialog.cropView.croppedBitmap.height)
        // The list's "Free" entry (10:10) is the free frame: the whole photo.
        dialog.applyAspectRatio(AspectRatio("Free", 10f, 10f))
        assertEquals(400, dialog.cropView.croppedBitmap.width)
        assertEquals(200, dialog.cropView.croppedBitmap.height)
    }

    @Test
    fun flipHorizontalMirrorsThePhoto() {
        val dialog = dialogWith(300, 100)
        dialog.cropView.imageBitmap.setPixel(0, 0, Color.RED)
        // The listener is called directly, and null is passed as the clicked view.
        FlipHorizontalClickListener(dialog).onClick(null)
        val flipped = dialog.cropView.imageBitmap
        assertEquals(300, flipped.width)
        // The red pixel moves from column 0 to the mirrored column 299, and column 0 is left at 0.
        assertEquals(Color.RED, flipped.getPixel(299, 0))
        assertEquals(0, flipped.getPixel(0, 0))
    }
}
