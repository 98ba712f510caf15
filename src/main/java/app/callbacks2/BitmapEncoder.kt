/*
 * Round-trips bitmaps through text: encode compresses to PNG and Base64-encodes the bytes, and
 * decode reverses both steps.
 */
package app.callbacks2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import java.io.ByteArrayOutputStream

/**
 * Bitmaps kept in preferences (the stamp's last bitmap, a custom marker) are stored as Base64 text
 * of a PNG.
 */
object BitmapEncoder {

    @JvmStatic
    fun encode(bitmap: Bitmap): String {
        val out = ByteArrayOutputStream()
        // PNG is lossless and ignores the quality argument, so 100 changes nothing here.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        // Base64.DEFAULT adds line breaks to long output; decode uses the same flag, which reads
        // them back.
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT)
    }

    /** Null for empty text, text that isn't Base64, or bytes that don't decode to an image. */
    @JvmStatic
    fun decode(encoded: String): Bitmap? {
        if (encoded.isEmpty()) return null
        val bytes = try {
            Base64.decode(encoded, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            return null
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }
}
