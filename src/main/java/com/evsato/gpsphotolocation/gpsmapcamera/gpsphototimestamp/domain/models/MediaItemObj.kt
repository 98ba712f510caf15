/*
 * Describes one media entry by its Uri plus optional metadata, where null marks an absent value.
 * Only latitude and longitude are var, so they can change after construction.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MediaItemObj(
    val uri: Uri,
    val mediaType: Int,
    val name: String?,
    val dateAdded: Long?,
    val dateModified: Long?,
    val size: Long?,
    val mimeType: String?,

    val width: Int?,
    val height: Int?,

    val duration: Long?,

    var latitude : Double?,
    var longitude : Double?,


    val path : String?
) : Parcelable
