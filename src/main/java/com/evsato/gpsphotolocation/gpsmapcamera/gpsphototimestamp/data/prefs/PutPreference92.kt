/*
 * Stores one value under name via a new editor, picking the put call from the value's runtime
 * class and only logging unsupported classes.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import app.log.LogHolder

fun putPreference92(pref: SharedPref, value: Any?, name: String) {
	val editor=pref.preferences.edit()
	when (value) {
		is Boolean -> editor.putBoolean(name, value)
		is Int -> editor.putInt(name, value)
		is Long -> editor.putLong(name, value)
		is Float -> editor.putFloat(name, value)
		is Double -> editor.putFloat(name, value.toFloat())
		is String -> editor.putString(name, value)
		// Putting a null string clears the key rather than storing any text.
		null -> editor.putString(name, null)
		is List<*> -> editor.putStringSet(name, value.toMutableSet() as MutableSet<String?>)
		else -> {
			// the message names the declared preference type, not the value's class
			val logger = LogHolder.logger
			logger.tag("SharedPref")
			logger.log("Type not supported: ${Int::class.javaObjectType}")
		}
	}
	// apply saves asynchronously, even when the else branch queued nothing.
	editor.apply()
}
