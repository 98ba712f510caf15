package kotlin.jvm.internal

import java.util.Arrays

@JvmField
val EMPTY: Array<Any?> = arrayOfNulls<Any?>(0)

/**
 * Returns the shared EMPTY array when nothing is read, so every empty result is the same instance;
 * otherwise it returns a new array exactly as long as the number of elements read.
 */
fun Collection<*>.toArray(): Array<Any?> {
    var result: Array<Any?>
    val size = this.size
    if (size == 0) {
        return EMPTY
    }
    val it = iterator()
    // size can disagree with the iterator if the collection changes meanwhile, so an iterator that
    // is already exhausted also counts as empty.
    if (!it.hasNext()) {
        return EMPTY
    }
    result = arrayOfNulls<Any?>(size)
    var i = 0
    while (true) {
        result[i++] = it.next()
        if (i >= result.size) {
            // array is full: done unless more elements are left
            if (!it.hasNext()) {
                return result
            }
            // some items were added during iteration, grow the array
            var newSize = (3 * i + 1).ushr(1)
            if (newSize <= i) {
                // overflow
                newSize = Int.MAX_VALUE - 2
                if (i >= Int.MAX_VALUE - 2)
                    throw OutOfMemoryError()
            }
            result = Arrays.copyOf(result, newSize)
        } else {
            if (!it.hasNext()) {
                // Fewer elements arrived than size promised, so the array is trimmed to the i
                // elements actually read.
                return Arrays.copyOf(result, i)
            }
        }
    }
}

/**
 * Fills the caller's array when it is long enough, and otherwise fills a new array with the same
 * component type.
 */
fun <T> Collection<*>.toArray(array: Array<T?>): Array<T?> {
    @Suppress("UNCHECKED_CAST")
    var result: Array<T?> = array
    val size = this.size
    if (size == 0) {
        // Update first element of destination array to null, following Collection.toArray specification
        if (result.isNotEmpty())
            result[0] = null
        return result
    }
    val it = iterator()
    if (!it.hasNext()) {
        if (result.isNotEmpty())
            result[0] = null
        return result
    }
    // create the array of the same runtime type as the destination if needed
    if (size > result.size) {
        @Suppress("UNCHECKED_CAST")
        result = java.lang.reflect.Array.newInstance(result.javaClass.componentType, size) as Array<T?>
    }
    var i = 0
    while (true) {
        @Suppress("UNCHECKED_CAST")
        result[i++] = it.next() as T
        if (i >= result.size) {
            // array is full: done unless more elements are left
            if (!it.hasNext()) {
                return result
            }
            // some items were added during iteration, grow the array
            var newSize = (3 * i + 1).ushr(1)
            if (newSize <= i) {
                // overflow
                newSize = Int.MAX_VALUE - 2
                if (i >= Int.MAX_VALUE - 2)
                    throw OutOfMemoryError()
            }
            result = Arrays.copyOf(result, newSize)
        } else {
            if (!it.hasNext()) {
                // Only when the caller's own array was filled and has room left: the slot after
                // the last element is nulled, and slots beyond it stay as they were.
                if (result === array) {
                    // Set the element after the last copied one to `null`, following Collection.toArray specification
                    result[i] = null
                    return result
                } else {
                    return Arrays.copyOf(result, i)
                }
            }
        }
    }
}
