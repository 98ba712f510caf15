/*
 * Stores a value under name by matching its runtime type to an editor put call and applying the
 * single resulting edit.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import app.log.LogHolder

suspend fun SharedPref.setValue79(value: Any?, name: String) {
    with(preferences.edit()) {
        // The first matching branch wins; null is caught by String?, and any type with no branch
        // is only logged.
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
        // apply runs last on every path, after the branch.
        apply()
    }
}
