/*
 * Gson type token that captures Long, so the generic type is kept at runtime.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import com.google.gson.reflect.TypeToken

internal class SharedPrefPreference110Token : TypeToken<Long>()
