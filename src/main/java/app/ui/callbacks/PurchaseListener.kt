/*
 * A shared, stateless FlowCollector for purchase lists: emit writes one log line for each
 * purchase, with its products and state, under the PurchaseListener tag. instance just returns the
 * object itself.
 */
package app.ui.callbacks

import app.log.LogHolder
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.FlowCollector

/**
 * The one collector of BillingManager's purchase flow that the premium and home screens share. It
 * holds no screen, so it only records each purchase update in the log; whether premium is owned is
 * decided by BillingManager alone.
 */
object PurchaseListener : FlowCollector<List<Purchase>> {
    val instance: PurchaseListener get() = this

    override suspend fun emit(value: List<Purchase>) {
        for (purchase in value) {
            LogHolder.logger.tag("PurchaseListener")
                .log("purchase %s state %s", purchase.products, purchase.purchaseState)
        }
    }
}
