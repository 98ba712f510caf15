/*
 * Gson TypeToken subclass that keeps String as a generic type readable at runtime.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import com.google.gson.reflect.TypeToken

class PreferenceType98: TypeToken<String>()
