/*
 * Room type converter pair for Bitmap columns: fromBitmap writes the column value and toBitmap
 * reads it back, so changing one format means changing the other.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.database

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.room.TypeConverter
import java.io.ByteArrayOutputStream

/** Stores LocalData's map picture as a BLOB: PNG bytes, lossless, read back with BitmapFactory. */
object Converters {

    @TypeConverter
    @JvmStatic
    fun fromBitmap(bitmap: Bitmap): ByteArray {
        val out = ByteArrayOutputStream()
        // PNG ignores the quality argument, so 100 changes nothing here.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        return out.toByteArray()
    }

    /** Null when the bytes are not a picture BitmapFactory can decode. */
    @TypeConverter
    @JvmStatic
    fun toBitmap(bytes: ByteArray): Bitmap? = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
}
