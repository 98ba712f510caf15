/*
 * Writes one value into the preferences behind SharedPref under a key, choosing the typed editor
 * call from the value's runtime type. Doubles are narrowed to Float, and lists go through putList
 * as string sets. An unsupported type is only logged, and apply() still runs.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import android.content.SharedPreferences
import timber.log.Timber

@Suppress("UNCHECKED_CAST")
internal fun SharedPref.setPreferenceValue(name: String, value: Any?) {
    val editor = preferences.edit()

    // `is String?` also matches null, so a null value reaches putString with null rather than the
    // else branch.
    when (value) {
        is Boolean -> editor.putBoolean(name, value)

        is Int -> editor.putInt(name, value)

        is Long -> editor.putLong(name, value)

        is Float -> editor.putFloat(name, value)

        is Double -> editor.putFloat(name, value.toFloat())

        is String? -> editor.putString(name, value)

        is List<*> -> editor.putList(name, value)

        else -> Timber.tag("SharedPref").d("Type not supported: ${String::class.java}")
    }

    editor.apply()
}


@Suppress("UNCHECKED_CAST")
internal fun SharedPreferences.Editor.putList(
    name: String?,
    list: List<*>
) {
    // The element type is judged by the first element only, and an empty list matches `Int?` and
    // stores an empty set; turning the list into a set drops order and duplicates.
    when(list.firstOrNull()){
        is Int? -> putStringSet(name, list.map { it.toString() }.toSet())

        is String? -> putStringSet(name, (list as List<String>).toSet())

        else -> Timber.tag("DevTest").d("List Type not supported: ${String::class.java}  ---> ${list::class.java}")
    }
}
