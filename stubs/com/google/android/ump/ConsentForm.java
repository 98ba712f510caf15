// Stand-in for Google's User Messaging Platform (UMP, not served by the registry): the members the app calls.
package com.google.android.ump;

public interface ConsentForm {
    /** Called when a consent form closes, or could not be shown (then with the error). */
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
