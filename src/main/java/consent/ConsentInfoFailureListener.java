/*
 * Callback that receives a FormError when a consent information update fails.
 */
package consent;

public interface ConsentInfoFailureListener {
   void onConsentInfoUpdateFailure(FormError error);
}
