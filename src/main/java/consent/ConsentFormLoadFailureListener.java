/*
 * Callback that takes the FormError of a failed consent form load.
 */
package consent;

public interface ConsentFormLoadFailureListener {
   void onConsentFormLoadFailure(FormError error);
}
