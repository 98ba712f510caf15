/*
 * Picks the typed put for value, writes it under name and applies the edit, so in-memory reads see
 * it at once while the disk write happens later.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import app.log.LogHolder
import androidx.media3.exoplayer.e

fun writePreference82(pref: SharedPref, value: Any?, name: String) {
    pref.preferences.edit().apply {
        // The tested types never overlap, so branch order does not change which put runs; a Double
        // of 2.5 becomes 2.5f.
        when (value) {
            is Boolean -> putBoolean(name, value)
            is Int -> putInt(name, value)
            is Long -> putLong(name, value)
            null, is String -> putString(name, value as String?)
            is Float -> putFloat(name, value)
            is Double -> putFloat(name, value.toFloat())
            // lists are written through a shared helper
            is List<*> -> e.y(value, this, name)
            else -> {
                // Unsupported types write nothing and only produce a log entry.
                val logger = LogHolder.logger
                logger.log(e.l(logger, "SharedPref", "Type not supported: ", Boolean::class.javaObjectType))
            }
        }

    }.apply()
}
