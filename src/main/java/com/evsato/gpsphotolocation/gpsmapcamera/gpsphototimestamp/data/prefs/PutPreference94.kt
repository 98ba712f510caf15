/*
 * Saves one value under name with a new editor, selecting the put method from the runtime class of
 * value and logging classes it cannot store.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import app.log.LogHolder

fun putPreference94(pref: SharedPref, value: Any?, name: String) {
	val editor=pref.preferences.edit()
	// A List becomes a string set: [a, a, b] is saved as {a, b}, losing order and duplicates.
	when (value) {
		is Boolean -> editor.putBoolean(name, value)
		is Int -> editor.putInt(name, value)
		is Long -> editor.putLong(name, value)
		is Float -> editor.putFloat(name, value)
		is Double -> editor.putFloat(name, value.toFloat())
		is String -> editor.putString(name, value)
		// A null value is written as a null string, which removes the key.
		null -> editor.putString(name, null)
		is List<*> -> editor.putStringSet(name, value.toMutableSet() as MutableSet<String?>)
		else -> {
			// the message names the declared preference type, not the value's class
			val logger = LogHolder.logger
			logger.tag("SharedPref")
			logger.log("Type not supported: ${Boolean::class.javaObjectType}")
		}
	}
	editor.apply()
}
