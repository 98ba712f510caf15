/*
 * Saves one value under name through a new editor, matching the value's runtime class to a put
 * call and logging anything unmatched.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import app.log.LogHolder

fun putPreference98(pref: SharedPref, value: Any?, name: String) {
	val editor=pref.preferences.edit()
	// A List is turned into a string set, so [x, y, x] is kept as {x, y}.
	when (value) {
		is Boolean -> editor.putBoolean(name, value)
		is Int -> editor.putInt(name, value)
		is Long -> editor.putLong(name, value)
		is Float -> editor.putFloat(name, value)
		is Double -> editor.putFloat(name, value.toFloat())
		is String -> editor.putString(name, value)
		// A null value goes in as a null string, which drops the key.
		null -> editor.putString(name, null)
		is List<*> -> editor.putStringSet(name, value.toMutableSet() as MutableSet<String?>)
		else -> {
			// the message names the declared preference type, not the value's class
			val logger = LogHolder.logger
			logger.tag("SharedPref")
			logger.log("Type not supported: ${String::class.java}")
		}
	}
	editor.apply()
}
