// Stand-in for Google Play Billing's SkuDetails: the store's listing cannot be reached here, so a
// product's title is its product id.
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku;

    public SkuDetails(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    public String getTitle() {
        return sku;
    }
}
