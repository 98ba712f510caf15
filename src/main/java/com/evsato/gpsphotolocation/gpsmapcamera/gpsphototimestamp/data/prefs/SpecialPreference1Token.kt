/*
 * Gson type token for Boolean, matching the class saveSpecialPreference1 logs.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import com.google.gson.reflect.TypeToken

class SpecialPreference1Token : TypeToken<Boolean>()
