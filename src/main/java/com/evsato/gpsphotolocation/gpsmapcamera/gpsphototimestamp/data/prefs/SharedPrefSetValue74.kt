/*
 * Writes a value into preferences under name, choosing the typed put by runtime class, and applies
 * the edit afterwards.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import app.log.LogHolder

suspend fun SharedPref.setValue74(value: Any?, name: String) {
    with(preferences.edit()) {
        // A Double is narrowed to Float, so 0.1 is read back as the nearest float, not exactly
        // 0.1.
        when (value) {
            is Boolean -> putBoolean(name, value)
            is Int -> putInt(name, value)
            is Long -> putLong(name, value)
            is Float -> putFloat(name, value)
            is Double -> putFloat(name, value.toFloat())
            is String? -> putString(name, value)
            is List<*> -> androidx.media3.exoplayer.e.y(value, this, name)
            else -> {
                val logger = LogHolder.logger
                logger.log(androidx.media3.exoplayer.e.l(logger, "SharedPref", "Type not supported: ", String::class.java))
            }
        }
        // apply updates memory at once and writes to disk asynchronously.
        apply()
    }
}
