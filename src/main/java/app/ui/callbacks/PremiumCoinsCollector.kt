/*
 * Only the "coin_counts" key launches PremiumCoinVisibilityTask in the activity's lifecycle scope;
 * any other key is ignored.
 */
package app.ui.callbacks

import androidx.lifecycle.lifecycleScope
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.PremiumActivity
import kotlinx.coroutines.launch

fun collectPremiumCoins(key: String, activity: PremiumActivity) {
    when (key) {
        "coin_counts" -> {
            activity.lifecycleScope.launch {
                PremiumCoinVisibilityTask(activity).run()
            }
        }
    }
}
