/*
 * Collects the billing manager's purchase flow into PurchaseListener. The call suspends the
 * running coroutine until the flow completes or is cancelled.
 */
package app.ui.callbacks

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.HomeActivity
import kotlinx.coroutines.CoroutineScope

class PurchaseFlowCollector2(private val homeActivity: HomeActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        initialUi()
    }

    private suspend fun initialUi() {
        homeActivity.billingManager.purchaseFlow.collect(PurchaseListener)
    }

}
