/*
 * Holds screen payloads in nullable, mutable fields of a process-wide singleton, so any code can
 * set them and later read them back.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.utils

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.MediaItemObj

object IntentDataManager {
    var toMediaActivity: ToMediaActivity? = null
    var toVideoActivity: ToVideoActivity? = null

    /**
     * position defaults to 0, the first element of list.
     */
    data class ToMediaActivity(
        val list: ArrayList<MediaItemObj>,
        val position: Int = 0
    )
    data class ToVideoActivity(
        val mediaItemObj : MediaItemObj? = null
    )
}
