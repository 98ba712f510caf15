/*
 * Routes Play Billing callbacks to BillingManager, with one class implementing all four listener
 * interfaces. The mode given at construction decides which manager handler receives product-detail
 * and purchase-query results, so the caller must pick the mode that matches the query it starts.
 * Acknowledgement and purchase-update callbacks go straight through whatever the mode.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.billing;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.ArrayList;
import java.util.List;

public final class BillingCallbackAdapter implements ProductDetailsResponseListener, PurchasesResponseListener, PurchasesUpdatedListener, AcknowledgePurchaseResponseListener {
    public final int mode;
    public final BillingManager manager;

    public BillingCallbackAdapter(BillingManager billingManager, int mode) {
        this.mode = mode;
        this.manager = billingManager;
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> arrayList) {
        // Mode 0 hands the result to onSubscriptionsQueried. Any other value, such as 1, sends it
        // to onProductsQueried.
        switch (this.mode) {
            case 0:
                this.manager.onSubscriptionsQueried(billingResult, arrayList);
                return;
            default:
                this.manager.onProductsQueried(billingResult, arrayList);
                return;
        }
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
        // Here mode 1, not 0, selects subscriptions. An adapter built with mode 0 sends
        // purchase-query results to onInAppPurchasesQueried, while that same adapter sends product
        // details to onSubscriptionsQueried.
        switch (this.mode) {
            case 1:
                this.manager.onSubscriptionPurchasesQueried(billingResult, list);
                return;
            default:
                this.manager.onInAppPurchasesQueried(billingResult, list);
                return;
        }
    }

    /**
     * Ignores mode and forwards the result unchanged.
     */
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        this.manager.onPurchaseAcknowledged(billingResult);
    }

    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        this.manager.onPurchasesUpdated(billingResult, list);
    }
}
