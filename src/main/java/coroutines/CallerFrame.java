/*
 * Lets a frame return the frame that called it, so frames chain.
 */
package coroutines;

public interface CallerFrame {
   CallerFrame getCallerFrame();
}
