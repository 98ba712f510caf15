/*
 * A no-argument action that hands the stored product parameters to the premium screen's
 * startPurchaseFlow. mode is only a constructor parameter and is not stored, so both sheets
 * confirm identically.
 */
package callbacks

import com.android.billingclient.api.BillingFlowParams
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.PremiumActivity

/**
 * The confirm action of the premium info sheet: starts the purchase of the product list. Mode 0 is
 * the sheet shown when billing info is already set, mode 1 the payment summary; both confirm the
 * same way.
 */
class ProductPurchaseFragment(
    private val activity: PremiumActivity,
    private val product: ArrayList<BillingFlowParams.ProductDetailsParams>,
    mode: Int
) : () -> Unit {

    override fun invoke() {
        activity.startPurchaseFlow(product)
    }
}
