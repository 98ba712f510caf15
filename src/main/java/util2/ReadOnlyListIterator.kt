/*
 * A cursor sits between elements: next reads and then advances, while previous steps back and then
 * reads.
 */
package util2

/** Walks [list] both ways from [index]; a step past either end throws NoSuchElementException. */
internal class ReadOnlyListIterator<E>(private val list: List<E>, private var index: Int) : ListIterator<E> {
    init {
        // index may equal list.size, which places the cursor after the last element.
        if (index < 0 || index > list.size) throw IndexOutOfBoundsException("index: $index, size: ${list.size}")
    }

    override fun hasNext(): Boolean = index < list.size

    override fun next(): E {
        if (!hasNext()) throw NoSuchElementException()
        // From index 2, next returns list[2] and leaves 3; previous then returns list[2] again.
        return list[index++]
    }

    override fun hasPrevious(): Boolean = index > 0

    override fun previous(): E {
        if (!hasPrevious()) throw NoSuchElementException()
        return list[--index]
    }

    override fun nextIndex(): Int = index

    override fun previousIndex(): Int = index - 1
}
