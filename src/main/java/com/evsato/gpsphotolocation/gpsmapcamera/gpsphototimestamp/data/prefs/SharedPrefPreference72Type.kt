/*
 * Captures String as a Gson type token that is kept at runtime.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import com.google.gson.reflect.TypeToken

public class SharedPrefPreference72Type : TypeToken<String>()
