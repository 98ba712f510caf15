/*
 * Saves one value under key name by choosing the editor put that matches its runtime type; apply()
 * updates memory at once and writes to disk asynchronously.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import app.log.LogHolder
import androidx.media3.exoplayer.e

fun writePreference8(pref: SharedPref, value: Any?, name: String) {
    pref.preferences.edit().apply {
        // Double has no editor put, so it is narrowed to Float: 0.1 is stored as 0.1f.
        when (value) {
            is Boolean -> putBoolean(name, value)
            is Int -> putInt(name, value)
            is Long -> putLong(name, value)
            // A null value goes through putString, which removes the key.
            null, is String -> putString(name, value as String?)
            is Float -> putFloat(name, value)
            is Double -> putFloat(name, value.toFloat())
            // lists are written through a shared helper
            is List<*> -> e.y(value, this, name)
            else -> {
                val logger = LogHolder.logger
                logger.log(e.l(logger, "SharedPref", "Type not supported: ", Boolean::class.javaObjectType))
            }
        }

    }.apply()
}
