/*
 * Saves a value by its runtime type through one editor and applies it. A Set or other unsupported
 * value leaves the editor empty, but apply still runs.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import app.log.LogHolder

fun saveSpecialPreference100(pref: SharedPref, value: Any?, name: String) {
    val editor = pref.preferences.edit()
    when (value) {
        is Boolean -> editor.putBoolean(name, value)
        is Int -> editor.putInt(name, value)
        is Long -> editor.putLong(name, value)
        is Float -> editor.putFloat(name, value)
        is Double -> editor.putFloat(name, value.toFloat())
        is String? -> editor.putString(name, value)
        is List<*> -> androidx.media3.exoplayer.e.y(value, editor, name)
        else -> {
            LogHolder.logger.tag("SharedPref")
            // This prints as "class java.lang.String", the type SpecialPreference100Token wraps.
            LogHolder.logger.log("Type not supported: ${String::class.java}")
        }
    }
    editor.apply()
}
