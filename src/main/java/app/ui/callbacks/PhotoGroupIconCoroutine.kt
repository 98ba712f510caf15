/*
 * Builds one map marker icon as a suspend block that takes a CoroutineScope. Glide loads the
 * preview on the IO dispatcher; the photo is then drawn framed on a new bitmap with its count
 * badge. The result is returned as Any? so that the caller can await it untyped.
 */
package app.ui.callbacks

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import com.bumptech.glide.Glide
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.PhotosMapActivity
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Draws one group's marker icon: the group's first photo in a white frame with the photo count
 * in a badge. The photo is decoded off the main thread; the result is a BitmapDescriptor.
 */
class PhotoGroupIconCoroutine(
    private val activity: PhotosMapActivity,
    private val photoCount: String,
    private val previewUri: Uri
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        // The photo side in pixels is 48 dp times the screen density, e.g. 144 px at density 3.
        val size = (ICON_DP * activity.resources.displayMetrics.density).toInt()
        val photo = withContext(Dispatchers.IO) {
            // submit(...).get() blocks its thread until the decode ends, so it runs under
            // Dispatchers.IO; if the load fails, get throws, and the exception leaves invoke.
            Glide.with(activity).asBitmap().load(previewUri).centerCrop().submit(size, size).get()
        }
        // Each edge gets a white border of a twelfth of the side: a 144 px photo gets 12 px, which
        // makes a 168 px icon.
        val frame = size / 12
        val icon = Bitmap.createBitmap(size + 2 * frame, size + 2 * frame, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(icon)
        canvas.drawColor(Color.WHITE)
        canvas.drawBitmap(photo, null, Rect(frame, frame, frame + size, frame + size), null)
        // The count sits in a round badge at the top right corner.
        val radius = size / 5f
        val badge = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.RED }
        canvas.drawCircle(icon.width - radius, radius, radius, badge)
        val text = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textSize = radius
            textAlign = Paint.Align.CENTER
        }
        // Shifting the baseline by minus half of ascent plus descent centres the digits vertically
        // on the badge centre.
        canvas.drawText(photoCount, icon.width - radius, radius - (text.descent() + text.ascent()) / 2, text)
        return BitmapDescriptorFactory.fromBitmap(icon)
    }

    private companion object {
        const val ICON_DP = 48
    }
}
