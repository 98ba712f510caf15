/*
 * Gson type token that keeps the nullable String type despite erasure.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import com.google.gson.reflect.TypeToken

class SharedPrefPreference61Token : TypeToken<String?>()
