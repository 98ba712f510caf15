/*
 * Callback that receives a FormError when a consent form operation fails.
 */
package consent;

public interface ConsentErrorListener {
   void onError(FormError error);
}
