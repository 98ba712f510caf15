/*
 * Gson type token for Int, which Gson sees as java.lang.Integer.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import com.google.gson.reflect.TypeToken

class SpecialPreference103Token : TypeToken<Int>()
