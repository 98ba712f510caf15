/*
 * Carries latitude and longitude as ready-made strings, parcelable so it fits in a Bundle.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FormattedCoordinates(
    val latitude: String,
    val longitude: String
): Parcelable
