/*
 * Iteration is handed to ArrayIterator, built on this whole sequence and cast to an Iterator of T.
 */
package app.callbacks2

/** The first [limit] elements of [source]. */
class LimitedSequence<T>(@JvmField val source: Sequence<T>, @JvmField val limit: Int) : Sequence<T> {
    @Suppress("UNCHECKED_CAST")
    override fun iterator(): Iterator<T> = ArrayIterator(this) as Iterator<T>
}
