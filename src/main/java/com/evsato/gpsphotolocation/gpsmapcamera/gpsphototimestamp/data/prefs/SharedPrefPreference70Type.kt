/*
 * Captures List<String> for Gson, keeping the element type despite erasure.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import com.google.gson.reflect.TypeToken

public class SharedPrefPreference70Type : TypeToken<List<String>>()
