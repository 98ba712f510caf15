/*
 * Gson type token subclass capturing String as a reflectable generic type.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import com.google.gson.reflect.TypeToken

class SharedPrefTypeToken56 : TypeToken<String>()
