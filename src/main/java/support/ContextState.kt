/*
 * Two parallel arrays of the same length n: slot i of values belongs to slot i of elements, and
 * index starts at 0.
 */
package support

import app.dispatch3.StateElement
import kotlin.coroutines.CoroutineContext

/**
 * The thread states of one coroutine context: slot i holds the i-th StateElement found and the
 * value it set; index is the next free slot.
 */
class ContextState(@JvmField val context: CoroutineContext, n: Int) {
    @JvmField
    val values = arrayOfNulls<Any>(n)

    @JvmField
    val elements = arrayOfNulls<StateElement>(n)

    @JvmField
    var index = 0
}
