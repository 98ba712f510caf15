package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import javax.inject.Singleton

@Singleton
class SharedPref {
    /**
     * The list is read-only and every entry is unique, so removing each key once clears the whole
     * set, including stamp, date, time, map and address settings.
     */
    companion object {
        // Preference keys to remove.
        val keysToRemove = listOf(
            "customNote",
            "isShowCustomNote",
            "isShowReportingTag",
            "reportingTag",
            "reportingList",
            "stampColor",
            "fontColor",

            "isShowCompassLevel",
            "isShowMagneticLevel",

            "isUseCustomDate",
            "customDate",
            "dateFormat",
            "isShowDate",

            "timeFormat",
            "isUseCustomTime",
            "customTime",
            "isShowTime",

            "isShowLogo",
            "logoUriImg",
            "isShowNumber",
            "isTemplateTop",

            "isShowMap",
            "isMapLeft",
            "fontFormat",
            "mapZoom",

            "latLongFormat",
            "isShowLatLong",

            "isShowLongAddress",
            "lastFullAddress",
            "customNumberAddress",
            "isShowShortAddress",
            "lastShortAddress",
            "removeWatermark",
        )
    }
}
