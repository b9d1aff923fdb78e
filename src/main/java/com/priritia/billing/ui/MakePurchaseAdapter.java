/*
 * Renders a flat list of header and product rows for the make purchase screen. Each Item's
 * viewType picks the layout when a holder is created and the path taken when it is bound. Headers
 * show their text directly. Product rows get title and can-buy LiveData from the fragment,
 * observed on the fragment's view lifecycle, and send buy clicks back to the fragment.
 */
package com.priritia.billing.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.priritia.billing.MakePurchaseViewModel;
import com.cybenex.R;

import java.util.List;

/**
 * Rows of the make purchase screen: headers, and products with their title and a buy button.
 */
public class MakePurchaseAdapter extends RecyclerView.Adapter<MakePurchaseAdapter.ViewHolder> {

    static final int VIEW_TYPE_HEADER = 0;
    static final int VIEW_TYPE_ITEM = 1;
    private final List<Item> inventoryList;
    private final MakePurchaseFragment makePurchaseFragment;

    public MakePurchaseAdapter(List<Item> inventoryList, MakePurchaseViewModel makePurchaseViewModel,
                               MakePurchaseFragment makePurchaseFragment) {
        this.inventoryList = inventoryList;
        this.makePurchaseFragment = makePurchaseFragment;
    }

    /**
     * A header (viewType 0, its text) or a product (viewType 1, its product id).
     */
    public static class Item {
        private final CharSequence titleOrSku;
        private final int viewType;

        public Item(CharSequence titleOrSku, int viewType) {
            this.titleOrSku = titleOrSku;
            this.viewType = viewType;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return inventoryList.get(position).viewType;
    }

    @Override
    public int getItemCount() {
        return inventoryList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any viewType other than 0 gets the product layout. Header rows only use title, so their
        // buyButton lookup may come back null.
        int layout = viewType == VIEW_TYPE_HEADER ? R.layout.billing_inventory_header : R.layout.billing_inventory_item;
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Item item = inventoryList.get(position);
        if (item.viewType == VIEW_TYPE_HEADER) {
            holder.title.setText(item.titleOrSku);
        } else {
            // For a product row, titleOrSku holds the product id, not a title.
            holder.bind(item.titleOrSku.toString());
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final Button buyButton;
        /**
         * These are kept so a rebind can drop the observers of the product this row showed before.
         */
        private LiveData<CharSequence> skuTitle;
        private LiveData<Boolean> canBuy;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.sku_title);
            buyButton = itemView.findViewById(R.id.sku_buy_button);
        }

        void bind(String sku) {
            LifecycleOwner owner = makePurchaseFragment.getViewLifecycleOwner();
            // A reused row stops following its former product.
            if (skuTitle != null) {
                // Both are set together in bind, so a non-null skuTitle means canBuy is set too.
                skuTitle.removeObservers(owner);
                canBuy.removeObservers(owner);
            }
            // Clears the previous product's title until the new LiveData delivers one, which never
            // happens if it holds no value.
            title.setText(null);
            skuTitle = makePurchaseFragment.skuTitle(sku);
            // Observers end with the fragment's view, not with the row's recycling, which is why
            // the old ones are removed by hand above.
            skuTitle.observe(owner, title::setText);
            canBuy = makePurchaseFragment.canBuySku(sku);
            canBuy.observe(owner, buyButton::setEnabled);
            // The click captures this sku; a reused row replaces the listener on its next bind.
            buyButton.setOnClickListener(v -> makePurchaseFragment.makePurchase(sku));
        }
    }
}
