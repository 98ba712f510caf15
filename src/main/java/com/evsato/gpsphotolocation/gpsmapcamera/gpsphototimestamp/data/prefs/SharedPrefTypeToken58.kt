/*
 * Gson token subclass recording Boolean as a reflectable generic type.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import com.google.gson.reflect.TypeToken

class SharedPrefTypeToken58 : TypeToken<Boolean>()
