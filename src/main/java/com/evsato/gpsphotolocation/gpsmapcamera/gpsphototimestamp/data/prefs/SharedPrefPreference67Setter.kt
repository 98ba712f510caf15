/*
 * Stores one preference: invoking the object opens an editor on the wrapped SharedPref's
 * preferences, stages the value under its name according to its runtime type, then applies the
 * edit.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import android.content.SharedPreferences
import androidx.media3.exoplayer.e
import kotlinx.coroutines.CoroutineScope
import app.log.LogHolder

public class SharedPrefPreference67Setter constructor(
    private val pref: SharedPref,
    private val value: Any?,
    private val name: String,
) {
  // Writes the value with the editor method that matches its runtime type.
  public suspend operator fun invoke(scope: CoroutineScope) {
    val editor: SharedPreferences.Editor = pref.preferences.edit()
    when (value) {
      is Boolean -> editor.putBoolean(name, value)
      is Int -> editor.putInt(name, value)
      is Long -> editor.putLong(name, value)
      is Float -> editor.putFloat(name, value)
      is Double -> editor.putFloat(name, value.toFloat())
      // Only null or a String reaches this branch, so the cast holds, and putting null removes the
      // key.
      null, is String -> editor.putString(name, value as String?)
      is List<*> -> e.y(value, editor, name)
      else -> {
        val logger = LogHolder.logger
        logger.log(e.l(logger, "SharedPref", "Type not supported: ", String::class.java))
      }
    }
    // Runs after every branch, because without it the staged write would be discarded.
    editor.apply()
  }
}
