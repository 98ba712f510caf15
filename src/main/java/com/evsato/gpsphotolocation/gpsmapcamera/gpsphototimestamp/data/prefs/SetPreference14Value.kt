/*
 * Writes a single value into the shared preferences under the given key within one edit block,
 * using the put call that fits its runtime type.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import androidx.core.content.edit
import app.log.LogHolder

private suspend fun SharedPref.setPreference14Value(value: Any?, name: String) {
    return preferences.edit {
        // The String? branch also takes null, which is passed on to putString as null; a Double
        // becomes a Float before storing.
        when (value) {
            is Boolean -> putBoolean(name, value)
            is Int -> putInt(name, value)
            is Long -> putLong(name, value)
            is Float -> putFloat(name, value)
            is Double -> putFloat(name, value.toFloat())
            is String? -> putString(name, value)
            is List<*> -> androidx.media3.exoplayer.e.y(value, this, name)

            else -> {
                // Other types are not written at all; only an error is logged, built with the
                // boxed Int class.
                val logger = LogHolder.log
                logger.error(
                        androidx.media3.exoplayer.e.l(logger, "SharedPref", "Type not supported: ", Int::class.javaObjectType)
                )
            }
        }
        return@edit
    }
}
