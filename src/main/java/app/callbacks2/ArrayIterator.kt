/*
 * Read-only iterator over a limited sequence, an object array, a FloatArray, a DoubleArray or an
 * AbstractReadOnlyList, with the private kind field choosing the branch in every method. The
 * public constructors fix kind and the starting index. For the array and list kinds, index is a
 * position counting up from 0. For the limited-sequence kind, index counts the elements still
 * allowed, and array holds the sequence's underlying iterator rather than the sequence. remove
 * always throws, whatever the kind.
 */
package app.callbacks2

import util2.AbstractReadOnlyList

class ArrayIterator private constructor(val kind: Int,var index: Int,val array: Any?) : MutableIterator<Any?> {
    // Yields at most sequence.limit elements of the wrapped sequence.
    constructor(array: LimitedSequence<*>) : this(0, array.limit, array.source.iterator())
    constructor( array: Array<Any?>) : this(3, 0, array)
    constructor(array: FloatArray) : this(2, 0, array)
    constructor(array: DoubleArray) : this(1, 0, array)

    constructor(array: AbstractReadOnlyList<*>) : this(4, 0, array)

    override fun hasNext(): Boolean
    {
       return when(kind) {
            0 -> {
                // Both conditions are needed: the budget stops iteration at the limit even when
                // more elements remain, and the underlying check stops a short sequence early;
                // e.g. limit 3 over a 2-element sequence yields 2 elements, and limit 2 over 5
                // elements also yields 2.
                index > 0 && (array as Iterator<*>).hasNext()
            }
            1 -> {
             index < (array as DoubleArray).size
            }
            2 -> {
             index < (array as FloatArray).size
            }
            3 -> {
                index < (array as Array<*>).size
            }
            else ->{
                return index < (array as AbstractReadOnlyList<*>).size
            }
        }

    }

    override fun next(): Any?
    {
        when(kind) {
            0 -> {

                val idx = index
                // Once the budget reaches 0 this throws without calling the underlying iterator,
                // so no element past the limit is consumed.
                if (idx != 0) {
                    index = idx - 1
                    return (array as Iterator<*>).next()
                }
                else
                    throw NoSuchElementException()
            }
            1 ->{
                try{

                    // Index is advanced before the read. If the read is out of range, index is
                    // stepped back so it stays at size and later calls fail the same way. The
                    // array exception is then rethrown as NoSuchElementException, as the Iterator
                    // contract expects.
                    val localIndex = index++
                    val array = (array as DoubleArray)
                    return array[localIndex]
                }
                catch(e: ArrayIndexOutOfBoundsException) {
                    index--
                    throw NoSuchElementException(e.message)
                }
            }
            2 -> {

                try {

                    // Same advance-then-roll-back handling as the DoubleArray branch.
                    val localIndex = index++
                    val array = (array as FloatArray)
                    return array[localIndex]
                } catch (e: ArrayIndexOutOfBoundsException)
                {
                    index--
                    throw NoSuchElementException(e.message)
                }
            }
            3 -> {

                try {

                    // Same advance-then-roll-back handling as the DoubleArray branch.
                    val localIndex = index++
                    val array = (array as Array<*>)
                    return array[localIndex]
                } catch (e: ArrayIndexOutOfBoundsException) {
                    index--
                    throw NoSuchElementException(e.message)
                }
            }

            else -> {
                // Bounds are checked up front here, so index is only advanced when an element
                // exists and no rollback is needed.
                if (!hasNext()) throw NoSuchElementException()
                val localIndex = index++
                return (array as AbstractReadOnlyList<*>).get(localIndex)
            }
        }

    }

    override fun remove() {
    when(kind){
        0 -> throw UnsupportedOperationException("Operation is not supported for read-only collection")
        1 -> throw UnsupportedOperationException("Operation is not supported for read-only collection")
            2 -> throw UnsupportedOperationException("Operation is not supported for read-only collection")
            3 -> throw UnsupportedOperationException("Operation is not supported for read-only collection")
        else -> throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }
    }


}
