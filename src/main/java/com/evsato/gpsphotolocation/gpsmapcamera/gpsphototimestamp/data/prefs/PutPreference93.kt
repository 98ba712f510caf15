/*
 * Writes a single value under name through a fresh editor, choosing the typed put by the value's
 * runtime class; other classes are logged, not stored.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import app.log.LogHolder

fun putPreference93(pref: SharedPref, value: Any?, name: String) {
	val editor=pref.preferences.edit()
	// A Double such as 0.1 is narrowed to Float, so it reads back as 0.1f.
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
			logger.log("Type not supported: ${Boolean::class.javaObjectType}")
		}
	}
	// apply is asynchronous and still runs after the logging branch, with no change queued.
	editor.apply()
}
