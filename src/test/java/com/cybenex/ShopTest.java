package com.cybenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.widget.ListView;
import android.widget.TextView;

import com.tapjoy.Tapjoy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The fish store, the shop, the LP shop and the fish book, each opened as the game opens it. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    /**
     * The application context, used to read string resources and to open the log database.
     */
    private Context ctx;
    /**
     * The save from Phone.prepare; tests seed it and read it back directly.
     */
    private DBHelper_fish db;

    @Before
    public void newSave() {
        db = Phone.prepare();
        ctx = RuntimeEnvironment.getApplication();
    }

    // Taps the list row as the user does and lets the screen answer.
    private static void tap(Activity screen, int row) {
        ListView list = (ListView) screen.findViewById(android.R.id.list);
        // getChildAt counts only the rows on screen, so row must be visible; the click reaches the
        // screen's item listener as a touch would.
        list.performItemClick(list.getChildAt(row), row, list.getItemIdAtPosition(row));
        Phone.run(100);
    }

    private static String header(Activity screen) {
        return ((TextView) screen.findViewById(R.id.textViewListScreen)).getText().toString();
    }

    private int count(int itemId) {
        int n = 0;
        // Counts inventory rows whose column 1 is the item, so the result is a number of units.
        for (int[] row : db.get_inventory_all()) {
            if (row[1] == itemId) n++;
        }
        return n;
    }

    @Test
    public void sellingAKeptFishRemovesItAndPaysItsPrice() {
        // A 50 cm, 2000 g bass: 20 x 10 per 100 g, x1.2 past half its size range, x1.3 past 70%.
        db.add_livewell(Consts.FISH_BASS, 50, 2000, 10);
        Activity store = Phone.shown(Phone.launch("activityName", "FishStore"));
        tap(store, 0);
        // Confirms the sale in the dialog that the row tap opened.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Phone.run(100);

        assertNull(db.show_livewell(ctx));
        // 200 for the bass, times 1.2 and then 1.3, gives 312; added to the new save's 100 that is
        // 412.
        assertEquals(412, db.get_status_int()[4]);
        assertEquals(ctx.getString(R.string.store_money) + " : 412", header(store));
    }

    @Test
    public void anEmptyLivewellSaysThereIsNoFish() {
        Phone.launch("activityName", "FishStore");
        // Launching alone shows the toast; no tap is needed.
        assertEquals(ctx.getString(R.string.toast_fishstore_nofish), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theShopTakesTheMoneyForAnItemAndRefusesWhenItIsShort() {
        Activity shop = Phone.shown(Phone.launch("activityName", "ShopScreen"));
        tap(shop, 0); // the pencil lure, 100: all the new player's money
        assertEquals(0, db.get_status_int()[4]);
        // 2 is the new save's lure plus the one just bought.
        assertEquals(2, count(Consts.ITEM_LURE_100_pen));
        assertEquals(ctx.getString(R.string.store_money) + " : 0", header(shop));

        tap(shop, 1); // the popper, 100
        // With 0 left, the 100 popper is refused, and the count stays at the new save's single
        // popper.
        assertEquals(ctx.getString(R.string.shop_no_money), ShadowToast.getTextOfLatestToast());
        assertEquals(1, count(Consts.ITEM_LURE_100_pop));
    }

    @Test
    public void theLpShopRefusesShortLpAndSellsAndLogsWithEnough() {
        Activity shop = Phone.shown(Phone.launch("activityName", "ShopSpecialScreen"));
        int katsu = 2; // the food, 200 LP
        // The first try runs before any balance is set here, and it must be refused without adding
        // the item.
        tap(shop, katsu);
        assertEquals(ctx.getString(R.string.shop_no_lp), ShadowToast.getTextOfLatestToast());
        assertEquals(0, count(Consts.ITEM_FOOD_KATSU));

        Tapjoy.setCurrencyBalanceForTest(250);
        tap(shop, katsu);
        assertEquals(1, count(Consts.ITEM_FOOD_KATSU));
        // 250 minus the katsu's 200 leaves 50.
        assertEquals("LP : 50", header(shop));
        Cursor log = DBHelperTapjoyLog.getInstance(ctx).getReadableDatabase("")
                .rawQuery("select item_id, cost from TapjoyPurchaselog", null);
        assertTrue(log.moveToFirst());
        assertEquals(Consts.ITEM_FOOD_KATSU, log.getInt(0));
        assertEquals(200, log.getInt(1));
        // Only one row, so the refused try left no log entry.
        assertEquals(1, log.getCount());
        log.close();
    }

    @Test
    public void theFishBookListsACatchAndOpensItsPrint() {
        // Seeds a 60 cm, 2500 g bass as a fish book record without playing a catch.
        db.check_zukan_record(Consts.FISH_BASS, 60, 2500, Consts.FIELD_ARAKO, Consts.POINT_ARAKO1,
                Consts.ITEM_LURE_100_pen, "2024/05/01", 1);
        ParentActivity parent = Phone.launch("activityName", "MenuScreen");
        ParentActivity.showZukanScreen();
        Phone.run(300);
        Activity book = Phone.shown(parent);
        assertEquals("No.1 BlackBass 60cm 2500g ", ((TextView) ((ListView) book.findViewById(android.R.id.list))
                .getChildAt(0)).getText().toString());
        // 1 of all fish in the game data has a record.
        assertEquals("Fish book 1/" + DBHelper_GameData.setFishData().length, header(book));

        tap(book, 0);
        // The print opens in the same parent, replacing the book as the shown screen.
        Activity print = Phone.shown(parent);
        assertTrue(print instanceof GyotakuScreen);
        assertEquals("BlackBass:60cm 2500g", ((TextView) print.findViewById(R.id.textView2)).getText().toString());
        // The bass's largest size ranks first.
        assertEquals("A record BlackBass!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyFishBookSaysSo() {
        Phone.launch("activityName", "MenuScreen");
        ParentActivity.showZukanScreen();
        Phone.run(300);
        // No record was seeded, so opening the book only shows this toast.
        assertEquals(ctx.getString(R.string.zukan_norecord), ShadowToast.getTextOfLatestToast());
    }
}
