package androidx.window.embedding

import android.util.Pair
import java.util.function.Predicate

/**
 * A [Predicate] with a [Pair] as the input argument. The split pair filters it would match
 * against are always null, so testing always fails with a [NullPointerException].
 */
class b(@JvmField val b: EmbeddingAdapter, @JvmField val a: Int) : Predicate<Pair<*, *>> {
    override fun test(splitInfoPair: Pair<*, *>): Boolean {
        // Both branches throw, so a never changes the outcome.
        when (a) {
            0 -> throw NullPointerException()
            else -> throw NullPointerException()
        }
    }
}
