/*
 * Groups named constants for three stamp settings, each in its own nested object so call sites
 * read by setting.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.google.android.gms.maps.GoogleMap

/** Stored values of the stamp's font, map type and coordinate format settings. */
object MapUtils {
    object FontFormat {
        /** A font resource id; the stamp's default font. */
        val E_BOLD = R.font.inter
    }

    object MapTypes {
        /**
         * Equals GoogleMap.MAP_TYPE_HYBRID: satellite imagery with roads and labels drawn over it.
         */
        const val E_HYBRID = GoogleMap.MAP_TYPE_HYBRID
    }

    object LatLongFormat {
        /** Degrees and decimal minutes (LocationFormatter.formatCoordinates option 2). */
        const val E_FORMAT_2 = 2
    }
}
