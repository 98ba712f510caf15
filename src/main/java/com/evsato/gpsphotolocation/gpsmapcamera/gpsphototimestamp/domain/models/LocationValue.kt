/*
 * Carries a raw latitude and longitude pair as Doubles, parcelable for Bundle transport.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LocationValue(
    val latitude: Double,
    val longitude: Double
) : Parcelable
