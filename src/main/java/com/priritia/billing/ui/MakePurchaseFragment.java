/*
 * Shows a list of purchasable products and the player's Tapjoy currency balance. onCreateView
 * inflates the layout and fills inventoryList. It then registers a listener on the billing data
 * source that reloads the Tapjoy currency, passes the balance view to TapjoyConnetUtil and
 * connects. onViewCreated creates the MakePurchaseViewModel, binds it and hands the list, the view
 * model and this fragment to a MakePurchaseAdapter. makePurchase, canBuySku and skuTitle forward
 * to makePurchaseViewModel, which is set only in onViewCreated, so they work only after it has
 * run. onDestroyView removes the data source listener and drops the binding.
 */
package com.priritia.billing.ui;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.priritia.billing.BillingApplication;
import com.priritia.billing.MakePurchaseViewModel;
import com.priritia.billing.core.BillingDataSource;
import com.cybenex.R;
import com.cybenex.databinding.BillingFragmentMakePurchaseBinding;
import com.cybenex.util.TapjoyConnetUtil;
import com.cybenex.util.TapjoyDisplayListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the items available for purchase.
 */
public class MakePurchaseFragment extends Fragment {

    private static final String TAG = MakePurchaseFragment.class.getSimpleName();
    private MakePurchaseViewModel makePurchaseViewModel;
    private BillingFragmentMakePurchaseBinding binding;
    /**
     * Final and kept across view re-creation, so it is rebuilt in place rather than replaced.
     */
    private final List<MakePurchaseAdapter.Item> inventoryList = new ArrayList<>();

    /**
     * Static and reassigned on every onCreateView, so it refers to the newest view.
     */
    private static TextView moneyDisp;

    /**
     * The second argument marks the row: 0 for a header holding display text, 1 for a product id.
     * Rows appear in the order added here. The list is filled afresh in each onCreateView, before
     * onViewCreated hands it to the adapter.
     */
    void makeInventoryList(){
        // Without clearing, a second onCreateView would append a second copy: the list would go
        // from 15 rows to 30.
        inventoryList.clear();
        inventoryList.add(new MakePurchaseAdapter.Item(getText(R.string.header_premium_item), 0));
        inventoryList.add(new MakePurchaseAdapter.Item("lp_10", 1));
        inventoryList.add(new MakePurchaseAdapter.Item("lp_50", 1));
        inventoryList.add(new MakePurchaseAdapter.Item("lp_100", 1));
        inventoryList.add(new MakePurchaseAdapter.Item("lp_250", 1));
        inventoryList.add(new MakePurchaseAdapter.Item("lp_500", 1));
        inventoryList.add(new MakePurchaseAdapter.Item("lp_1000", 1));

        inventoryList.add(new MakePurchaseAdapter.Item("energy_saving", 1));
        inventoryList.add(new MakePurchaseAdapter.Item("exlivewell01", 1));
        inventoryList.add(new MakePurchaseAdapter.Item("ex_stomach", 1));
        inventoryList.add(new MakePurchaseAdapter.Item("ex_tacklebox01", 1));
        inventoryList.add(new MakePurchaseAdapter.Item("remove_ad", 1));

        // Starts the subscription section; the two ids that follow also get the subscription link
        // in skuTitle.
        inventoryList.add(new MakePurchaseAdapter.Item(getText(R.string.header_subscribe), 0));
        inventoryList.add(new MakePurchaseAdapter.Item("premium_member", 1));
        inventoryList.add(new MakePurchaseAdapter.Item("platinum_member", 1));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.billing_fragment_make_purchase, container, false);
        binding.setLifecycleOwner(this);
        // Filled here so the list is complete before onViewCreated gives it to the adapter.
        makeInventoryList();

        //:: Display Points
        moneyDisp = (TextView)binding.getRoot().findViewById(R.id.textViewLp);

        BillingDataSource dataSource = BillingApplication
                .getInstance(getContext().getApplicationContext())
                .getBillingDataSource();

