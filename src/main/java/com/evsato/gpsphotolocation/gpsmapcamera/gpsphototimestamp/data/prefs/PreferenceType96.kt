/*
 * Extending Gson's TypeToken preserves Boolean as the captured type at runtime.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import com.google.gson.reflect.TypeToken

class PreferenceType96: TypeToken<Boolean>()
