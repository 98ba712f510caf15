/*
 * Gson TypeToken subclass whose generic superclass records Boolean at runtime.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import com.google.gson.reflect.TypeToken

private class PreferenceTypeToken85 : TypeToken<Boolean>()
