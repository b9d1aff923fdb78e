package com.priritia.billing.ui;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.cybenex.R;

/**
 * Hosts the billing screens: the navigation graph starts at GameFragment and leads to
 * MakePurchaseFragment.
 */
public class BillingMainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The returned binding is not kept. The layout's navigation host builds the screens.
        DataBindingUtil.setContentView(this, R.layout.billing_activity_main);
    }
}
