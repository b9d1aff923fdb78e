// Stand-in for Google Play Billing's Purchase: no store is reached here, so purchases exist only
// where a test records one.
package com.android.billingclient.api;

import java.util.ArrayList;

public class Purchase {
    private final int purchaseState;
    private final ArrayList<String> skus;

    /**
     * The real Purchase is built from the store's JSON and a signature.
     */
    public Purchase(int purchaseState, ArrayList<String> skus) {
        this.purchaseState = purchaseState;
        this.skus = skus;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public ArrayList<String> getSkus() {
        return skus;
    }

    public String getDeveloperPayload() {
        return "";
    }
}
