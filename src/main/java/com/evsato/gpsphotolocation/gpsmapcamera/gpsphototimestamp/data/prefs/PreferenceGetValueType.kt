/*
 * Gson TypeToken subclass carrying the class's own type parameter T.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import com.google.gson.reflect.TypeToken

class PreferenceGetValueType<T> : TypeToken<T>()
