/*
 * Subclasses Gson's TypeToken so the nullable String type survives erasure.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import com.google.gson.reflect.TypeToken

class SharedPrefPreference67Token : TypeToken<String?>()
