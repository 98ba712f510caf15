/*
 * Adapts one Exception callback to two listener types. Task failures pass the exception straight
 * to the callback, while consume responses go through BillingManager.onConsumeResult together with
 * the result and the purchase token.
 */
package app.location2

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.google.android.gms.tasks.OnFailureListener
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.billing.BillingManager

/**
 * OnFailureListener + ConsumeResponseListener wrapper.
 */
class BillingFailureListener(val callback: (Exception) -> Unit) : OnFailureListener, ConsumeResponseListener {
    override fun onFailure(e: Exception) {
        callback(e)
    }

    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        BillingManager.onConsumeResult(callback, billingResult, purchaseToken)
    }
}
