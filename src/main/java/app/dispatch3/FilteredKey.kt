package app.dispatch3

import kotlin.coroutines.CoroutineContext

/** Context key derived from a base key; [transform] picks the matching element. */
class FilteredKey(
    baseKey: CoroutineContext.Key<*>,
    @JvmField val transform: (CoroutineContext.Element) -> CoroutineContext.Element?
) : CoroutineContext.Key<CoroutineContext.Element> {
    /**
     * Chained derived keys collapse to the original base key, so matching against it needs only
     * one comparison.
     */
    @JvmField
    val topKey: CoroutineContext.Key<*> = if (baseKey is FilteredKey) baseKey.topKey else baseKey
}
