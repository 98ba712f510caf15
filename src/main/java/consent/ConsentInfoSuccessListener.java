/*
 * Callback with no arguments, signalling that a consent information update succeeded.
 */
package consent;

public interface ConsentInfoSuccessListener {
   void onConsentInfoUpdateSuccess();
}
