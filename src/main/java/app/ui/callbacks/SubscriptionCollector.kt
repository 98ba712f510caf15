/*
 * Collects billingManager's subscriptionsFlow and hands each emission to a
 * SubscriptionFlowCollector for this activity; the call suspends for as long as the flow keeps
 * emitting.
 */
package app.ui.callbacks

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.PremiumActivity

class SubscriptionCollector(
    private val activity: PremiumActivity,
) {
    suspend fun collectSubscriptions() {
        val manager = activity.billingManager
        val flow = manager.subscriptionsFlow
        val collector = SubscriptionFlowCollector(activity)
        flow.collect(collector)
    }
}
