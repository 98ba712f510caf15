/*
 * Callback that receives the loaded ConsentForm once a form load succeeds.
 */
package consent;

public interface ConsentFormLoadSuccessListener {
   void onConsentFormLoadSuccess(ConsentForm form);
}
