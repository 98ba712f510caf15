/*
 * Captures String as a runtime Gson type via anonymous TypeToken.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import com.google.gson.reflect.TypeToken

fun SharedPrefTypeToken78() = object : TypeToken<String>() {}
