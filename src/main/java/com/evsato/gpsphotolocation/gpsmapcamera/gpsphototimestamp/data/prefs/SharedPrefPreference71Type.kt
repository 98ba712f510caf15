/*
 * Captures List<SettingItem> for Gson, keeping the element type at runtime.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs

import com.google.gson.reflect.TypeToken
import settings.SettingItem

public class SharedPrefPreference71Type : TypeToken<List<SettingItem>>()
