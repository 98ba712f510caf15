/*
 * Puts one value into preferences under name, picking the put method from the value's runtime
 * type, and applies the edit once.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import app.log.LogHolder

suspend fun SharedPref.setValue77(value: Any?, name: String) {
    with(preferences.edit()) {
        // null matches String? first, so it is written with putString instead of reaching the List
        // or else branch.
        when (value) {
            is Boolean -> putBoolean(name, value)
            is Int -> putInt(name, value)
            is Long -> putLong(name, value)
            is Float -> putFloat(name, value)
            is Double -> putFloat(name, value.toFloat())
            is String? -> putString(name, value)
            is List<*> -> androidx.media3.exoplayer.e.y(value, this, name)
            else -> {
                val logger = LogHolder.logger
                logger.log(androidx.media3.exoplayer.e.l(logger, "SharedPref", "Type not supported: ", Boolean::class.javaObjectType))
            }
        }
        // apply is reached whether or not any put ran.
        apply()
    }
}
