// Stand-in for kotlinx.coroutines' SemaphoreKt (internal there, shrunk to b5.j_2): the owner that
// the createSegment function references name.
package b5

object j_2 {
    @JvmStatic
    fun createSegment(id: Long, prev: k_2?): k_2 = k_2(id, prev, 0)
}
