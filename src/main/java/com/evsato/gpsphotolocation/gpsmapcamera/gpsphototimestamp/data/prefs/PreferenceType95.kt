/*
 * Anonymous-free Gson TypeToken subclass capturing Boolean as its runtime type argument.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import com.google.gson.reflect.TypeToken

class PreferenceType95: TypeToken<Boolean>()
