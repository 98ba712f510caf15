/*
 * Writes one value to the shared preferences under the given key within a single edit block,
 * picking the typed put call from the value's runtime type.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import androidx.core.content.edit
import app.log.LogHolder

private suspend fun SharedPref.setPreference110Value(value: Any?, name: String) {
    return preferences.edit {
        // A null value matches the String? branch and reaches putString as null, and a Double is
        // narrowed to Float before it is stored.
        when (value) {
            is Boolean -> putBoolean(name, value)
            is Int -> putInt(name, value)
            is Long -> putLong(name, value)
            is Float -> putFloat(name, value)
            is Double -> putFloat(name, value.toFloat())
            is String? -> putString(name, value)
            is List<*> -> androidx.media3.exoplayer.e.y(value, this, name)

            else -> {
                // Nothing is stored for an unsupported type; the logged error is built with the
                // boxed Long class.
                val logger = LogHolder.log
                logger.error(
                        androidx.media3.exoplayer.e.l(logger, "SharedPref", "Type not supported: ", Long::class.javaObjectType)
                )
            }
        }
        return@edit
    }
}
