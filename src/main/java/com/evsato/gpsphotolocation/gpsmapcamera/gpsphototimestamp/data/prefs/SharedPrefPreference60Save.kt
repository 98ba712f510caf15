/*
 * Writes one value under a key in the shared preferences, choosing the editor call from the
 * value's runtime type, then applies the edit.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import app.log.LogHolder

fun SharedPref.savePreference60(
    value: Any?,
    name: String,
) {

    val edit = preferences.edit()

    // A null value matches the String? branch, and putString with null removes the key, so null
    // clears the preference.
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
            logger.log(androidx.media3.exoplayer.e.l(logger, "SharedPref", "Type not supported: ", Int::class.javaObjectType))
        }
    }

    // This runs after every branch, so an unsupported type applies an empty edit and the stored
    // value stays as it was.
    edit.apply()
}
