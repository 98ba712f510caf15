/*
 * Maps each index onto the backing list by adding fromIndex, after bounds checks at construction
 * and on every get.
 */
package util2

/** A read-only view of [list] from [fromIndex] (inclusive) to [toIndex] (exclusive). */
internal class SubList<E>(private val list: AbstractReadOnlyList<E>, private val fromIndex: Int, toIndex: Int) :
    AbstractReadOnlyList<E>() {
    override val size: Int = toIndex - fromIndex

    init {
        // fromIndex equal to toIndex is allowed and gives size 0.
        if (fromIndex < 0 || toIndex > list.size || fromIndex > toIndex)
            throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: ${list.size}")
    }

    override fun get(index: Int): E {
        if (index < 0 || index >= size) throw IndexOutOfBoundsException("index: $index, size: $size")
        // With fromIndex 2, get(0) reads list[2].
        return list[fromIndex + index]
    }
}
