/*
 * Groups one template's boolean flags as a parcelable value. Most options pair an isX flag with an
 * isXVisibility flag. Map availability pairs with isMapVisibility. Watermark, map move, font
 * style, font colour and background colour stand alone.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * All 29 flags are required parameters with no defaults, so every caller must pass each one.
 */
@Parcelize
data class TemplateConfigs(
    val isWatermark: Boolean,
    val isMapAvailability: Boolean,
    val isMapVisibility: Boolean,
    val isMapMove: Boolean,
    val isReporting: Boolean,
    val isReportingVisibility: Boolean,
    val isCustomNote: Boolean,
    val isCustomNoteVisibility: Boolean,
    val isLatLong: Boolean,
    val isLatLongVisibility: Boolean,
    val isShortAddress: Boolean,
    val isShortAddressVisibility: Boolean,
    val isFullAddress: Boolean,
    val isFullAddressVisibility: Boolean,
    val isTime: Boolean,
    val isTimeVisibility: Boolean,
    val isDate: Boolean,
    val isDateVisibility: Boolean,
    val isLogo: Boolean,
    val isLogoVisibility: Boolean,
    val isCount: Boolean,
    val isCountVisibility: Boolean,
    val isCompass: Boolean,
    val isCompassVisibility: Boolean,
    val isMagnetic: Boolean,
    val isMagneticVisibility: Boolean,
    val isFontStyle: Boolean,
    val isFontColor: Boolean,
    val isBackgroundColor: Boolean
) : Parcelable
