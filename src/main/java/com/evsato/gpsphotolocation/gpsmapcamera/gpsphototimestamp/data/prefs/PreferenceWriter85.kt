/*
 * Saves a value by type through one editor and applies it, so memory updates now and disk later; a
 * Double is narrowed, for example 0.1 becomes 0.1f.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import app.log.LogHolder
import androidx.media3.exoplayer.e

fun writePreference85(pref: SharedPref, value: Any?, name: String) {
    pref.preferences.edit().apply {
        when (value) {
            is Boolean -> putBoolean(name, value)
            is Int -> putInt(name, value)
            is Long -> putLong(name, value)
            // Null shares this branch, and putString with null deletes the key.
            null, is String -> putString(name, value as String?)
            is Float -> putFloat(name, value)
            is Double -> putFloat(name, value.toFloat())
            // lists are written through a shared helper
            is List<*> -> e.y(value, this, name)
            else -> {
                // Unsupported values are logged; the apply below still commits an empty edit.
                val logger = LogHolder.logger
                logger.log(e.l(logger, "SharedPref", "Type not supported: ", Boolean::class.javaObjectType))
            }
        }

    }.apply()
}
