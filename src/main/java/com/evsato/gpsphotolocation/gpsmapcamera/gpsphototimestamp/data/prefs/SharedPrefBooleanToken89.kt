/*
 * Gson type token subclass that captures Boolean, keeping its type despite erasure.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import com.google.gson.reflect.TypeToken

class SharedPrefBooleanToken89: TypeToken<Boolean>()
