/*
 * Replaces the premium screen's one-time products with each list the flow emits, then redraws the
 * plan list. Rows of any other product type stay where they were.
 */
package V4

import app.ui.callbacks.PurchaseAdapterRefresher
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.PremiumActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector of BillingManager's one-time products for the premium screen (kind 2, the only kind
 * called): each emission replaces the in-app rows of the plan list and refreshes the adapter.
 */
class q_2(private val target: Any, kind: Int) : FlowCollector<List<ProductDetails>> {

    override suspend fun emit(value: List<ProductDetails>) {
        // target must be a PremiumActivity; any other object makes this cast throw
        // ClassCastException.
        val activity = target as PremiumActivity
        // The old INAPP rows are removed first so that repeated emissions don't stack duplicates.
        // The new list is then appended after the remaining rows.
        activity.items.removeAll { it.productType == BillingClient.ProductType.INAPP }
        activity.items.addAll(value)
        // Adapter changes belong on the main thread, so the refresh is posted with runOnUiThread.
        activity.runOnUiThread(PurchaseAdapterRefresher(activity, 1))
    }
}
