// Stand-in for Google Play Billing's Purchase (not served): a product the user bought. The app calls its fields
// under the names a() (order id), b() (package name), e() (purchase token) and f() (auto-renewing).
package com.android.billingclient.api;

import java.util.List;

public final class Purchase {
    private final String orderId;
    private final String packageName;
    private final String sku;
    private final String purchaseToken;
    private final long purchaseTime;
    private final boolean autoRenewing;

    /**
     * The library builds a Purchase from its JSON and signature and parses these fields from it;
     * here they are given directly.
     */
    public Purchase(String orderId, String packageName, String sku, String purchaseToken, long purchaseTime,
                    boolean autoRenewing) {
        this.orderId = orderId;
        this.packageName = packageName;
        this.sku = sku;
        this.purchaseToken = purchaseToken;
        this.purchaseTime = purchaseTime;
        this.autoRenewing = autoRenewing;
    }

    /** The order id. */
    public String a() {
        return orderId;
    }

    /** The package name. */
    public String b() {
        return packageName;
    }

    public String getSku() {
        return sku;
    }

    /** The purchase token. */
    public String e() {
        return purchaseToken;
    }

    /** Whether the subscription renews itself. */
    public boolean f() {
        return autoRenewing;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public static final class PurchasesResult {
        private final BillingResult billingResult;
        private final List<Purchase> purchasesList;

        public PurchasesResult(BillingResult billingResult, List<Purchase> purchasesList) {
            this.billingResult = billingResult;
            this.purchasesList = purchasesList;
        }

        public int getResponseCode() {
            return billingResult.getResponseCode();
        }

        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }
}
