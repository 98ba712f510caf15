/*
 * Keeps the premium screen's plan list in step with the subscription flow: each list replaces only
 * the subscription rows and leaves other product types in place. The adapter is then refreshed on
 * the main thread.
 */
package app.ui.callbacks

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.PremiumActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector of BillingManager's subscriptions for the premium screen: each emission replaces the
 * subscription rows of the plan list and refreshes the adapter.
 */
class SubscriptionFlowCollector(private val activity: PremiumActivity) : FlowCollector<List<ProductDetails>> {

    override suspend fun emit(value: List<ProductDetails>) {
        activity.items.removeAll { it.productType == BillingClient.ProductType.SUBS }
        activity.items.addAll(value)
        activity.runOnUiThread(PurchaseAdapterRefresher(activity, 0))
    }
}
