package settings

/** One row of the stamp's field list, kept in the order the user sets (SharedPref.settingsOrder). */
data class SettingItem(val id: Int, val title: String, val size: Int)
