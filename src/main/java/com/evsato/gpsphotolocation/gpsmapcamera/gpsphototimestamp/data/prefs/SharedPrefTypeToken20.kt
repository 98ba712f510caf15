/*
 * Captures String as a Gson TypeToken, so the type argument is kept at runtime.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import com.google.gson.reflect.TypeToken

class SharedPrefTypeToken20 : TypeToken<String>()
