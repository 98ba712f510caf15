/*
 * Gson type token subclass that captures Int as its reflected type.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import com.google.gson.reflect.TypeToken

class SharedPrefTypeToken57 : TypeToken<Int>()
