package settings

/**
 * One part of the file name, kept in the order the user sets (SharedPref.settingsOrder); only the
 * parts switched on (isChecked) go into the name, and the ones with hasCustomization take the
 * user's text (custom name, note).
 *
 * The default list (ValueFactory 16) passes a third number: which of the two flags the first
 * commit set for that part (bit 4 clear: isChecked, bit 8 clear: hasCustomization), so "Date and
 * Time" (24) starts switched on and "Custom Name" and "Note" (20) take text.
 */
data class SettingItem @JvmOverloads constructor(
    val id: Int,
    val title: String,
    val size: Int,
    val isChecked: Boolean = size and 4 == 0,
    val hasCustomization: Boolean = size and 8 == 0
)
