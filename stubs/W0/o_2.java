// Stand-in for a future's internals (R8-shrunk name; the AbstractFuture of the futures library):
// the future whose fields the atomic helper swaps. Only its type is named.
package W0;

public class o_2 {
}
