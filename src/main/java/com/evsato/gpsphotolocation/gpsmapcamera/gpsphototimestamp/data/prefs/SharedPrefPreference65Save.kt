/*
 * Saves one value under the preference name by matching its runtime type to a typed editor call,
 * and applies the edit at the end.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import app.log.LogHolder

fun SharedPref.savePreference65(
    value: Any?,
    name: String
) {

    val edit = preferences.edit()

    // A Double such as 0.1 is stored as the Float 0.1f, so reading it back yields roughly
    // 0.100000001, not the original double.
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
            // One logger reference is taken so the same instance serves as an argument and does
            // the logging.
            val logger = LogHolder.logger
            // the message names the preference's declared type
            logger.log(androidx.media3.exoplayer.e.l(logger, "SharedPref", "Type not supported: ", Boolean::class.javaObjectType))
        }
    }

    edit.apply()
}
