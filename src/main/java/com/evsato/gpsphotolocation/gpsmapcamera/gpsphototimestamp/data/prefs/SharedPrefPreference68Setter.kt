/*
 * Holds a value and a key, and on each invocation writes that value into the SharedPref's
 * preferences in a single edit that is applied at the end.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import android.content.SharedPreferences
import androidx.media3.exoplayer.e
import kotlinx.coroutines.CoroutineScope
import app.log.LogHolder

public class SharedPrefPreference68Setter constructor(
    private val pref: SharedPref,
    private val value: Any?,
    private val name: String,
) {
  // Writes the value with the editor method that matches its runtime type.
  public suspend operator fun invoke(scope: CoroutineScope) {
    val editor: SharedPreferences.Editor = pref.preferences.edit()
    // A Double is narrowed to Float because the editor has no double method, so 3.141592653589793
    // is stored as 3.1415927.
    when (value) {
      is Boolean -> editor.putBoolean(name, value)
      is Int -> editor.putInt(name, value)
      is Long -> editor.putLong(name, value)
      is Float -> editor.putFloat(name, value)
      is Double -> editor.putFloat(name, value.toFloat())
      null, is String -> editor.putString(name, value as String?)
      is List<*> -> e.y(value, editor, name)
      else -> {
        val logger = LogHolder.logger
        logger.log(e.l(logger, "SharedPref", "Type not supported: ", String::class.java))
      }
    }
    // Updates the in-memory preferences at once and writes to disk in the background, even when
    // the else branch staged nothing.
    editor.apply()
  }
}
