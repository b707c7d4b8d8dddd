// Stand-in for Google Play Billing's SkuDetails (not served): a product of the store. The app calls the price
// under the names d() (formatted price) and e() (price in micro-units).
package com.android.billingclient.api;

public final class SkuDetails {
    private final String sku;
    private final String type;
    private final String description;
    private final String price;
    private final long priceAmountMicros;
    private final String priceCurrencyCode;

    /**
     * The library builds SkuDetails from its JSON; here the fields are given directly.
     */
    public SkuDetails(String sku, String type, String description, String price, long priceAmountMicros,
                      String priceCurrencyCode) {
        this.sku = sku;
        this.type = type;
        this.description = description;
        this.price = price;
        this.priceAmountMicros = priceAmountMicros;
        this.priceCurrencyCode = priceCurrencyCode;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    /** The formatted price. */
    public String d() {
        return price;
    }

    /** The price in micro-units of its currency. */
    public long e() {
        return priceAmountMicros;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }
}
