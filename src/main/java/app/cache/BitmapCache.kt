package app.cache

import android.content.Context
import app.ui.support.ValueFactory

/**
 * The option lists of the stamp and template settings (label by stored value), each built on first
 * use. The date, time and font lists come from ValueFactory (ids 18, 19 and 17).
 */
class BitmapCache(val context: Context) {
    /** Stamp at the top (0) or bottom (1) of the photo. */
    val topOptions = lazy { mapOf(0 to "Top", 1 to "Bottom") }

    /** Map on the right (0) or left (1) of the stamp. */
    val leftOptions = lazy { mapOf(0 to "Right", 1 to "Left") }

    /** Google map types by their GoogleMap.MAP_TYPE_* value. */
    val mapTypeOptions = lazy { mapOf(1 to "Normal", 2 to "Satellite", 3 to "Terrain", 4 to "Hybrid") }

    /** Watermark removed (0) or shown (1). */
    val watermarkOptions = lazy { mapOf(0 to "Remove", 1 to "Keep") }

    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmField
        val dateFormats = lazy { ValueFactory(18).invoke() as Map<Int, String> }

        @JvmField
        val timeFormats = lazy { ValueFactory(19).invoke() as Map<Int, String> }

        @JvmField
        val fontOptions = lazy { ValueFactory(17).invoke() as Map<Int, String> }

        @JvmField
        val dateOptions = dateFormats

        @JvmField
        val timeOptions = timeFormats
    }
}
