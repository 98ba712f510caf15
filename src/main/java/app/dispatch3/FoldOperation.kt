/*
 * Supplies two-argument step functions, each chosen by an integer opcode, mostly for use as the
 * operation of a fold over coroutine context elements, with the accumulator as first argument. The
 * steps merge contexts, count elements, collect thread-context state or build a readable list, and
 * one compares two billing products by price. Each call casts both arguments to the types its
 * opcode expects, so a wrong pairing fails with a ClassCastException. The instance holds nothing
 * but the opcode; any mutable state lives in the accumulator passed in.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch3

import com.android.billingclient.api.ProductDetails
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import support.ContextState

/** Two-argument steps for folding coroutine contexts and comparing products, selected by [opcode]. */
class FoldOperation(@JvmField val opcode: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Any opcode outside 0 to 9, negatives included, falls into the final merge branch.
     */
    override fun invoke(obj: Any?, obj2: Any?): Any? {
        when (opcode) {
            0 -> {
                val areEqual = obj as Boolean
                val element = obj2 as CoroutineContext.Element
                // The element is cast but ignored, so the Boolean accumulator passes through
                // unchanged.
                return areEqual
            }
            1 -> return (obj as CoroutineContext).plus(obj2 as CoroutineContext.Element)
            2 -> return (obj as CoroutineContext).plus(obj2 as CoroutineContext.Element)
            3 -> return obj == obj2
            4 -> {
                val i = obj as Int
                val element = obj2 as CoroutineContext.Element
                // Each element adds one, so folding three elements from 0 yields 3.
                return i + 1
            }
            5 -> {
                val amended = obj
                val element2 = obj2 as CoroutineContext.Element
                if (element2 is StateElement) {
                    val num = amended as? Int
                    val countAmended = num ?: 1
                    // An Int accumulator of 0 yields the element itself, and a count of 2 becomes
                    // 3. A non-Int accumulator counts as 1 and becomes 2. Elements that are not
                    // StateElement leave the accumulator unchanged.
                    return if (countAmended == 0) element2 else countAmended + 1
                }
                return amended
            }
            6 -> {
                var stateElement = obj as StateElement?
                val current = obj2 as CoroutineContext.Element
                if (stateElement == null) {
                    // Only the first StateElement is kept; once one is held, later elements are
                    // ignored.
                    stateElement = if (current is StateElement) current else null
                }
                return stateElement
            }
            7 -> {
                val state = obj as ContextState
                val rhs = obj2 as CoroutineContext.Element
                if (rhs is StateElement) {
                    // Installs this element's value for state.context and stores the returned
                    // value at the current index, with the element in the same slot. The index
                    // then advances, so the arrays must have room for every StateElement in the
                    // context.
                    val objG = rhs.updateThreadContext(state.context)
                    val i2 = state.index
                    state.values[i2] = objG
                    state.index = i2 + 1
                    state.elements[i2] = rhs
                }
                return state
            }
            8 -> {
                val first = obj as ProductDetails
                val second = obj2 as ProductDetails
                val subscriptionOfferDetails = first.subscriptionOfferDetails!!.first()
                val pricingPhases = subscriptionOfferDetails.pricingPhases
                val pricingPhase = pricingPhases.pricingPhaseList.first()
                // Prices are compared in whole currency units (micros / 1,000,000).
                val firstPrice = (pricingPhase.priceAmountMicros / 1000000L).toInt()
                // Integer division truncates, so 1,990,000 and 1,500,000 micros both become 1 and
                // compare equal. Both products need a subscription offer with at least one pricing
                // phase, or the !! or first() throws.
                return firstPrice.compareTo((second.subscriptionOfferDetails!!.first().pricingPhases.pricingPhaseList.first().priceAmountMicros / 1000000L).toInt())
            }
            9 -> {
                val acc = obj as String
                val next = obj2 as CoroutineContext.Element
                // Joins element strings with ", " and no leading separator: folding A then B gives
                // "A, B".
                return if (acc.length == 0) next.toString() else acc + ", " + next
            }
            else -> {
                val result = obj as CoroutineContext
                val element2 = obj2 as CoroutineContext.Element
                // Any element with the same key is removed first, so the new element replaces it
                // instead of appearing twice.
                val coroutineContextMinusKey = result.minusKey(element2.key)
                val emptyCoroutineContext = EmptyCoroutineContext
                if (coroutineContextMinusKey === emptyCoroutineContext) {
                    return element2
                }
                // The interceptor is always kept as the outermost element.
                val interceptor = coroutineContextMinusKey[ContinuationInterceptor]
                if (interceptor == null) {
                    return CombinedContext(coroutineContextMinusKey, element2)
                }
                val coroutineContextMinusKey2 = coroutineContextMinusKey.minusKey(ContinuationInterceptor)
                if (coroutineContextMinusKey2 === emptyCoroutineContext) {
                    return CombinedContext(element2, interceptor)
                }
                // Example: accumulator (A, interceptor) plus B becomes ((A, B), interceptor). An
                // accumulator holding only the interceptor plus B becomes (B, interceptor).
                return CombinedContext(CombinedContext(coroutineContextMinusKey2, element2), interceptor)
            }
        }
    }
}
