/*
 * Writes one value to the preferences of SharedPref by matching its runtime class to a typed put,
 * then applies the edit. Anything unsupported is logged instead.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import android.content.SharedPreferences
import app.log.LogHolder

// Writes the value under the given key according to its runtime type.
fun SharedPref.writePreference21(value: Any?, preferenceName: String) {
    val editor: SharedPreferences.Editor = preferences.edit()
    when (value) {
        is Boolean -> editor.putBoolean(preferenceName, value)
        is Int -> editor.putInt(preferenceName, value)
        is Long -> editor.putLong(preferenceName, value)
        is Float -> editor.putFloat(preferenceName, value)
        is Double -> editor.putFloat(preferenceName, value.toFloat())
        // A null value goes to putString, which SharedPreferences treats as removing the key.
        null, is String -> editor.putString(preferenceName, value as String?)
        is List<*> -> androidx.media3.exoplayer.e.y(value, editor, preferenceName)
        else -> {
            val tree = LogHolder.tree
            tree.log(androidx.media3.exoplayer.e.l(tree, "SharedPref", "Type not supported: ", Boolean::class.javaObjectType))
        }
    }
    // This runs after every branch, including the logging one, where the editor holds no change.
    editor.apply()
}
