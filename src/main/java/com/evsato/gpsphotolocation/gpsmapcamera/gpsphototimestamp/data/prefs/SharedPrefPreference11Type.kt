/*
 * Gson type token capturing Boolean so the generic type survives erasure.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import com.google.gson.reflect.TypeToken

class SharedPrefPreference11Type : TypeToken<Boolean>()
