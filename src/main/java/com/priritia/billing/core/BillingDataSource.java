/*
 * Keeps one owned flag per product id as LiveData, fed from the billing client's purchase lists.
 * The constructor reads inapp and subs purchases once, and later updates arrive through
 * onPurchasesUpdated. Both paths go through processPurchases, which consumes LP packs and marks
 * every other completed product as owned. isPurchased and canPurchase read the same per-id flag,
 * so a purchase reported later flips both.
 */
package com.priritia.billing.core;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.cybenex.util.TapjoyDisplayListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Talks to the billing client: product titles, owned products and purchase flows.
 * LP packs ("lp_*") are consumed when bought, and the listener is asked to reload the LP balance.
 */
public class BillingDataSource implements PurchasesUpdatedListener {

    private static final String TAG = BillingDataSource.class.getSimpleName();
    private final BillingClient billingClient;
    private final Map<String, MutableLiveData<Boolean>> purchased = new HashMap<>();
    private TapjoyDisplayListener listener;

    public BillingDataSource(Context context) {
        billingClient = new BillingClient(context, this);
        // Startup reads both kinds so owned subscriptions and products show before any update
        // callback arrives.
        processPurchases(billingClient.queryPurchases("inapp"));
        processPurchases(billingClient.queryPurchases("subs"));
    }

    public void setListener(TapjoyDisplayListener listener) {
        this.listener = listener;
    }

    public void removeListener() {
        listener = null;
    }

    /**
     * Owned purchases of the given products, as the billing client holds them now.
     */
    public List<Purchase> getPurchases(String[] skus, String skuType) {
        // A purchase matches when it shares at least one id with skus. The list reflects the
        // client right now, not the cached flags.
        List<String> wanted = Arrays.asList(skus);
        List<Purchase> result = new ArrayList<>();
        for (Purchase purchase : billingClient.queryPurchases(skuType)) {
            if (!Collections.disjoint(purchase.getSkus(), wanted)) {
                result.add(purchase);
            }
        }
        return result;
    }

    /**
     * Creates the flag on first use with false, so every caller for one id shares a single
     * instance, and a purchase reaches observers that subscribed earlier.
     */
    private MutableLiveData<Boolean> purchased(String sku) {
        MutableLiveData<Boolean> owned = purchased.get(sku);
        if (owned == null) {
            owned = new MutableLiveData<>(false);
            purchased.put(sku, owned);
        }
        return owned;
    }

    public LiveData<Boolean> isPurchased(String sku) {
        return purchased(sku);
    }

    public LiveData<Boolean> canPurchase(String sku) {
        MediatorLiveData<Boolean> result = new MediatorLiveData<>();
        // Each call builds a new mediator that holds the inverse of the shared flag. It follows
        // its source only while it has an active observer.
        result.addSource(purchased(sku), owned -> result.setValue(!owned));
        return result;
    }

    public LiveData<String> getSkuTitle(String sku) {
        MutableLiveData<String> title = new MutableLiveData<>();
        // With no details the title keeps no value; with several, the last one wins.
        for (SkuDetails details : billingClient.querySkuDetails(Collections.singletonList(sku))) {
            title.setValue(details.getTitle());
        }
        return title;
    }

    public void launchBillingFlow(Activity activity, String sku) {
        billingClient.launchBillingFlow(activity, sku);
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        // An OK code with a null list, or any other code, is only logged and no flag changes.
        if (responseCode == BillingClient.OK && purchases != null) {
            processPurchases(purchases);
        } else {
            Log.d(TAG, "onPurchasesUpdated: " + responseCode);
        }
    }

    private void processPurchases(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            // 1: purchased (2 would be pending)
            if (purchase.getPurchaseState() != 1) {
                continue;
            }
            // Only the first id decides whether this is an LP pack. Consuming it lets it be bought
            // again, and the listener, if set, reloads the balance instead of a flag being set.
            if (purchase.getSkus().get(0).startsWith("lp_")) {
                billingClient.consume(purchase);
                if (listener != null) {
                    listener.refresh();
                }
            } else {
                for (String sku : purchase.getSkus()) {
                    // Setting true also turns every observed canPurchase mediator for this id to
                    // false.
                    purchased(sku).setValue(true);
                }
            }
        }
    }
}
