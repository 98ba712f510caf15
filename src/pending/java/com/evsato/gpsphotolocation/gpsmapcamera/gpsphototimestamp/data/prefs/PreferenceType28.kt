/*
 * Returns the reflected Type of T, e.g. Map<String, Int>, via TypeToken.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

private inline fun <reified T> preferenceType(): Type? {
    return object : TypeToken<T>() {}.type
}
