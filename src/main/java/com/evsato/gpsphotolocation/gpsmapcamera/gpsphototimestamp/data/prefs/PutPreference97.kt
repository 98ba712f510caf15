/*
 * Writes one value under name with a fresh editor, picking the typed put from its runtime class
 * and logging classes it cannot store.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import app.log.LogHolder

fun putPreference97(pref: SharedPref, value: Any?, name: String) {
	val editor=pref.preferences.edit()
	// A Double such as 2.75 is narrowed to Float; values needing more precision lose digits.
	when (value) {
		is Boolean -> editor.putBoolean(name, value)
		is Int -> editor.putInt(name, value)
		is Long -> editor.putLong(name, value)
		is Float -> editor.putFloat(name, value)
		is Double -> editor.putFloat(name, value.toFloat())
		is String -> editor.putString(name, value)
		null -> editor.putString(name, null)
		is List<*> -> editor.putStringSet(name, value.toMutableSet() as MutableSet<String?>)
		else -> {
			// the message names the declared preference type, not the value's class
			val logger = LogHolder.logger
			logger.tag("SharedPref")
			logger.log("Type not supported: ${String::class.java}")
		}
	}
	// apply saves asynchronously even when nothing was put.
	editor.apply()
}
