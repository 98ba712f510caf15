/*
 * Writes a value to the shared preferences under the given name, routing it by runtime type to the
 * matching put call before applying.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import app.log.LogHolder

fun SharedPref.savePreference64(
    value: Any?,
    name: String
) {

    val edit = preferences.edit()

    // The branches test distinct types, but String? must stay ahead of else so that null is stored
    // rather than logged.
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
            logger.log(androidx.media3.exoplayer.e.l(logger, "SharedPref", "Type not supported: ", Boolean::class.javaObjectType))
        }
    }

    // Applied even when nothing was put, which leaves the existing entry for the name unchanged.
    edit.apply()
}
