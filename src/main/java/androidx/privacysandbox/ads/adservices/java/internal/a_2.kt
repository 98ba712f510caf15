/*
 * Adapts a Deferred to CallbackToFutureAdapter: attachCompleter registers a completion handler
 * built from the completer and the Deferred, and returns a label used for debugging.
 */
package androidx.privacysandbox.ads.adservices.java.internal

import androidx.concurrent.futures.CallbackToFutureAdapter
import kotlinx.coroutines.Deferred

class a_2<T>(@JvmField val a: Deferred<T>) :
    CallbackToFutureAdapter.Resolver<T> {
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<T>): Any {
        a.invokeOnCompletion(`CoroutineAdapterKt$asListenableFuture$1$1`(completer, a))
        return "Deferred.asListenableFuture"
    }
}
