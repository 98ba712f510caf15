/*
 * Persists a value under a key by its runtime class. A List, such as the ArrayList<String> that
 * SpecialPreference102Token describes, is passed with the editor and key to e.y before apply.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import app.log.LogHolder

fun saveSpecialPreference102(pref: SharedPref, value: Any?, name: String) {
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
            // Unsupported values are logged with java.util.ArrayList as the class.
            LogHolder.logger.log("Type not supported: ${ArrayList::class.java}")
        }
    }
    editor.apply()
}
