/*
 * Date and time keys come from separate maps, so the same number can mean different patterns in
 * each object.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

/**
 * Keys of the stamp's date and time patterns (the maps in app.ui.support.ValueFactory), as stored in
 * SharedPref.dateFormat and SharedPref.timeFormat.
 */
object TimeUtility {
    object DateFormet {
        /** "EEE, d MMM yyyy" */
        const val E_dd_MMM_yyyy = 20
    }

    object TimeFormet {
        /** "HH:mm" */
        const val HH_mm = 2
    }
}
