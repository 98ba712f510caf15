/*
 * Handles the dismissal of the consent form. Any load or show error is logged under the GDPR tag,
 * and then ConsentInitJob is started in the activity's lifecycle scope when the activity's consent
 * information allows ad requests.
 */
package app.ui.callbacks

import androidx.lifecycle.lifecycleScope
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.HomeActivity
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import kotlinx.coroutines.launch
import app.log.LogHolder

class ConsentCallback(
    private val activity: HomeActivity,
) : ConsentForm.OnConsentFormDismissedListener {

    override fun onConsentFormDismissed(loadAndShowError: FormError?) {
        if (loadAndShowError != null) {
            val errorCode = loadAndShowError.errorCode
            val errorMessage = loadAndShowError.message
            val logger = LogHolder.tree
            logger.tag("GDPR")
            logger.debug("%s: %s", errorCode, errorMessage)
        }

        // This check runs whether or not an error occurred, so a failed form still leads on when
        // consent was already given.
        if (activity.consentInformation.canRequestAds()) {
            val lifecycleScope = activity.lifecycleScope
            lifecycleScope.launch { ConsentInitJob(activity).run() }
        }
    }
}
