/*
 * Subclasses Gson's TypeToken so the nullable String type stays readable at runtime.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import com.google.gson.reflect.TypeToken

class SharedPrefPreference62Token : TypeToken<String?>()
