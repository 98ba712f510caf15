/*
 * Captures Boolean as a runtime Gson type via anonymous TypeToken.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import com.google.gson.reflect.TypeToken

fun SharedPrefTypeToken79() = object : TypeToken<Boolean>() {}
