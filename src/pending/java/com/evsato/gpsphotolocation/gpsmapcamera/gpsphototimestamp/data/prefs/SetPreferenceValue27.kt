/*
 * Puts one value into SharedPreferences under preferenceKey by matching its runtime type, then
 * applies the edit. Values of unlisted types are logged and skipped.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import app.log.LogHolder

private suspend inline fun <reified T> SharedPref.setPreferenceValue(
    key: T?,
    preferenceKey: String,
) {
    val editor = preferences.edit()
    // A null key reaches the String? branch, and putString with null removes preferenceKey instead
    // of storing a value.
    when (key) {
        is Boolean -> editor.putBoolean(preferenceKey, key)
        is Int -> editor.putInt(preferenceKey, key)
        is Long -> editor.putLong(preferenceKey, key)
        is Float -> editor.putFloat(preferenceKey, key)
        is Double -> editor.putFloat(preferenceKey, key.toFloat())
        is String? -> {
            editor.putString(preferenceKey, key)
        }

        is List<*> -> {
            editor.putStringSet(preferenceKey, key.map { it.toString() }.toSet())
        }

        else -> {
            LogHolder.logger.tag("SharedPref")
            LogHolder.logger.error(
                "Type not supported: ${T::class.java}",
            )
        }
    }
    // Applied unconditionally, so even the unsupported-type path ends with an editor commit that
    // changes nothing.
    editor.apply()
}
