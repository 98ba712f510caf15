/*
 * Writes one named value into the SharedPref's preferences when run as a suspend block, picking
 * the typed put call from the value's runtime class; the scope parameter is not used.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import kotlinx.coroutines.CoroutineScope
import app.log.LogHolder

class SharedPrefPreference11SetValue(
    private val pref: SharedPref,
    private val value: Any?,
    private val name: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val preferences = pref.preferences
        val sharedPreferences = preferences
        val sharedPreferences1 = sharedPreferences
        val value1 = value
        val name1 = name
        val editor = sharedPreferences1.edit()
        if (value1 is Boolean) {
            editor.putBoolean(name1, value1 as Boolean)
        } else if (value1 is Int) {
            editor.putInt(name1, value1 as Int)
        } else if (value1 is Long) {
            editor.putLong(name1, value1 as Long)
        } else if (value1 is Float) {
            editor.putFloat(name1, value1 as Float)
        } else if (value1 is Double) {
            // Doubles are narrowed, so 0.5 is stored as 0.5f and comes back as a Float.
            editor.putFloat(name1, (value1 as Double).toFloat())
        } else if (value1 == null || value1 is String) {
            // Null values fall into this branch; putString with null removes the key.
            editor.putString(
                name1,
                value1 as String?
            )
        } else if (value1 is List<*>) {
            // List values are handed to the shared list writer
            androidx.media3.exoplayer.e.y(value1, editor, name1)
        } else {
            val str = "Type not supported: "
            // The reported class is fixed as Boolean here; nothing is stored in this branch.
            val clazz = Boolean::class.javaObjectType
            val logger = LogHolder.logger
            logger.log(androidx.media3.exoplayer.e.l(logger, "SharedPref", str, clazz))
        }
        // apply updates memory at once and writes to disk in the background.
        editor.apply()
    }
}
