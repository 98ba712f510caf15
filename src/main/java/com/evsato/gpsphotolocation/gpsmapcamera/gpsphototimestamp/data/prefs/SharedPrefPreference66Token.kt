/*
 * Gson type token that keeps the nullable Int type despite erasure.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import com.google.gson.reflect.TypeToken

class SharedPrefPreference66Token : TypeToken<Int?>()
