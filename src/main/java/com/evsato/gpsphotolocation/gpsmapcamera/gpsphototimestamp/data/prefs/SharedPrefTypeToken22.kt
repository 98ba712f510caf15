/*
 * Holds Boolean as a Gson TypeToken whose type argument can be read at runtime.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import com.google.gson.reflect.TypeToken

class SharedPrefTypeToken22 : TypeToken<Boolean>()
