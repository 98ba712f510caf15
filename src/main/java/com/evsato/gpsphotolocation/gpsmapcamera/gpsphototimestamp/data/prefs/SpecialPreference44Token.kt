/*
 * Subclasses Gson's TypeToken so the Boolean type argument survives to runtime.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import com.google.gson.reflect.TypeToken

class SpecialPreference44Token : TypeToken<Boolean>()
