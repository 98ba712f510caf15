/*
 * One sizing helper for hash maps with a known entry count.
 */
package util2

object CollectionUtils {
    /** A hash capacity that holds [expectedSize] entries at load factor 0.75 without a resize. */
    @JvmStatic
    fun mapCapacity(expectedSize: Int): Int = when {
        expectedSize < 0 -> expectedSize
        expectedSize < 3 -> expectedSize + 1
        // For 12 entries: 12 / 0.75 + 1 = 17.
        expectedSize < (1 shl 30) -> ((expectedSize / 0.75f) + 1.0f).toInt()
        else -> Int.MAX_VALUE
    }
}
