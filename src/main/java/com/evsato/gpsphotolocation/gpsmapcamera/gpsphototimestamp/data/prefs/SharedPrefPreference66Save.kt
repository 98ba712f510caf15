/*
 * Stores a value under the named preference with the put call that suits its runtime type, then
 * applies the edit.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import app.log.LogHolder

fun SharedPref.savePreference66(
    value: Any?,
    name: String
) {

    val edit = preferences.edit()

    // Each supported type gets its own put call; Double has none of its own, so it is narrowed to
    // Float first.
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

    // Unsupported values reach this point after logging, so an empty edit is applied and earlier
    // data remains.
    edit.apply()
}
