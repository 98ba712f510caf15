/*
 * Saves a value under the given preference key by dispatching on its runtime type to the matching
 * put call, then applies once.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import app.log.LogHolder

fun SharedPref.savePreference61(
    value: Any?,
    name: String
) {

    val edit = preferences.edit()

    // A Double is narrowed to Float, so 1e40 exceeds the Float range of about 3.4e38 and is stored
    // as Infinity.
    when (value) {
        is Boolean -> edit.putBoolean(name, value)

        is Int -> edit.putInt(name, value)

        is Long -> edit.putLong(name, value)

        is Float -> edit.putFloat(name, value)

        is Double -> edit.putFloat(name, value.toFloat())

        is String? -> edit.putString(name, value)

        is List<*> -> {
            // lists go through the shared list writer
            androidx.media3.exoplayer.e.y(value, edit, name)
        }

        else -> {
            val logger = LogHolder.logger
            // the message names the preference's declared type
            logger.log(androidx.media3.exoplayer.e.l(logger, "SharedPref", "Type not supported: ", String::class.java))
        }
    }

    edit.apply()
}
