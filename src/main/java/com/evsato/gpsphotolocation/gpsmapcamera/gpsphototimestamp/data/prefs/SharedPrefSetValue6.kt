/*
 * Saves one entry keyed by name into sharedPref's preferences, with the typed put chosen by the
 * runtime type of value. The class is a suspend function of CoroutineScope; a call opens one
 * editor, puts at most one entry and applies it.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import app.log.LogHolder
import app.log.Logger2
import kotlinx.coroutines.CoroutineScope

class SharedPrefSetValue6(
    private val sharedPref: SharedPref,
    private val value: Any?,
    private val name: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val edit = sharedPref.preferences.edit()
        when (value) {
            is Boolean -> edit.putBoolean(name, value)
            is Int -> edit.putInt(name, value)
            is Long -> edit.putLong(name, value)
            is Float -> edit.putFloat(name, value)
            // SharedPreferences has no double type, so doubles are stored as floats
            is Double -> edit.putFloat(name, value.toFloat())
            // Only null or a String can match, which makes the String? cast safe from throwing; a
            // Double such as 2.5 narrows exactly to 2.5f above.
            null, is String -> edit.putString(name, value as String?)
            is List<*> -> androidx.media3.exoplayer.e.y(value, edit, name)
            else -> {
                val logger2: Logger2 = LogHolder.logger
                logger2.log(androidx.media3.exoplayer.e.l(logger2, "SharedPref", "Type not supported: ", Boolean::class.javaObjectType))
            }
        }
        // The edit is applied on all paths, including when the else branch left the editor without
        // any entry.
        edit.apply()
    }
}
