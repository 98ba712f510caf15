/*
 * Stores one value under a key through a SharedPreferences editor, choosing the put method by
 * runtime type. Doubles are narrowed to Float, lists go to e.y, and any other type throws before
 * anything is applied.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import app.log.LogHolder

fun <T> savePreferenceValue(pref: SharedPref, value: T, name: String) {
    val editor = pref.preferences.edit()
    // A null value matches the String? branch, so putString(name, null) removes the key.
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
            throw NullPointerException()
        }
    }
    editor.apply()
}
