/*
 * Gives the make purchase screen per-product LiveData by forwarding each call to the repository it
 * was built with. Nothing is cached here, so each call yields whatever the repository returns. The
 * factory ignores the requested class and always builds this model.
 */
package com.priritia.billing;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Product state and purchases for the make purchase screen.
 */
public class MakePurchaseViewModel extends ViewModel {

    private final BillingRepository repo;

    public MakePurchaseViewModel(BillingRepository repo) {
        this.repo = repo;
    }

    public SkuDetails getSkuDetails(String sku) {
        // A new wrapper on each call. Its title has no value when the client found no details for
        // the product.
        return new SkuDetails(repo.getSkuTitle(sku));
    }

    public LiveData<Boolean> canBuySku(String sku) {
        return repo.canPurchase(sku);
    }

    public LiveData<Boolean> isPurchased(String sku) {
        return repo.isPurchased(sku);
    }

    public void buySku(Activity activity, String sku) {
        repo.buySku(activity, sku);
    }

    public static class SkuDetails {
        public final LiveData<String> title;

        SkuDetails(LiveData<String> title) {
            this.title = title;
        }
    }

    public static class MakePurchaseViewModelFactory implements ViewModelProvider.Factory {
        private final BillingRepository repo;

        public MakePurchaseViewModelFactory(BillingRepository repo) {
            this.repo = repo;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Any requested class gets this model, so the factory must only be used where a
            // MakePurchaseViewModel is wanted.
            return (T) new MakePurchaseViewModel(repo);
        }
    }
}
