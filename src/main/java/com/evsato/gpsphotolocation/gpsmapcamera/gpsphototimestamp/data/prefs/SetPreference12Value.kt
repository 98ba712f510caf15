/*
 * Records one value in the shared preferences under the given key in a single edit block,
 * dispatching on the runtime type to the matching put call.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import androidx.core.content.edit
import app.log.LogHolder

private suspend fun SharedPref.setPreference12Value(value: Any?, name: String) {
    return preferences.edit {
        // A null value is caught by the String? branch and given to putString as null, and a
        // Double is narrowed to Float first.
        when (value) {
            is Boolean -> putBoolean(name, value)
            is Int -> putInt(name, value)
            is Long -> putLong(name, value)
            is Float -> putFloat(name, value)
            is Double -> putFloat(name, value.toFloat())
            is String? -> putString(name, value)
            is List<*> -> androidx.media3.exoplayer.e.y(value, this, name)

            else -> {
                // Unsupported types leave the preferences unchanged and only produce an error log,
                // which is built with the String class.
                val logger = LogHolder.log
                logger.error(
                        androidx.media3.exoplayer.e.l(logger, "SharedPref", "Type not supported: ", String::class.java)
                )
            }
        }
        return@edit
    }
}
