/*
 * Writes a value of a supported type under preferenceKey, choosing the put method from its runtime
 * class, then applies the editor. Other types are only reported to the logger.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import app.log.LogHolder

private suspend inline fun <reified T> SharedPref.setPreferenceValue(
    key: T?,
    preferenceKey: String,
) {
    val editor = preferences.edit()
    // Double has no editor method, so it is narrowed: 2.5 stays exact, but 0.1 is saved as 0.1f.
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
    // apply() persists asynchronously, so a read right after this sees the new value in memory
    // before it reaches disk.
    editor.apply()
}
