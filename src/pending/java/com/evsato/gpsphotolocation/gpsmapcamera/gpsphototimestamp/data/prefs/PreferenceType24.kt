/*
 * Returns T's reflective Type, keeping generic arguments, through an anonymous TypeToken subclass.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

private inline fun <reified T> preferenceType(): Type? {
    return object : TypeToken<T>() {}.type
}
