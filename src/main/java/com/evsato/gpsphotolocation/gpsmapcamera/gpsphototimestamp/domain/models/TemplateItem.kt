/*
 * Pairs a template number with an optional image reference string as a parcelable value.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TemplateItem(
    val num : Int,
    val imageRes : String?,
): Parcelable
