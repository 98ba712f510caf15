// Stand-in for Guava's Ints.IntArrayAsList (private there): a List<Int> view of array[start until end].
package primitives

/**
 * Read-only; Guava's view supports set.
 */
class IntArrayListView(val array: IntArray, val start: Int, val end: Int) : AbstractList<Int>(), RandomAccess {
    override val size: Int get() = end - start

    override fun get(index: Int): Int {
        if (index < 0 || index >= size) throw IndexOutOfBoundsException("index $index, size $size")
        return array[start + index]
    }
}
