/*
 * Holds the label maps the settings screens show. Each map is wrapped in lazy, so it is built on
 * the first access to its value and then reused. The key is the number stored in preferences and
 * the value is the label shown. The companion's date, time and font maps are shared by all
 * instances. dateOptions and timeOptions are the same Lazy objects as dateFormats and timeFormats,
 * so either name yields one map.
 */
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

    /** Coordinates as decimal degrees (0), degrees minutes seconds (1) or degrees and decimal minutes (2). */
    val latLongOptions = lazy { mapOf(0 to "Decimal", 1 to "Degrees, minutes, seconds", 2 to "Degrees, decimal minutes") }

    /** The address nearest the fix (0) or the geocoder's first named address (1). */
    val addressOptions = lazy { mapOf(0 to "Nearest address", 1 to "First named address") }

    // The camera settings (SettingsActivity), by the value the camera reads from SharedPref.

    /** Volume keys: left to the system (0), take a photo (1), zoom (2) or exposure (3). */
    val volumeButtonOptions = lazy { mapOf(0 to "Volume", 1 to "Take photo", 2 to "Zoom", 3 to "Exposure") }

    /** Photos saved as PNG (0) or JPG (1). */
    val imageTypeOptions = lazy { mapOf(0 to "PNG", 1 to "JPG") }

    /** A tap on the preview does nothing (0), focuses (1) or takes a photo (2). */
    val tapActionOptions = lazy { mapOf(0 to "None", 1 to "Focus", 2 to "Take photo") }

    /** Video sound off (0), on (1), mono (2) or stereo (3). */
    val cameraAudioOptions = lazy { mapOf(0 to "Off", 1 to "On", 2 to "Mono", 3 to "Stereo") }

    /** Preview grid: none (0), 3 x 3 (1), 4 x 4 (2) or golden ratio (3). */
    val cameraGridOptions = lazy { mapOf(0 to "None", 1 to "3 x 3", 2 to "4 x 4", 3 to "Golden ratio") }

    /**
     * Grid colours by their ARGB value (the camera draws the grid in the stored value). A HashMap,
     * like the copy the option list gets, so both give the swatches and labels in the same order.
     */
    val gridColorOptions = lazy {
        // The ARGB literals are narrowed to the signed Int a colour preference holds. For example,
        // 0xFFFFFFFF.toInt() is -1 and 0xFF000000.toInt() is -16777216.
        hashMapOf(
            0xFFFFFFFF.toInt() to "White", 0xFF000000.toInt() to "Black", 0xFFFFEB3B.toInt() to "Yellow",
            0xFFF44336.toInt() to "Red", 0xFF4CAF50.toInt() to "Green", 0xFF2196F3.toInt() to "Blue"
        )
    }

    @Suppress("UNCHECKED_CAST")
    companion object {
        /**
         * ValueFactory's result is cast on first access. A non-Map throws ClassCastException then,
         * while wrong key or value types surface only when an entry is read.
         */
        @JvmField
        val dateFormats = lazy { ValueFactory(18).invoke() as Map<Int, String> }

        @JvmField
        val timeFormats = lazy { ValueFactory(19).invoke() as Map<Int, String> }

        @JvmField
        val fontOptions = lazy { ValueFactory(17).invoke() as Map<Int, String> }

        /**
         * An alias, not a copy: both fields refer to the same Lazy, so ValueFactory(18) runs once
         * whichever name is read first.
         */
        @JvmField
        val dateOptions = dateFormats

        @JvmField
        val timeOptions = timeFormats
    }
}
