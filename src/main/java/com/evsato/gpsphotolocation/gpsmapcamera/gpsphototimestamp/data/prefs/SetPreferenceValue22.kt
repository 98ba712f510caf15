/*
 * Writes one value under preferenceKey by picking the typed put that matches its runtime class on
 * a single editor, then applying it. Values of types with no branch are logged and nothing is
 * stored.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import app.log.LogHolder

suspend inline fun <reified T> SharedPref.setPreferenceValue(
    key: T?,
    preferenceKey: String,
) {
    val editor = preferences.edit()
    // A null key matches the String? branch, because null is a String?, and putString with null
    // removes the key in SharedPreferences.
    when (key) {
        is Boolean -> editor.putBoolean(preferenceKey, key)
        is Int -> editor.putInt(preferenceKey, key)
        is Long -> editor.putLong(preferenceKey, key)
        is Float -> editor.putFloat(preferenceKey, key)
        is Double -> editor.putFloat(preferenceKey, key.toFloat())
        is String? -> editor.putString(preferenceKey, key)
        is List<*> -> {
            // Elements become their toString() values in a set, so [1, 1, 2] is stored as {"1",
            // "2"} and order is lost.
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
    editor.apply()
}
