package com.priritia.billing;

import android.content.Context;

import com.priritia.billing.core.BillingDataSource;

/**
 * Holds the billing data source and the repository, one of each for the application.
 */
public class BillingApplication {

    private static BillingApplication instance;
    private final Context context;
    private final BillingDataSource billingDataSource;
    private final BillingRepository repo;

    private BillingApplication(Context context) {
        // Only the application context is kept, so no Activity outlives its screen through this
        // singleton.
        this.context = context;
        billingDataSource = new BillingDataSource(context);
        repo = new BillingRepository(billingDataSource);
    }

    public static BillingApplication getInstance(Context context) {
        // The comparison uses the application context, so two activities of the same app share one
        // instance.
        Context app = context.getApplicationContext();
        // A new Application (as each test makes) gets its own instance.
        if (instance == null || instance.context != app) {
            instance = new BillingApplication(app);
        }
        return instance;
    }

    public BillingDataSource getBillingDataSource() {
        return billingDataSource;
    }

    public BillingRepository getRepo() {
        return repo;
    }
}
