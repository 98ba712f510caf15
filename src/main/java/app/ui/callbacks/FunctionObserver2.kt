/*
 * Wraps a Kotlin function as a LiveData Observer whose equality and hash follow the wrapped
 * function. This lets two wrappers around one function count as the same observer. The kind value
 * picks a branch in each method, and every branch behaves alike.
 */
package app.ui.callbacks

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver2(
    private val kind: Int, private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun equals(other: Any?): Boolean = when (kind) {
        // The check reads the other object's function delegate, so any Observer that is also a
        // FunctionAdapter can match, not only this class.
        0 -> other is Observer<*> && other is FunctionAdapter && function.equals(other.functionDelegate)
        1 -> other is Observer<*> && other is FunctionAdapter && function.equals(other.functionDelegate)
        else -> other is Observer<*> && other is FunctionAdapter && function.equals(other.functionDelegate)
    }

    override fun getFunctionDelegate(): Function<*> = when (kind) {
            0 -> function
            1 -> function
            else -> function
        }

    override fun hashCode(): Int = when (kind) {
        0 -> function.hashCode()
        1 -> function.hashCode()
        else -> function.hashCode()
    }

    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> function.invoke(t)
            1 -> function.invoke(t)
            else -> function.invoke(t)
        }
    }
}
