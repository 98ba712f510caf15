/*
 * Stores a single value under the given key in one edit block of the shared preferences, choosing
 * the put call by the value's runtime type.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import androidx.core.content.edit
import app.log.LogHolder

private suspend fun SharedPref.setPreference111Value(value: Any?, name: String) {
    return preferences.edit {
        // Null lands in the String? branch and goes to putString as null, while a Double is
        // converted to Float, so its precision is reduced.
        when (value) {
            is Boolean -> putBoolean(name, value)
            is Int -> putInt(name, value)
            is Long -> putLong(name, value)
            is Float -> putFloat(name, value)
            is Double -> putFloat(name, value.toFloat())
            is String? -> putString(name, value)
            is List<*> -> androidx.media3.exoplayer.e.y(value, this, name)

            else -> {
                // An unsupported type writes nothing and only logs an error; the boxed Long class
                // is passed to the message builder.
                val logger = LogHolder.log
                logger.error(
                        androidx.media3.exoplayer.e.l(logger, "SharedPref", "Type not supported: ", Long::class.javaObjectType)
                )
            }
        }
        return@edit
    }
}
