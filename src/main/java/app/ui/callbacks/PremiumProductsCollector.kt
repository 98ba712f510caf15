/*
 * Suspends while collecting the billing manager's product flow into a collector built for this
 * activity.
 */
package app.ui.callbacks

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.PremiumActivity

internal suspend fun collectPremiumProducts(activity: PremiumActivity) {
    val source = activity.billingManager.productsFlow
    val collector = V4.q_2(activity, 2)
    source.collect(collector)
}
