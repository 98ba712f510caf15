/*
 * Writes one value into SharedPref's preferences under the given key, picking the editor put call
 * from the value's runtime type, then commits with apply.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import app.log.LogHolder
import logging.Logger

suspend inline fun <reified T> SharedPref.setPreferenceValue(value: T, name: String) {
    val editor = preferences.edit()
    // A Double is stored narrowed to Float, so reading it back loses precision.
    when (value) {
        is Boolean -> editor.putBoolean(name, value)
        is Int -> editor.putInt(name, value)
        is Long -> editor.putLong(name, value)
        is Float -> editor.putFloat(name, value)
        is Double -> editor.putFloat(name, value.toFloat())
        // a null value is written as a null string entry
        null, is String -> editor.putString(name, value as String?)
        is List<*> -> androidx.media3.exoplayer.e.y(value, editor, name)
        else -> {
            val logger: Logger = LogHolder.logger
            // An unsupported type logs the reified class and writes nothing.
            logger.error(androidx.media3.exoplayer.e.l(logger, "SharedPref", "Type not supported: ", T::class.java))
        }
    }
    // Runs after every branch, so even the unsupported case applies an editor with no changes.
    editor.apply()
}
