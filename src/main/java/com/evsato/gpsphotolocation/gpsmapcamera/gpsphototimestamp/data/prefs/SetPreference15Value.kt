/*
 * Stores one value under the given key in the shared preferences, in a single edit block, picking
 * the put call by the value's runtime type.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import androidx.core.content.edit
import app.log.LogHolder

private suspend fun SharedPref.setPreference15Value(value: Any?, name: String) {
    return preferences.edit {
        // A null value falls into the String? branch and is handed to putString as null, while a
        // Double is narrowed to Float.
        when (value) {
            is Boolean -> putBoolean(name, value)
            is Int -> putInt(name, value)
            is Long -> putLong(name, value)
            is Float -> putFloat(name, value)
            is Double -> putFloat(name, value.toFloat())
            is String? -> putString(name, value)
            is List<*> -> androidx.media3.exoplayer.e.y(value, this, name)

            else -> {
                // An unmatched type leaves the preferences untouched and only logs an error, which
                // is built with the boxed Int class.
                val logger = LogHolder.log
                logger.error(
                        androidx.media3.exoplayer.e.l(logger, "SharedPref", "Type not supported: ", Int::class.javaObjectType)
                )
            }
        }
        return@edit
    }
}
