/*
 * Connects to Google Play Billing, loads details for one one-time product and one subscription
 * into state flows, and keeps the premium flag in SharedPref in line with purchases the user owns.
 * Construction builds the client and connects at once. A successful setup starts the product,
 * subscription and owned-purchase queries, whose callbacks fill the flows and set the flag after
 * RSA signature checks against an embedded public key. New purchases arrive through
 * onPurchasesUpdated and are verified, acknowledged and consumed, and a successful acknowledgement
 * also sets the flag. Every flag write is skipped while AdConfigUtil reports billing as
 * overridden.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.billing

import app.log.LogHolder
import app.log.LogHolder.logger
import config.AdConfigUtil
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.consumePurchase
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs.SharedPref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import android.app.Activity
import android.content.Context
import android.util.Base64
import ui.SnackbarHelper
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Singleton scope gives the app one BillingClient and one set of flows; constructing it starts the
 * billing connection immediately through init.
 */
@Singleton
class BillingManager @Inject constructor(
    private val context: Context, private val sharedPref: SharedPref
) {

    /**
     * Null until initializeBillingClient assigns it; every call goes through ?. so work requested
     * while it is null silently does nothing and fires no callback.
     */
    private var billingClient: BillingClient? = null

    private val TAG: String = "BillingManager"

    /**
     * Written only by handlePurchases, so purchases delivered through onPurchasesUpdated are not
     * added here; isPurchased reads it.
     */
    private val _purchaseFlow = MutableStateFlow<List<Purchase>>(emptyList())
    val purchaseFlow: StateFlow<List<Purchase>> = _purchaseFlow.asStateFlow()
    /**
     * Replaced wholesale by onProductsQueried with the one-time product's details; stays empty
     * until a query succeeds.
     */
    private val _productsFlow = MutableStateFlow<List<ProductDetails>>(emptyList())
    val productsFlow: StateFlow<List<ProductDetails>> = _productsFlow.asStateFlow()
    /**
     * Replaced wholesale by onSubscriptionsQueried with the subscription's details; stays empty
     * until a query succeeds.
     */
    private val _subscriptionsFlow = MutableStateFlow<List<ProductDetails>>(emptyList())
    val subscriptionsFlow: StateFlow<List<ProductDetails>> = _subscriptionsFlow.asStateFlow()


    /**
     * Kotlin runs this before the key and algorithm properties below are assigned, so nothing
     * reached synchronously from here may read them; they are first read inside billing callbacks
     * after construction completes.
     */
    init {
        initializeBillingClient()
    }

    private val KEY_FACTORY_ALGORITHM = "RSA"
    /**
     * Signature scheme used by verify to check purchase JSON against the store signature.
     */
    private val SIGNATURE_ALGORITHM = "SHA1withRSA"
    /**
     * Base64 X.509 public key; generatePublicKey decodes it anew on every verification.
     */
    private val BASE64_PUBLIC_KEY =
        "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAswAt4aZS19Zlx+iBaD50FrmcaqGadhTFMfVJQiCYsV1T+Jih40JMQOuHInb5/5gPjucXyv3Cz2eXJp8QSZ9qq9gb+A/Z8pN884QiVSW0HnmJ2X9mz28ox4NFFt6fOVNtUUMSAEL1AvQRnsu97VvCsyoTuzN6/vTLJWeaOZdUh0FfNCStLmfxJoCnNQCeOztlRptKR/JUv+pRWtRKc1GtSNijYJKkVTW2NfcRZCBp4/1dW5uWvQ5CqTgAq1BU/f7iwre67+JckRJMSb6j3fH5VPuZHrynAkuHeWDawP1NPZQDy8kLVRoredxJiNjpHjkuoGdWODpncpsQRsspSeaTgwIDAQAB"

    /**
     * Pending or unspecified purchases never count, and an empty list yields false; one verified
     * PURCHASED entry among many is enough.
     */
    private fun hasVerifiedPurchase(purchases: List<Purchase>): Boolean =
        purchases.any {
            it.purchaseState == Purchase.PurchaseState.PURCHASED &&
                verifyPurchase(BASE64_PUBLIC_KEY, it.originalJson, it.signature)
        }

    /**
     * With no client this defers to initializeBillingClient, which builds one and calls back here,
     * so the recursion stops after one step.
     */
    private fun establishConnection() {
        val client = billingClient

        if (client == null) {
            // If client is null, try to re-initialize
            initializeBillingClient()
            return
        }

        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                // Setup results other than OK are dropped without a retry, leaving the flows empty
                // and the flag untouched.
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    logger.tag(TAG).log("onBillingSetupFinished")
                    // The three queries are started back to back and finish independently, in no
                    // fixed order.
                    queryProducts()
                    querySubscriptions()
                    queryPurchases()
                }
            }

            override fun onBillingServiceDisconnected() {
                // Reconnects immediately, with no delay or attempt limit, every time the service
                // drops.
                establishConnection() // Reconnect
                logger.tag(TAG).log("onBillingServiceDisconnected")
            }
        })
    }

    /**
     * Prepends the new batch to the existing list without removing duplicates, so querying the
     * same owned purchase again adds it a second time.
     */
    private fun handlePurchases(purchases: List<Purchase>) {

        val existing = _purchaseFlow.value
        val updatedList = purchases + existing
        _purchaseFlow.value = updatedList


        // Each PURCHASED entry with a valid signature gets acknowledged and consumed again on
        // every owned-purchase query.
        for (purchase in purchases) {
            verifyPurchase(purchase)
        }
    }

    private fun initializeBillingClient() {
        val builder = BillingClient.newBuilder(context)
        // Only one-time products may be left pending; pending purchases show up as PENDING and are
        // just logged.
        builder.enablePendingPurchases(
            PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()
        )

        // Every purchase update, successful or not, is routed to onPurchasesUpdated.
        builder.setListener { billingResult, purchases -> onPurchasesUpdated(billingResult, purchases) }

        // Must be assigned before establishConnection runs, which reads this field; a null here
        // would send it back into this method endlessly.
        billingClient = builder.build()

        establishConnection()
    }

    /**
     * Requests details for the single INAPP product "lifetime_my_gps_camera"; the result lands in
     * productsFlow.
     */
    private fun queryProducts() {
        val ProductList = listOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId("lifetime_my_gps_camera")
                .setProductType(BillingClient.ProductType.INAPP).build()
        )

        val params =
            QueryProductDetailsParams.newBuilder().setProductList(ProductList).build()

        billingClient?.queryProductDetailsAsync(params) { billingResult, productDetailsList ->
            onProductsQueried(billingResult, productDetailsList)
        }

    }

    /**
     * INAPP results go to onSubscriptionPurchasesQueried and SUBS results to
     * onInAppPurchasesQueried; both handlers run the same steps and differ only in log text.
     */
    private fun queryPurchases() {

        billingClient?.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP).build()
        ) { billingResult, purchaseList -> onSubscriptionPurchasesQueried(billingResult, purchaseList) }

        billingClient?.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS).build()
        ) { billingResult, purchaseList -> onInAppPurchasesQueried(billingResult, purchaseList) }
    }

    /**
     * Requests details for the single SUBS product "monthly_my_gps_cam"; the result lands in
     * subscriptionsFlow.
     */
    private fun querySubscriptions() {
        val ProductList = listOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId("monthly_my_gps_cam")
                .setProductType(BillingClient.ProductType.SUBS).build()

        )

        val params =
            QueryProductDetailsParams.newBuilder().setProductList(ProductList).build()

        billingClient?.queryProductDetailsAsync(params) { billingResult, productDetailsList ->
            onSubscriptionsQueried(billingResult, productDetailsList)
        }
    }

    private fun updatePurchaseStatus(purchase: Purchase) {
    }

    /**
     * Only a PURCHASED entry whose signature verifies is acknowledged and consumed; an invalid one
     * shows an error snackbar, while pending and unspecified ones are only logged.
     */
    private fun verifyPurchase(purchase: Purchase) {
        when (purchase.purchaseState) {
            Purchase.PurchaseState.PURCHASED -> {
                if (verifyPurchase(
                        BASE64_PUBLIC_KEY,
                        purchase.originalJson,
                        purchase.signature
                    )
                ) {
                    logger.tag(TAG).log("valid purchase")

                    val acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder().setPurchaseToken(
                            purchase.purchaseToken
                        ).build()

                    // The acknowledgement result reaches onPurchaseAcknowledged, which is where a
                    // fresh purchase sets the premium flag.
                    billingClient?.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
                        onPurchaseAcknowledged(billingResult)
                    }

                    // Consumption starts straight away without waiting for the acknowledgement to
                    // finish, so the two requests run side by side.
                    consumePurchase(purchase) { consumed -> onPurchaseConsumed(consumed) }

                } else {
                    logger.tag(TAG).log("invalid purchase")
                    SnackbarHelper.showResMessage(context, R.string.error_purchase_invalid)
                    // Returning here skips the token, time and order-id logs that every other
                    // state reaches.
                    return
                }
            }

            Purchase.PurchaseState.PENDING -> {
                logger.tag(TAG).log("Purchase : pending")

            }

            Purchase.PurchaseState.UNSPECIFIED_STATE -> {
                logger.tag(TAG).log("Purchase : UNSPECIFIED_STATE")
            }
        }
        logger.tag(TAG).log("Purchase Token: %s", purchase.purchaseToken)
        logger.tag(TAG).log("Purchase Time: %s", purchase.purchaseTime)
        logger.tag(TAG).log("Purchase OrderID: %s", purchase.orderId)
        logger.tag(TAG).log(":\n\n\n:")

    }

    /**
     * Sends the consume request twice for the same token: once through consumeAsync, whose result
     * is passed to onComplete, and once through the suspending extension, whose result is only
     * logged.
     */
    fun consumePurchase(purchase: Purchase, onComplete: (success: Boolean) -> Unit) {

        val purchaseToken = purchase.purchaseToken
        val params =
            ConsumeParams.newBuilder().setPurchaseToken(
                purchaseToken
            )
                .build()

        // With a null client onComplete is never invoked.
        billingClient?.consumeAsync(params, onConsumeResult(onComplete))

        val token = purchase.purchaseToken
        val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(
            token
        ).build()

        // A new scope is made per call and is tied to no lifecycle, so nothing cancels this
        // coroutine.
        CoroutineScope(Dispatchers.IO).launch {

            val consumeResult = billingClient?.consumePurchase(consumeParams)

            // Handle the result of the operation

            consumeResult ?: return@launch

            // Only the OK outcome is logged; failures and a null billingResult pass silently.
            if (consumeResult.billingResult?.responseCode == BillingClient.BillingResponseCode.OK) {
                logger.tag(TAG).log("valid consumeResult.billingResult.responseCode")
            }


        }

    }

    /**
     * Every failure is rethrown: a missing RSA provider becomes a RuntimeException and everything
     * else an IllegalArgumentException, all of which verifyPurchase catches.
     */
    fun generatePublicKey(encodedPublicKey: String): PublicKey {


        try {

            val decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT)
            return KeyFactory.getInstance(KEY_FACTORY_ALGORITHM)
                .generatePublic(X509EncodedKeySpec(decodedKey))

        } catch (e: NoSuchAlgorithmException) {

            throw RuntimeException("KeyFactory algorithm not supported: $KEY_FACTORY_ALGORITHM", e)

        } catch (e: InvalidKeySpecException) {

            throw IllegalArgumentException("Invalid public key specification.", e)
        } catch (e: IllegalArgumentException) {

            // Base64.decode throws IllegalArgumentException on malformed input, which is wrapped
            // here with the cause kept.
            throw IllegalArgumentException("Base64 decoding of public key failed.", e)
        } catch (e: Exception) {

            throw IllegalArgumentException("Base64 decoding of public key failed.", e)
        }

    }

    /**
     * Only an OK result with a non-null list does any work, sending PURCHASED entries to
     * verifyPurchase; every other code is only logged and leaves the premium flag as it was.
     */
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // A null list with OK does nothing.
                if (purchases != null) {
                    for (purchase in purchases) {
                        when (purchase.purchaseState) {
                            Purchase.PurchaseState.PURCHASED -> {
                                logger.tag(TAG).log("set Listener Purchase.PurchaseState.PURCHASED")
                                verifyPurchase(purchase)

                            }

                            Purchase.PurchaseState.PENDING -> {
                                logger.tag(TAG)
                                    .log(" set Listener Purchase.PurchaseState.PENDING")
                            }

                            Purchase.PurchaseState.UNSPECIFIED_STATE -> {
                                logger.tag(TAG)
                                    .log(" set Listener Purchase.PurchaseState.UNSPECIFIED_STATE")
                            }

                            else -> {
                                logger.tag(TAG).log(" set Listener else")
                            }
                        }
                    }
                }

            }

            BillingClient.BillingResponseCode.USER_CANCELED -> {
                // Handle an error caused by a user cancelling the purchase flow.
                logger.tag(TAG).log("purchasesUpdatedListener: USER_CANCELED")
                return
            }

            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE, BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, BillingClient.BillingResponseCode.ITEM_UNAVAILABLE, BillingClient.BillingResponseCode.DEVELOPER_ERROR, BillingClient.BillingResponseCode.ERROR, BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> {

                logger.tag(TAG).log("purchasesUpdatedListener: Something was wrong")
                return
            }

            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                // Purchase has already been completed by the user.
                logger.tag(TAG).log("purchasesUpdatedListener: item already owned")
                return
            }

            else -> {
            }
        }
    }

    /**
     * OK sets the premium flag, USER_CANCELED clears it, and any other code leaves it unchanged;
     * both writes are skipped while billing is overridden.
     */
    fun onPurchaseAcknowledged(billingResult: BillingResult) {

        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                if (!AdConfigUtil.isBillingOverridden()) {
                    sharedPref.isBillingInfo = true
                }
                logger.tag(TAG).log("Purchase User prefs to set premium")
            }

            BillingClient.BillingResponseCode.USER_CANCELED -> {
                logger.tag(TAG).log("Purchase USER_CANCELED")
                if (!AdConfigUtil.isBillingOverridden()) {
                    sharedPref.isBillingInfo = false
                }
                logger.tag(TAG).log(" size not 0 purchase LifetimeSub SUB")
            }

            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                logger.tag(TAG).log("Purchase ITEM_ALREADY_OWNED")
            }

            else -> {
                logger.tag(TAG).log("Purchase else")
            }
        }
    }

    private fun onPurchaseConsumed(consumeResult: Boolean) {


        logger.tag(TAG).log("purchase consumed: " + consumeResult)

    }

    /**
     * Turns the listener into a Boolean for onComplete: true only for OK, and the returned token
     * is ignored.
     */
    private fun onConsumeResult(onComplete: (success: Boolean) -> Unit) =
        ConsumeResponseListener { billingResult, _ ->

            onComplete(billingResult.responseCode == BillingClient.BillingResponseCode.OK)
        }

    /**
     * In the branch logged as OK, a non-empty list sets the flag only if one purchase verifies;
     * the flag is never cleared here for an empty or unverified list, so an earlier true value
     * stays.
     */
    fun onSubscriptionPurchasesQueried(billingResult: BillingResult, purchaseList: List<Purchase>) {
        when (billingResult.responseCode) {
            0 -> {
                logger.tag(TAG).log(" SUBS OK")
                logger.tag(TAG).log(" size purchase Subscrip: %s", purchaseList.size)
                // An empty list leaves both the flag and purchaseFlow untouched.
                if (!purchaseList.isEmpty()) {
                    if (!AdConfigUtil.isBillingOverridden() && hasVerifiedPurchase(purchaseList)) {
                        sharedPref.isBillingInfo = true
                    }
                    handlePurchases(purchaseList)
                    return
                }
                return
            }
            // The branch logged as USER_CANCELED is the only one in this handler that clears the
            // premium flag.
            1 -> {
                if (!AdConfigUtil.isBillingOverridden()) {
                    sharedPref.isBillingInfo = false
                }
                logger.tag(TAG).log(" SUBS USER_CANCELED")
                return
            }
            7 -> {
                logger.tag(TAG).log("SUBS ITEM_ALREADY_OWNED")
                return

            }

            8 -> {
                logger.tag(TAG).log("SUBS ITEM_NOT_OWNED")
                return

            }

            else -> {

                logger.tag(TAG).log("SUBS else")
                return
            }
        }
    }

    /**
     * Same steps as onSubscriptionPurchasesQueried: set the flag for a verified purchase, record
     * the list, or clear the flag on the branch logged as USER_CANCELED.
     */
    fun onInAppPurchasesQueried(billingResult: BillingResult, purchaseList: List<Purchase>) {
        when (billingResult.responseCode) {
            0 -> {
                logger.tag(TAG).log("INAPP OK")
                logger.tag(TAG).log("size InApp: %s", purchaseList.size)
                if (!purchaseList.isEmpty()) {
                    if (!AdConfigUtil.isBillingOverridden() && hasVerifiedPurchase(purchaseList)) {
                        sharedPref.isBillingInfo = true
                    }
                    handlePurchases(purchaseList)
                    return
                }
                return
            }
            1 -> {
                if (!AdConfigUtil.isBillingOverridden()) {
                    sharedPref.isBillingInfo = false
                }
                logger.tag(TAG).log(" INAPP USER_CANCELED")
                return
            }
            7 -> {
                logger.tag(TAG).log("INAPP ITEM_ALREADY_OWNED")
                return

            }

            8 -> {
                logger.tag(TAG).log("INAPP ITEM_NOT_OWNED")
                return

            }

            else -> {
                logger.tag(TAG).log("INAPP else")
                return
            }
        }
    }


    /**
     * A failed query leaves the previous list in place, so subscriptionsFlow keeps the last
     * successful result.
     */
    fun onSubscriptionsQueried(billingResult: BillingResult, skuList: List<ProductDetails>) {
        if (billingResult.responseCode == 0) {
            logger.tag(this.TAG).log("querySubscriptions " + skuList.size)
            _subscriptionsFlow.value = skuList
        }
    }

    /**
     * A failed query leaves the previous list in place, so productsFlow keeps the last successful
     * result.
     */
    fun onProductsQueried(billingResult: BillingResult, skuList: List<ProductDetails>) {
        if (billingResult.responseCode == 0) {
            logger.tag(this.TAG).log("queryProducts one time " + skuList.size)
            _productsFlow.value = skuList
        }
    }

    /**
     * Checks the signature over the UTF-8 bytes of signedData; every error is logged and returned
     * as false, never thrown.
     */
    fun verify(publicKey: PublicKey, signedData: String, signature: String): Boolean {
        val logger1 = logger.tag(TAG)
        return try {

            val instance = Signature.getInstance(SIGNATURE_ALGORITHM)
            instance.initVerify(publicKey)
            instance.update(signedData.toByteArray())
            val verify = instance.verify(Base64.decode(signature, 0))
            // A valid signature returns at once; only a mismatch reaches the failure log.
            if (verify) {
                return verify
            }
            logger1.info("Signature verification failed.")
            verify
        } catch (e: NoSuchAlgorithmException) {
            logger1.errorWithArgs(e, "Signature algorithm not supported: " + SIGNATURE_ALGORITHM)
            false
        } catch (e: InvalidKeyException) {
            logger1.errorWithArgs(e, "Invalid public key provided for verification.")
            false
        } catch (e: SignatureException) {
            logger1.errorWithArgs(e, "Error occurred during signature verification.")
            false
        } catch (e: IllegalArgumentException) {
            logger1.errorWithArgs(e, "Base64 decoding of signature failed.")
            false
        } catch (e: Exception) {
            logger1.errorWithArgs(e, "Base64 decoding of signature failed.")
            false
        }
    }

    /**
     * A null or empty key, data or signature returns false without decoding anything, and any
     * exception from key generation becomes false.
     */
    fun verifyPurchase(base64PublicKey: String?, signedData: String?, signature: String?): Boolean {
        val logger1 = logger.tag(TAG)

        return if (base64PublicKey.isNullOrEmpty() || signedData.isNullOrEmpty() || signature.isNullOrEmpty()) {
            logger1.info("Purchase verification failed: Missing data.")
            false
        } else try {
            verify(generatePublicKey(base64PublicKey), signedData, signature)
        } catch (e: Exception) {
            logger1.errorWithArgs(e, "Purchase verification failed: " + e.message)
            false
        }
    }

    /**
     * Scans purchaseFlow linearly, matching the product id and PURCHASED state without rechecking
     * the signature; it returns false until an owned-purchase query has filled the flow.
     */
    fun isPurchased(productId: String): Boolean {

        for (purchase in _purchaseFlow.value) {
            val productIds = purchase.products

            // Check if this purchase is for the requested product
            if (productIds.contains(productId) && purchase.purchaseState == Purchase.PurchaseState.PURCHASED
            ) {
                return true  // Product is purchased
            }
        }

        return false
    }

    /**
     * An OK result only means the purchase screen opened; the outcome arrives later in
     * onPurchasesUpdated. With a null client, result is null and the call is logged as NOT OK.
     */
    fun startPurchase(activity: Activity, productDetailsList: List<BillingFlowParams.ProductDetailsParams>) {
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsList)
            .build()
        val result = this.billingClient?.launchBillingFlow(activity, billingFlowParams)


        if (result?.responseCode == BillingClient.BillingResponseCode.OK) {
            logger.tag(TAG).log("onPurchaseItemClicked: ")
        } else {
            logger.tag(TAG).log("onPurchaseItemClicked: NOT OK:  %s", result?.debugMessage)
        }

    }

}