        //:: Configure TapjoyDisplayListener to reload Tapjoy currency when BillingDataSource
        // asks for a refresh
        dataSource.setListener(new TapjoyDisplayListener() {
            @Override
            public void refresh() {
                TapjoyConnetUtil.reloadCurrency();
            }
        });

        //:: Create an instance of TapjoyConnetUtil just to set TextView
        new TapjoyConnetUtil(getContext(), moneyDisp);

        //:: Connect Tapjoy
        TapjoyConnetUtil.connectTapjoy(getContext(), dataSource);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MakePurchaseViewModel.MakePurchaseViewModelFactory factory = new MakePurchaseViewModel.MakePurchaseViewModelFactory(
                BillingApplication.getInstance(getContext()).getRepo()
        );
        // Scoped to this fragment, so a re-created view reuses the same view model.
        makePurchaseViewModel= new ViewModelProvider(this,factory).get(MakePurchaseViewModel.class);
        binding.setMpvm(makePurchaseViewModel);

        // A LinearLayoutManager with no orientation argument lays out rows vertically.
        binding.inappInventory.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.inappInventory.setAdapter(
                new MakePurchaseAdapter(inventoryList,makePurchaseViewModel,this)
        );
    }

    public void makePurchase(String productId) {
        // buySku receives the hosting activity, which is null if the fragment is not attached.
        makePurchaseViewModel.buySku(getActivity(), productId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // set Listener to null.
        BillingApplication
                .getInstance(getContext().getApplicationContext())
                .getBillingDataSource()
                .removeListener();
        // Dropped because the views it holds are destroyed while the fragment object may live on.
        binding = null;
    }

    public LiveData<Boolean> canBuySku(String sku){
        return makePurchaseViewModel.canBuySku(sku);
    }

    /**
     * Filled in order with the product id and then this app's package name.
     */
    private static final String PLAY_STORE_SUBSCRIPTION_DEEPLINK_URL =
            "https://play.google.com/store/account/subscriptions?sku=%s&package=%s";

    private void combineTitleSkuAndIsPurchasedData(
            MediatorLiveData<CharSequence> result, LiveData<String> skuTitleLiveData,
            LiveData<Boolean> isPurchasedLiveData, String sku) {
        String title = skuTitleLiveData.getValue();
        Boolean isPurchased = isPurchasedLiveData.getValue();
        // Does nothing until both sources have delivered a value, so the result stays empty until
        // then.
        if (title != null && isPurchased != null) {
            // Only purchased products among these four subscription ids get a link; every other
            // case shows the plain title.
            if (isPurchased &&
                    (sku.equals("infinite_gas_monthly")
                            || sku.equals("infinite_gas_yearly")
                            || sku.equals("premium_member") || sku.equals("platinum_member") )
            ) {
                // The span covers the whole title. For "premium_member", the link carries that id
                // and the current package name.
                final SpannableString spannableContent = new SpannableString(title);
                spannableContent.setSpan(
                        new URLSpan(
                                String.format(
                                        PLAY_STORE_SUBSCRIPTION_DEEPLINK_URL, sku, getContext().getPackageName())
                        ),
                        0, spannableContent.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                result.setValue(spannableContent);
            } else {
                result.setValue(new SpannableString(title));
            }
        }
    }

    public LiveData<CharSequence> skuTitle(String sku){
        // The title LiveData comes from the product details object for this id.
        LiveData<String> skuTitleLiveData = makePurchaseViewModel.getSkuDetails(sku).title;
        LiveData<Boolean> isPurchasedLiveData = makePurchaseViewModel.isPurchased(sku);

        // Both sources run the same merge step, which reads the current value of each. The first
        // value is emitted only once the later of the two arrives, and every change after that
        // emits again.
        MediatorLiveData<CharSequence> result = new MediatorLiveData<>();
        result.addSource (skuTitleLiveData, title -> {
            combineTitleSkuAndIsPurchasedData(result, skuTitleLiveData, isPurchasedLiveData, sku);
        });
        result.addSource (isPurchasedLiveData, isPurchased -> {
            combineTitleSkuAndIsPurchasedData(result, skuTitleLiveData, isPurchasedLiveData, sku);
        });

        return result;
    }



}
