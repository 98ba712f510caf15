/*
 * Adapts one of six source shapes, chosen by kind, to Iterable: 0 an ElementSequence, 1 an object
 * array, 2 IntArray, 3 LongArray, 4 FloatArray, and any other value a DoubleArray. Each iterator()
 * call builds a fresh iterator, so the same object can be iterated repeatedly.
 */
package app.callbacks2

import app.sequences.ElementSequence
import app.text.ElementSequenceIterator

class ArrayIterable(val source: Any?, val kind: Int) : Iterable<Any?> {

    override fun iterator(): Iterator<Any?> {
        // The source is cast here, not at construction, so a source that does not match kind fails
        // with ClassCastException only when iterator() is called.
        when (kind){
            0 ->{
            return ElementSequenceIterator(source as ElementSequence)
            }
            1 ->{
                return (source as Array<Any?>).iterator()
            }
            2->{
                val array = source as IntArray
                return array.iterator()
            }
            3->{
                 val array = source as LongArray
                    return array.iterator()
            }
            4->{
                // The kind numbers here differ from ArrayIterator's own: a FloatArray is kind 4
                // here but becomes ArrayIterator's kind 2 through its FloatArray constructor.
                val array_f = source as FloatArray
                return ArrayIterator(array_f)
            }

            else ->{
                val array_d = source as DoubleArray
                return ArrayIterator(array_d)

            }
        }
    }

    }
