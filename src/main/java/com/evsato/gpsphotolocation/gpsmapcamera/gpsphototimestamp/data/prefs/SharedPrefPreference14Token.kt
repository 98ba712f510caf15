/*
 * Gson type token capturing Int, so Gson can obtain the type at runtime.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import com.google.gson.reflect.TypeToken

internal class SharedPrefPreference14Token : TypeToken<Int>()
