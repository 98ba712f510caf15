/*
 * Gson type token for Int; subclassing TypeToken keeps the type argument available at runtime.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import com.google.gson.reflect.TypeToken

class SharedPrefTypeToken17 : TypeToken<Int>()
