/*
 * Builds BillingManager on the plain prefs file and checks that isBillingInfo stays false in two
 * cases. The first is when setup completes without a purchase, and the second is when a purchase
 * arrives whose signature does not verify. The same forged purchase is pushed through the in-app
 * query, subscription query and purchase-update callbacks, so each path must check the signature.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.billing

import android.content.Context
import android.os.Looper
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs.SharedPref
import com.google.gson.Gson
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Premium comes only from a purchase whose signature verifies against the app's key. */
@RunWith(RobolectricTestRunner::class)
class BillingManagerTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * A real SharedPref over the plain file, so the flag checked is the stored one.
     */
    private val pref = SharedPref(context.getSharedPreferences("MY-GPS-CAMERA", Context.MODE_PRIVATE), Gson(), context)

    private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()

    /** A bought lifetime product whose signature was not made with the app's key. */
    private val forged = Purchase(
        """{"orderId":"GPA.0000","packageName":"${context.packageName}","productId":"lifetime_my_gps_camera",""" +
            """"purchaseTime":1700000000000,"purchaseState":0,"purchaseToken":"token"}""",
        "Zm9yZ2VkIHNpZ25hdHVyZQ=="
    )

    @Test
    fun staysUnpaidWhenPlayBillingIsUnavailable() {
        BillingManager(context, pref)
        // Idling runs anything the manager posted to the main looper before the flag is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(pref.isBillingInfo)
    }

    @Test
    fun purchaseWithoutAValidSignatureGrantsNoPremium() {
        val manager = BillingManager(context, pref)
        // All three entry points get the forged purchase, so none of them may grant premium on its
        // own.
        manager.onInAppPurchasesQueried(result(BillingResponseCode.OK), listOf(forged))
        manager.onSubscriptionPurchasesQueried(result(BillingResponseCode.OK), listOf(forged))
        manager.onPurchasesUpdated(result(BillingResponseCode.OK), listOf(forged))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(pref.isBillingInfo)
    }
}
