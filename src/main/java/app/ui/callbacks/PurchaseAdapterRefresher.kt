/*
 * When run, it tells PremiumActivity's purchaseAdapter that its data changed; both branches do the
 * same thing, so kind has no effect on the outcome.
 */
package app.ui.callbacks

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.PremiumActivity

class PurchaseAdapterRefresher(
    private val activity: PremiumActivity,
    private val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val adapter = activity.purchaseAdapter
                adapter.notifyDataSetChanged()
            }
            else -> {
                val adapter = activity.purchaseAdapter
                adapter.notifyDataSetChanged()
            }
        }
    }
}
