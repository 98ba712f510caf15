/*
 * Writes one preference by branching on the value's runtime type inside a single editor, then
 * applies it without blocking on the disk write.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import app.log.LogHolder
import androidx.media3.exoplayer.e

fun writePreference80(pref: SharedPref, value: Any?, name: String) {
    pref.preferences.edit().apply {
        when (value) {
            is Boolean -> putBoolean(name, value)
            is Int -> putInt(name, value)
            is Long -> putLong(name, value)
            // Null and String share one branch; putString with null deletes the entry rather than
            // storing text.
            null, is String -> putString(name, value as String?)
            is Float -> putFloat(name, value)
            is Double -> putFloat(name, value.toFloat())
            // lists are written through a shared helper
            is List<*> -> e.y(value, this, name)
            else -> {
                // An unsupported value is only logged; the untouched editor is still applied, so
                // nothing changes.
                val logger = LogHolder.logger
                logger.log(e.l(logger, "SharedPref", "Type not supported: ", String::class.java))
            }
        }

    }.apply()
}
