/*
 * Persists one value under the named preference, selecting putBoolean, putInt, putLong, putFloat
 * or putString by runtime type, then applies.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import app.log.LogHolder

fun SharedPref.savePreference63(
    value: Any?,
    name: String
) {

    val edit = preferences.edit()

    // The List<*> branch matches any list, including an empty one, because element types are
    // erased and go unchecked here.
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

    // apply updates the in-memory preferences at once and writes them to disk in the background,
    // without returning a result.
    edit.apply()
}
