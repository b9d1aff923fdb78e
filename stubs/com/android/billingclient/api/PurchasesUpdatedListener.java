// Stand-in for Google Play Billing's PurchasesUpdatedListener: the client reports the end of a
// purchase flow, and purchases made outside the app, through it.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    /**
     * The real listener gets a BillingResult, not a bare code.
     */
    void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
}
