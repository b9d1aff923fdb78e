// Stand-in for Google Play Billing's BillingClient: no Play store is reached here. It answers
// unpaid: it owns nothing, and a purchase flow ends without a purchase. Only a test's own call
// (recordPurchaseForTest) records a purchase; the device keeps it in the app's preferences.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class BillingClient {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    private static final int PURCHASED = 1;

    /** The client last built: the one the store reports to. */
    private static BillingClient connected;

    private final Context context;
    private final PurchasesUpdatedListener listener;

    public BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
        connected = this;
    }

    /** Owned products: product id -> product type ("inapp" or "subs"). */
    private static SharedPreferences store(Context context) {
        return context.getSharedPreferences("billing_stand_in", Context.MODE_PRIVATE);
    }

    private static Purchase purchase(String sku) {
        return new Purchase(PURCHASED, new ArrayList<>(Collections.singletonList(sku)));
    }

    public List<Purchase> queryPurchases(String skuType) {
        List<Purchase> purchases = new ArrayList<>();
        for (Map.Entry<String, ?> owned : store(context).getAll().entrySet()) {
            if (skuType.equals(owned.getValue())) {
                purchases.add(purchase(owned.getKey()));
            }
        }
        return purchases;
    }

    public List<SkuDetails> querySkuDetails(List<String> skus) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : skus) {
            details.add(new SkuDetails(sku));
        }
        return details;
    }

    /** No store UI here: the flow ends as if the user backed out of it. */
    public void launchBillingFlow(Activity activity, String sku) {
        listener.onPurchasesUpdated(USER_CANCELED, null);
    }

    /**
     * Removes the ids at once. The real consume asks the store and answers through a listener.
     */
    public void consume(Purchase purchase) {
        SharedPreferences.Editor editor = store(context).edit();
        for (String sku : purchase.getSkus()) {
            editor.remove(sku);
        }
        editor.commit();
    }

    /** Only tests call this: records a purchase, as a buy on the store would, and reports it. */
    public static void recordPurchaseForTest(Context context, String skuType, String sku) {
        store(context).edit().putString(sku, skuType).commit();
        if (connected != null && connected.context == context.getApplicationContext()) {
            connected.listener.onPurchasesUpdated(OK, new ArrayList<>(Collections.singletonList(purchase(sku))));
        }
    }
}
