/*
 * Stores a single value under name via a new editor, choosing the put call from the value's
 * runtime class; unsupported classes produce only a log line.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import app.log.LogHolder

fun putPreference96(pref: SharedPref, value: Any?, name: String) {
	val editor=pref.preferences.edit()
	when (value) {
		is Boolean -> editor.putBoolean(name, value)
		is Int -> editor.putInt(name, value)
		is Long -> editor.putLong(name, value)
		is Float -> editor.putFloat(name, value)
		is Double -> editor.putFloat(name, value.toFloat())
		is String -> editor.putString(name, value)
		// Storing a null string deletes the key instead of saving text.
		null -> editor.putString(name, null)
		is List<*> -> editor.putStringSet(name, value.toMutableSet() as MutableSet<String?>)
		else -> {
			// the message names the declared preference type, not the value's class
			val logger = LogHolder.logger
			logger.tag("SharedPref")
			logger.log("Type not supported: ${Boolean::class.javaObjectType}")
		}
	}
	// apply persists asynchronously, also after the branch that queued nothing.
	editor.apply()
}
