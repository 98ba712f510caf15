/*
 * Stores a single value under preferenceKey by choosing the matching typed put on one editor and
 * applying it. Types without a branch are logged as unsupported instead.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import app.log.LogHolder

private suspend inline fun <reified T> SharedPref.setPreferenceValue(
    key: T,
    preferenceKey: String,
) {
    val editor = preferences.edit()
    // Double is narrowed to Float, so 0.1 is stored as 0.1f and can only be read back as a float.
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
            editor.putStringSet(
                preferenceKey,
                key.map { it.toString() }.toSet(),
            )
        }

        else -> {
            LogHolder.logger.tag("SharedPref")
            LogHolder.logger.error(
                "Type not supported: ${T::class.java}",
            )
        }
    }
    // This runs even after the unsupported branch and then commits an editor with no changes.
    editor.apply()
}
