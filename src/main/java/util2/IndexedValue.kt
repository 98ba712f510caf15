package util2

/**
 * Data class representing a value along with its index.
 *
 * @property index The position of the value
 * @property value The value at this position
 */
public data class IndexedValue<out T>(public val index: Int, public val value: T)
