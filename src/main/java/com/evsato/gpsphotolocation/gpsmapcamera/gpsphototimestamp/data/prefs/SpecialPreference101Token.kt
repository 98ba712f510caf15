/*
 * Gson type token for String, the class saveSpecialPreference101 logs.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import com.google.gson.reflect.TypeToken

class SpecialPreference101Token : TypeToken<String>()
