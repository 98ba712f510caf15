/*
 * Extends LinkedHashMap, so entries keep insertion order and can still be changed. create reads
 * keys from even indexes and values from odd ones, so keysAndValues needs at least 2 * size
 * elements.
 */
package collect

/** A read-only-by-convention map built from alternating keys and values, in order. */
class CompactImmutableMap private constructor(size: Int) : LinkedHashMap<Any?, Any?>(size) {
    companion object {
        /** A map of the first size key/value pairs of keysAndValues. */
        @JvmStatic
        fun create(size: Int, keysAndValues: Array<Any?>, unused: Any?): CompactImmutableMap =
            CompactImmutableMap(size).apply {
                for (i in 0 until size) put(keysAndValues[2 * i], keysAndValues[2 * i + 1])
            }
    }
}
