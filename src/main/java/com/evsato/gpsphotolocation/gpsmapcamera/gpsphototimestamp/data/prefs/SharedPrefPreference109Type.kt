/*
 * Gson type token capturing Long so the generic type survives erasure.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import com.google.gson.reflect.TypeToken

class SharedPrefPreference109Type : TypeToken<Long>()
