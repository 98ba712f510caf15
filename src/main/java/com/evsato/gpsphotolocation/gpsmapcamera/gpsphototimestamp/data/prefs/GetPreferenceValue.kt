/*
 * Typed read of one SharedPreferences entry, where the default decides both the getter and the
 * returned type, and the result is cast back to T unchecked.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

/**
 * Reads name with the getter matching the runtime type of defaultValue, the reading side of
 * savePreferenceValue: a Double comes back from its Float entry and a List from its string set.
 */
@Suppress("UNCHECKED_CAST")
fun <T> getPreferenceValue(pref: SharedPref, defaultValue: T, name: String): T {
    val preferences = pref.preferences
    // A null default matches String? and reads a string; a Double passes through Float, so 0.1
    // comes back as about 0.10000000149.
    return when (defaultValue) {
        is Boolean -> preferences.getBoolean(name, defaultValue)
        is Int -> preferences.getInt(name, defaultValue)
        is Long -> preferences.getLong(name, defaultValue)
        is Float -> preferences.getFloat(name, defaultValue)
        is Double -> preferences.getFloat(name, defaultValue.toFloat()).toDouble()
        is String? -> preferences.getString(name, defaultValue)
        is List<*> -> preferences.getStringSet(name, null)?.toList() ?: defaultValue
        else -> throw IllegalArgumentException("Type not supported: ${defaultValue!!::class.java}")
    } as T
}
