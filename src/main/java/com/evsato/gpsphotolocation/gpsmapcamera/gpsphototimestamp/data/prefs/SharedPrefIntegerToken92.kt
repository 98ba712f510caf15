/*
 * Gson type token subclass that captures Int, keeping its type despite erasure.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import com.google.gson.reflect.TypeToken

class SharedPrefIntegerToken92: TypeToken<Int>()
