/*
 * Saves a camera bitmap as a photo in a suspend sequence. ImageFileUtils first builds the image
 * from the bitmap, the frame layout and sharedPref. It then stores the image in the gallery, scans
 * it and adds metadata with the saved location. Finally the resulting path is added to the media
 * repository.
 */
package app.ui.callbacks

import android.graphics.Bitmap
import android.widget.LinearLayout
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.CameraActivity
import imaging.ImageFileUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.yield

class SaveBitmapCoroutine2(
    private val bitmap: Bitmap,
    private val activity: CameraActivity,
) {

    suspend fun saveBitmap() {
        val context = activity
        val binding = context.binding
        val content = binding.frameLayout
        val source = bitmap
        val post = activity.sharedPref
        val result = ImageFileUtils.saveImage(source, content, post)

        // Yields before and after the gallery save, scan, and metadata steps.
        yield()

        val path = ImageFileUtils.saveToGallery(result, context, context.sharedPref)

        // A 300 ms pause separates the gallery write from the media scan.
        delay(300L)

        ImageFileUtils.scanMediaFile(context, path)
        context.sharedPref.detectCoin()
        ImageFileUtils.addMetadataToImage(context.sharedPref, path, context.locationHelper.savedLocation)
        yield()

        val repo = context.mediaRepository
        repo.addSingleMediaFromPath(path)
    }
}
