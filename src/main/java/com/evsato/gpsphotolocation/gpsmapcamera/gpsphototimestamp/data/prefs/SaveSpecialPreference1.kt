/*
 * Writes a value of any runtime type under the given key, as savePreferenceValue does. The
 * difference is that an unsupported type is only logged, and the empty editor is still applied.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import app.log.LogHolder

fun saveSpecialPreference1(pref: SharedPref, value: Any?, name: String) {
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
            // The message always names java.lang.Boolean, the type SpecialPreference1Token
            // describes, whatever the value was.
            LogHolder.logger.log("Type not supported: ${Boolean::class.javaObjectType}")
        }
    }
    editor.apply()
}
