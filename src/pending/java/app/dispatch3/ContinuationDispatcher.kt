/*
 * Base for coroutine dispatchers that sit in a context under the ContinuationInterceptor key;
 * subclasses supply dispatch. Lookups and removals answer both to the plain interceptor key and to
 * FilteredKey, whose transform decides whether this element counts as a match.
 */
package app.dispatch3

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import support.BoundedDispatcher
import support.Dispatching

abstract class ContinuationDispatcher : AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {
    companion object {
        @JvmField
        val Key = FilteredKey(ContinuationInterceptor) { it as? ContinuationDispatcher }
    }

    abstract fun dispatch(context: CoroutineContext, block: Runnable)

    open fun dispatchChecked(context: CoroutineContext, block: Runnable) {
        Dispatching.dispatchSafely(this, context, block)
    }

    /**
     * True for every dispatcher except an InlineDispatcher.
     */
    open fun needsDispatch(context: CoroutineContext): Boolean {
        return this !is InlineDispatcher
    }

    open fun withParallelism(parallelism: Int): ContinuationDispatcher {
        Dispatching.checkParallelism(parallelism)
        // The count is checked through checkParallelism before this dispatcher is wrapped in a
        // BoundedDispatcher with that limit.
        return BoundedDispatcher(this, parallelism)
    }

    final override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        if (key is FilteredKey) {
            val ownKey = this.key
            // A FilteredKey matches when it is this element's key or when its topKey, the root of
            // a chain of filtered keys, is. Its transform must also accept this element, otherwise
            // the lookup returns null.
            if (ownKey === key || key.topKey === ownKey) {
                val dispatcher = key.transform(this)
                if (dispatcher != null) {
                    @Suppress("UNCHECKED_CAST")
                    return dispatcher as E
                }
            }
        } else if (ContinuationInterceptor === key) {
            @Suppress("UNCHECKED_CAST")
            return this as E
        }
        return null
    }

    final override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        if (key is FilteredKey) {
            val ownKey = this.key
            // Removal mirrors get: the element disappears only when the filtered key matches and
            // its transform accepts this element.
            return if ((ownKey === key || key.topKey === ownKey) && key.transform(this) != null) EmptyCoroutineContext else this
        }
        return if (ContinuationInterceptor === key) EmptyCoroutineContext else this
    }

    override fun toString(): String {
        return javaClass.simpleName + "@" + DebugNames.hexAddress(this)
    }
}
