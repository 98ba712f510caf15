// Stand-in for a future's internals (R8-shrunk name; AbstractFuture.Waiter): a thread waiting on
// a future. Only its type is named.
package W0;

public final class n_2 {
}
