/*
 * Subclassing Gson's TypeToken keeps Boolean readable as a runtime generic type.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import com.google.gson.reflect.TypeToken

class PreferenceType93: TypeToken<Boolean>()
