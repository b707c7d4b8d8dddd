// Stand-in for Google Play Billing's BillingResult (not served): a response code.
package com.android.billingclient.api;

/**
 * Holds no debug message, unlike the library's.
 */
public final class BillingResult {
    private final int responseCode;

    public BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
