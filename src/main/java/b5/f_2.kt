/*
 * A function reference to createSegment on j_2 held as a single shared instance in b. Invoking it
 * with (id, prev) builds a new k_2 from those two values and a third argument of 0.
 */
package b5

import kotlin.jvm.internal.FunctionReferenceImpl

class f_2(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), (Long, k_2?) -> Any? {
    override fun invoke(id: Long, prev: k_2?): k_2 {
        return k_2(id, prev, 0)
    }

    companion object {
        @JvmField
        val b = f_2(
            2, j_2::class.java, "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1
        )
    }
}
