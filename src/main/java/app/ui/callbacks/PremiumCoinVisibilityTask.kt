/*
 * Shows or hides the premium screen's bottom bar from the isBillingInfo preference: hidden when it
 * is set, visible otherwise.
 */
package app.ui.callbacks

import androidx.appcompat.widget.LinearLayoutCompat
import app.util.invisible
import app.util.visible
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.PremiumActivity

class PremiumCoinVisibilityTask(val activity: PremiumActivity) {

    suspend fun run() {
        if (activity.sharedPref.isBillingInfo) {
            (activity.binding.bottomBar as LinearLayoutCompat).invisible()
        } else {
            (activity.binding.bottomBar as LinearLayoutCompat).visible()
        }
    }
}
