package com.priritia.billing;

import android.app.Activity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.priritia.billing.core.BillingDataSource;

/**
 * What the billing screens read and do: product state from the data source, and the gas tank
 * the game screen drives with.
 */
public class BillingRepository {

    /**
     * The tank starts full at 4 units.
     */
    private static final int GAS_TANK_MAX = 4;
    private final BillingDataSource billingDataSource;
    /**
     * The initial value keeps getValue() non-null, which the unboxing in drive() relies on.
     */
    private final MutableLiveData<Integer> gasTankLevel = new MutableLiveData<>(GAS_TANK_MAX);

    public BillingRepository(BillingDataSource billingDataSource) {
        this.billingDataSource = billingDataSource;
    }

    public LiveData<Boolean> isPurchased(String sku) {
        return billingDataSource.isPurchased(sku);
    }

    public LiveData<Boolean> canPurchase(String sku) {
        return billingDataSource.canPurchase(sku);
    }

    public LiveData<String> getSkuTitle(String sku) {
        return billingDataSource.getSkuTitle(sku);
    }

    public void buySku(Activity activity, String sku) {
        billingDataSource.launchBillingFlow(activity, sku);
    }

    public LiveData<Integer> gasTankLevel() {
        return gasTankLevel;
    }

    /** Uses one unit of gas; an empty tank stays empty. */
    public void drive() {
        // LiveData.setValue must run on the main thread, so call drive() only from there. For
        // example, 4 units become 3, then 2, 1 and 0, and stay at 0.
        int level = gasTankLevel.getValue();
        if (level > 0) {
            gasTankLevel.setValue(level - 1);
        }
    }
}
