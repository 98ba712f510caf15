/*
 * Gson type token capturing Int so the generic type survives erasure.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import com.google.gson.reflect.TypeToken

class SharedPrefPreference104Type : TypeToken<Int>()
