// Stand-in for Google Play Billing's BillingClient (com.android.billingclient:billing, not served).
// It answers as a store where nothing was paid: it connects, its catalogue is empty, it holds no purchase, and a
// purchase flow never completes. Only a test's own call (addProduct, setPurchase) puts a product or a purchase in it.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public class BillingClient {

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
    }

    public static final class SkuType {
        public static final String SUBS = "subs";
    }

    private static final List<SkuDetails> catalogue = new ArrayList<>();
    private static final List<Purchase> purchases = new ArrayList<>();

    /** Test hook: the store offers this product. */
    public static synchronized void addProduct(SkuDetails details) {
        catalogue.add(details);
    }

    private static BillingClient openFlowClient;
    private static String openFlowSku;

    /**
     * Test hook: the user buys this product. A purchase flow open for it completes with it (told on the main thread,
     * as the store does), and the store holds it from then on.
     */
    public static synchronized void setPurchase(Purchase purchase) {
        purchases.clear();
        purchases.add(purchase);
        BillingClient client = openFlowClient;
        if (client != null && purchase.getSku().equals(openFlowSku) && client.listener != null) {
            openFlowClient = null;
            List<Purchase> bought = new ArrayList<>(purchases);
            new Handler(Looper.getMainLooper()).post(
                    () -> client.listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), bought));
        }
    }

    /** Test hook: back to the unpaid store. */
    public static synchronized void reset() {
        catalogue.clear();
        purchases.clear();
        openFlowClient = null;
    }

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Reports OK at once on the caller's thread; the library binds to the Play Store service and
     * reports later.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    /**
     * Answers before returning, from the test catalogue; the library answers later with what the
     * Play Store holds.
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        if (!ready) {
            responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED), null);
            return;
        }
        List<SkuDetails> found = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (SkuDetails details : catalogue) {
                if (details.getType().equals(params.getSkuType()) && params.getSkusList().contains(details.getSku())) {
                    found.add(details);
                }
            }
        }
        responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), found);
    }

    /** Opens no store page: the flow stays open until a test's call buys the product (setPurchase). */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED);
        synchronized (BillingClient.class) {
            openFlowClient = this;
            openFlowSku = params.getSkuDetails().getSku();
        }
        return new BillingResult(BillingResponseCode.OK);
    }

    /**
     * Ignores the type and gives every test purchase; the library gives only that type's cached
     * purchases.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) return new Purchase.PurchasesResult(new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED), null);
        synchronized (BillingClient.class) {
            return new Purchase.PurchasesResult(new BillingResult(BillingResponseCode.OK), new ArrayList<>(purchases));
        }
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        /**
         * Does nothing; the library's build() throws unless this was called.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
