/*
 * Subclasses Gson's TypeToken so the Int type argument survives to runtime.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import com.google.gson.reflect.TypeToken

class SpecialPreference46Token : TypeToken<Int>()
