package app.image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

/** Reads the last map picture, kept in the preferences as Base64 text. */
object BitmapEncoder {
    /** Returns null for text that isn't Base64 or doesn't hold an image. */
    fun decode(base64: String): Bitmap? = try {
        val bytes = Base64.decode(base64, Base64.DEFAULT)
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    } catch (e: IllegalArgumentException) {
        null
    }
}
