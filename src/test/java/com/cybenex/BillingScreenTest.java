/*
 * Drives the billing activity under Robolectric from the game page's buy button to the product
 * list, then checks rows, buy clicks and purchases the store reports. Each step that posts work is
 * followed by idling the main looper, so LiveData and RecyclerView updates land before the
 * asserts. Ownership is read back through the application's shared repository and data source.
 * Test hooks on BillingClient and Tapjoy record purchases and set the LP balance.
 */
package com.cybenex;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.priritia.billing.BillingApplication;
import com.priritia.billing.ui.BillingMainActivity;
import com.tapjoy.Tapjoy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The LP / premium screen: from the game page to the product list, buying, and purchases the store reports. */
@RunWith(RobolectricTestRunner.class)
public class BillingScreenTest {

    private static BillingMainActivity openProductList() {
        BillingMainActivity activity = Robolectric.buildActivity(BillingMainActivity.class).setup().get();
        // The first idle lets the first screen lay out before the click; the second lets the
        // product list appear.
        shadowOf(getMainLooper()).idle();
        activity.findViewById(R.id.buy_button).performClick();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static View row(BillingMainActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.inapp_inventory);
        // Scrolling first makes the row get a holder; otherwise findViewHolderForAdapterPosition
        // returns null for rows not laid out.
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean owned(BillingMainActivity activity, String sku) {
        // Unboxing works because the flag starts false; a flag with no value would throw here.
        return BillingApplication.getInstance(activity).getRepo().isPurchased(sku).getValue();
    }

    @Test
    public void gamePageBuyButtonOpensTheProductList() {
        BillingMainActivity activity = openProductList();
        RecyclerView list = activity.findViewById(R.id.inapp_inventory);
        // 15 counts headers and products together. Row 0 is the premium header and row 1 shows
        // lp_10 as its title text.
        assertEquals(15, list.getAdapter().getItemCount());
        assertEquals(activity.getText(R.string.header_premium_item),
                ((TextView) row(activity, 0).findViewById(R.id.sku_title)).getText().toString());
        View lp10 = row(activity, 1);
        assertEquals("lp_10", ((TextView) lp10.findViewById(R.id.sku_title)).getText().toString());
        assertTrue(lp10.findViewById(R.id.sku_buy_button).isEnabled());
    }

    @Test
    public void buyingWithoutTheStoreGrantsNothing() {
        BillingMainActivity activity = openProductList();
        View energySaving = row(activity, 7);
        // The click only launches the billing flow. With no purchase recorded, the client holds
        // none, so the flag stays false and the button stays enabled.
        energySaving.findViewById(R.id.sku_buy_button).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(BillingApplication.getInstance(activity).getBillingDataSource()
                .getPurchases(new String[] {"energy_saving"}, "inapp").isEmpty());
        assertFalse(owned(activity, "energy_saving"));
        assertTrue(energySaving.findViewById(R.id.sku_buy_button).isEnabled());
    }

    @Test
    public void recordedPurchasesShowAsOwnedAndAnLpPackReloadsTheBalance() {
        // Set before the screen opens so the LP text starts at 0.
        Tapjoy.setCurrencyBalanceForTest(0);
        BillingMainActivity activity = openProductList();
        TextView balance = activity.findViewById(R.id.textViewLp);
        assertEquals("LP : 0", balance.getText().toString());

        // A subs purchase of premium_member is not an LP pack, so processPurchases marks it owned
        // and its row's buy button turns disabled.
        BillingClient.recordPurchaseForTest(activity, "subs", "premium_member");
        shadowOf(getMainLooper()).idle();
        assertTrue(owned(activity, "premium_member"));
        View premium = row(activity, 13);
        assertFalse(premium.findViewById(R.id.sku_buy_button).isEnabled());
        CharSequence title = ((TextView) premium.findViewById(R.id.sku_title)).getText();
        // The owned premium row's title carries exactly one link span.
        assertEquals(1, ((Spanned) title).getSpans(0, title.length(), URLSpan.class).length);

        Tapjoy.setCurrencyBalanceForTest(100);
        // An lp_ purchase is consumed instead of marked owned. The listener's refresh then picks
        // up the balance set just before, 100.
        BillingClient.recordPurchaseForTest(activity, "inapp", "lp_100");
        shadowOf(getMainLooper()).idle();
        assertEquals("LP : 100", balance.getText().toString());
        // Consumed, so it can be bought again.
        assertTrue(BillingApplication.getInstance(activity).getBillingDataSource()
                .getPurchases(new String[] {"lp_100"}, "inapp").isEmpty());
    }
}
