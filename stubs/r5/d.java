// Stand-in for okio's AsyncTimeout (R8-shrunk name): the watchdog queue's head node, its lock's
// condition and the idle timeouts, with each node's link and deadline.
package r5;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class d {
    /** Guards the queue; i is its condition. */
    public static final ReentrantLock h = new ReentrantLock();
    public static final Condition i = h.newCondition();
    /** How long the watchdog waits idle before it ends, in milliseconds (j) and nanoseconds (k). */
    public static final long j = 60_000L;
    public static final long k = TimeUnit.MILLISECONDS.toNanos(j);
    /** The queue's head, a node that is never timed. */
    public static d l;

    /** The next node in deadline order. */
    public d f;
    /** The deadline, in System.nanoTime() units. */
    public long g;
}
