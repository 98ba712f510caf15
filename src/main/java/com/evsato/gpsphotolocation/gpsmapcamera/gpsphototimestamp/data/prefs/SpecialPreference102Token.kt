/*
 * Gson type token for ArrayList<String>; subclassing keeps the element type past erasure.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import com.google.gson.reflect.TypeToken

class SpecialPreference102Token : TypeToken<ArrayList<String>>()
