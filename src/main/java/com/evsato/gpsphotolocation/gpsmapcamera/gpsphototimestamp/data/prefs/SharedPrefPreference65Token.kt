/*
 * Anonymous-style Gson TypeToken subclass holding the nullable Boolean type at runtime.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import com.google.gson.reflect.TypeToken

class SharedPrefPreference65Token : TypeToken<Boolean?>()
