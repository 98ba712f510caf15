/*
 * Subclassing Gson's TypeToken keeps Boolean readable as a type argument at runtime.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import com.google.gson.reflect.TypeToken

private class PreferenceTypeToken81 : TypeToken<Boolean>()
