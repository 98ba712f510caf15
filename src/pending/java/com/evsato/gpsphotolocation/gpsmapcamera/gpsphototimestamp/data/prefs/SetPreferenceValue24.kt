/*
 * Routes a value to the SharedPreferences put call that matches its runtime type and applies the
 * edit. Unmatched types produce only a log entry.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import app.log.LogHolder

private suspend inline fun <reified T> SharedPref.setPreferenceValue(
    key: T?,
    preferenceKey: String,
) {
    val editor = preferences.edit()
    // Branch order matters only for null: it falls through to String? and clears the key through
    // putString(null).
    when (key) {
        is Boolean -> editor.putBoolean(preferenceKey, key)
        is Int -> editor.putInt(preferenceKey, key)
        is Long -> editor.putLong(preferenceKey, key)
        is Float -> editor.putFloat(preferenceKey, key)
        is Double -> editor.putFloat(preferenceKey, key.toFloat())
        is String? -> editor.putString(preferenceKey, key)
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
    // apply() updates the in-memory preferences at once and writes them to disk asynchronously,
    // without reporting failure.
    editor.apply()
}
