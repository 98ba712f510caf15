// Stand-in for kotlinx.coroutines' SemaphoreSegment (internal there, shrunk to b5.k_2): one segment
// of a semaphore's waiter queue, linked after the previous one.
package b5

/**
 * Holds no waiter slots, unlike kotlinx.coroutines' SemaphoreSegment.
 */
class k_2(@JvmField val id: Long, @JvmField val prev: k_2?, @JvmField val pointers: Int)
