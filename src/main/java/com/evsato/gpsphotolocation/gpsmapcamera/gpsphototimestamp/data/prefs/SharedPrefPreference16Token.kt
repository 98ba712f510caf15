/*
 * Gson type token capturing Boolean, so the type can be read at runtime.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import com.google.gson.reflect.TypeToken

internal class SharedPrefPreference16Token : TypeToken<Boolean>()
