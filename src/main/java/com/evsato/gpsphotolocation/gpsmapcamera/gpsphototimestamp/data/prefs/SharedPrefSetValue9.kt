/*
 * Stores one value under the given key, picking the editor put call from the value's runtime type,
 * and then applies the edit. The first matching branch wins, and unsupported types are only
 * logged.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import app.log.LogHolder

inline fun <reified T> SharedPref.setValue9(value: T, name: String?) {
    val edit = preferences.edit()
    when {
        value is Boolean -> edit.putBoolean(name, value)
        value is Int -> edit.putInt(name, value)
        value is Long -> edit.putLong(name, value)
        value is Float -> edit.putFloat(name, value)
        // Doubles are narrowed to Float
        value is Double -> edit.putFloat(name, value.toFloat())
        // A null value of any T matches String? here and is passed to putString.
        value is String? -> edit.putString(name, value)
        value is List<*> -> androidx.media3.exoplayer.e.y(value, edit, name)
        else -> LogHolder.logger.log(androidx.media3.exoplayer.e.l(LogHolder.logger, "SharedPref", "Type not supported: ", T::class.java))
    }
    // apply() returns without waiting for the disk write.
    edit.apply()
}
