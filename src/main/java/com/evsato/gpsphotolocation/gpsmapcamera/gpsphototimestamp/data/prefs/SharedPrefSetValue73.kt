/*
 * Stores one value under the key name by choosing the editor put method that matches its runtime
 * type, then applies the edit.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import app.log.LogHolder

suspend fun SharedPref.setValue73(value: Any?, name: String) {
    with(preferences.edit()) {
        // Branches are tried top to bottom, so a null value matches String? and goes to putString.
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
                logger.log(androidx.media3.exoplayer.e.l(logger, "SharedPref", "Type not supported: ", Boolean::class.javaObjectType))
            }
        }
        // apply runs even for unsupported types, when the editor holds no change.
        apply()
    }
}
