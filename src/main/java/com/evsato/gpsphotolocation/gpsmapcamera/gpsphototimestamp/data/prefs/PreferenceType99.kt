/*
 * Extending Gson's TypeToken preserves String as the captured type at runtime.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import com.google.gson.reflect.TypeToken

class PreferenceType99: TypeToken<String>()
