/*
 * Captures the nullable Boolean type for Gson, since generics are erased.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import com.google.gson.reflect.TypeToken

class SharedPrefPreference64Token : TypeToken<Boolean?>()
