/*
 * Puts one value under name through a fresh editor, matching its runtime class to a typed put
 * call, and logs any class left unmatched.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import app.log.LogHolder

fun putPreference95(pref: SharedPref, value: Any?, name: String) {
	val editor=pref.preferences.edit()
	// Int is matched before Long, so 5 is stored as an Int entry and reads back through getInt.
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
	// apply writes asynchronously, even if no put was queued.
	editor.apply()
}
