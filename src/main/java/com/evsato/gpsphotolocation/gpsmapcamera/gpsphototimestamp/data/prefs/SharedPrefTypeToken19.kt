/*
 * Captures Int through a TypeToken subclass so Gson can read the type at runtime.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import com.google.gson.reflect.TypeToken

class SharedPrefTypeToken19 : TypeToken<Int>()
