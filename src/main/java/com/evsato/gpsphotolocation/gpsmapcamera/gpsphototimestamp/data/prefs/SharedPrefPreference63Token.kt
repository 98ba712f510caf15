/*
 * Gson type token; subclassing keeps the nullable Boolean type at runtime.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import com.google.gson.reflect.TypeToken

class SharedPrefPreference63Token : TypeToken<Boolean?>()
