// Stand-in for a future's internals (R8-shrunk name; AbstractFuture.Listener): a listener queued
// on a future. Only its type is named.
package W0;

public final class d {
}
