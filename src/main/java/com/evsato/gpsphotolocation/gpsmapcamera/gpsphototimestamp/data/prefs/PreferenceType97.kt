/*
 * Subclassing Gson's TypeToken keeps String readable as a runtime generic type.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import com.google.gson.reflect.TypeToken

class PreferenceType97: TypeToken<String>()
