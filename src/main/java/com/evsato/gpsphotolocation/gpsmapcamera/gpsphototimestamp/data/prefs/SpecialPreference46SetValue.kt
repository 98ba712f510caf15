/*
 * Stores one value under name in pref's SharedPreferences, picking the typed put call from the
 * value's runtime type. Each invoke opens a fresh editor, fills it, then applies it.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import kotlinx.coroutines.CoroutineScope
import app.log.LogHolder

class SpecialPreference46SetValue(val pref: SharedPref, val value: Any?, val name: String) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val editor = pref.preferences.edit()
        // A Double is narrowed to Float, so 3.141592653589793 is saved as 3.1415927; null matches
        // the String? branch and reaches putString as null.
        when (value) {
            is Boolean -> editor.putBoolean(name, value)
            is Int -> editor.putInt(name, value)
            is Long -> editor.putLong(name, value)
            is Float -> editor.putFloat(name, value)
            is Double -> editor.putFloat(name, value.toFloat())
            is String? -> editor.putString(name, value)
            is List<*> -> {
                // lists are written through a shared helper
                androidx.media3.exoplayer.e.y(value, editor, name)
            }

            else -> {
                val logger = LogHolder.instance
                logger.log(
                    androidx.media3.exoplayer.e.l(
                        logger,
                        "SharedPref",
                        "Type not supported: ",
                        Int::class.javaObjectType
                    )
                )
            }
        }
        // Reached on every branch, unsupported types included; apply writes to disk asynchronously
        // and reports no failure.
        editor.apply()
    }
}
