/*
 * Uses the same dispatch as saveSpecialPreference1: Boolean, Int, Long, Float, Double as Float,
 * String or null, and List each map to an editor call. Unsupported types are logged instead of
 * thrown.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import app.log.LogHolder

fun saveSpecialPreference10(pref: SharedPref, value: Any?, name: String) {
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
            // Logs java.lang.Boolean, matching SpecialPreference10Token, not the rejected value's
            // class.
            LogHolder.logger.log("Type not supported: ${Boolean::class.javaObjectType}")
        }
    }
    editor.apply()
}
