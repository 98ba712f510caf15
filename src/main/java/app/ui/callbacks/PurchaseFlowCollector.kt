/*
 * Suspends while collecting the billing manager's purchase flow, passing each value to the shared
 * PurchaseListener instance.
 */
package app.ui.callbacks

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.PremiumActivity

internal suspend fun collectPurchaseFlow(activity: PremiumActivity) {
    val manager = activity.billingManager
    val source = manager.purchaseFlow
    val listener = PurchaseListener.instance
    source.collect(listener)
}
