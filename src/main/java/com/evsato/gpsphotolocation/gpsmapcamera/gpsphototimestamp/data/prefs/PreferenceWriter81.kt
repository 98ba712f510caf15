/*
 * Stores value under name through one SharedPreferences editor, using the put that fits its type;
 * Long stays Long, while Double loses precision as Float.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import app.log.LogHolder
import androidx.media3.exoplayer.e

fun writePreference81(pref: SharedPref, value: Any?, name: String) {
    pref.preferences.edit().apply {
        when (value) {
            is Boolean -> putBoolean(name, value)
            is Int -> putInt(name, value)
            is Long -> putLong(name, value)
            // Passing null here removes the key, so reading it later returns the default.
            null, is String -> putString(name, value as String?)
            is Float -> putFloat(name, value)
            is Double -> putFloat(name, value.toFloat())
            // lists are written through a shared helper
            is List<*> -> e.y(value, this, name)
            else -> {
                // Types with no branch, such as a Map, are logged and skipped; apply() still runs
                // with no edits queued.
                val logger = LogHolder.logger
                logger.log(e.l(logger, "SharedPref", "Type not supported: ", Boolean::class.javaObjectType))
            }
        }

    }.apply()
}
