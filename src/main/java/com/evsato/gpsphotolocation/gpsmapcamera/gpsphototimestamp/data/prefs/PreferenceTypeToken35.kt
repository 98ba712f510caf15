package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import com.google.gson.reflect.TypeToken

// each inlined use yields its own anonymous TypeToken subclass for the stored type
inline fun <reified T> preferenceTypeToken(): TypeToken<T> = object : TypeToken<T>() {}
