/*
 * Yields T's full generic Type, e.g. List<String>, via a Gson TypeToken.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

inline fun <reified T> preferenceType(): Type =
    object : TypeToken<T>() {}.type
