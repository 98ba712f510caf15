/*
 * Writes value under name with the put that matches its type, and applies the edit asynchronously;
 * an unrecognised type leaves the stored preferences as they were.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import app.log.LogHolder
import androidx.media3.exoplayer.e

fun writePreference84(pref: SharedPref, value: Any?, name: String) {
    pref.preferences.edit().apply {
        when (value) {
            is Boolean -> putBoolean(name, value)
            is Int -> putInt(name, value)
            is Long -> putLong(name, value)
            // The cast succeeds for both cases; null makes putString remove the entry.
            null, is String -> putString(name, value as String?)
            is Float -> putFloat(name, value)
            is Double -> putFloat(name, value.toFloat())
            // lists are written through a shared helper
            is List<*> -> e.y(value, this, name)
            else -> {
                // Only logging happens here, and the empty editor is still applied afterwards.
                val logger = LogHolder.logger
                logger.log(e.l(logger, "SharedPref", "Type not supported: ", Boolean::class.javaObjectType))
            }
        }

    }.apply()
}
