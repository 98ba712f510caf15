/*
 * Stores the value under the preference key through the typed editor call that matches its runtime
 * type, and logs types it cannot store.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import app.log.LogHolder

fun SharedPref.savePreference62(
    value: Any?,
    name: String
) {

    val edit = preferences.edit()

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
            // The logger is read once so that the same instance is passed as an argument and also
            // used to log.
            val logger = LogHolder.logger
            // the message names the preference's declared type
            logger.log(androidx.media3.exoplayer.e.l(logger, "SharedPref", "Type not supported: ", String::class.java))
        }
    }

    edit.apply()
}
