/*
 * Subclasses Gson's TypeToken so the Float type argument survives to runtime.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import com.google.gson.reflect.TypeToken

class SpecialPreference47Token : TypeToken<Float>()
