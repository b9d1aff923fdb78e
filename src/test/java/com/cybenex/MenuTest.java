/*
 * Robolectric tests of the menu hub, the item and status screens, and key routing. Each test
 * starts from a new save made by Phone.prepare and opens ParentActivity directly on a screen
 * through the activityName extra. Screens are switched through ParentActivity's static show
 * methods, and Phone.run gives the main looper and game threads time after each tap or key.
 * Results are read from the save through DBHelper_fish and from on-screen text. When the fishing
 * screen is reached it is left to finish loading before moving on.
 */
package com.cybenex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;

import com.android.billingclient.api.BillingClient;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.priritia.billing.ui.BillingMainActivity;

/** The menu, the screens it opens that no other test class covers (items, status), and the back and menu keys. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private Context ctx;
    private DBHelper_fish db;

    @Before
    public void newSave() {
        db = Phone.prepare();
        ctx = RuntimeEnvironment.getApplication();
    }

    /** Lets the fishing screen finish its loading thread (its content becomes the surface view), so it ends within the test. */
    private static void untilLoaded(ParentActivity parent) {
        // The fishing screen's content has a SurfaceView as its first child only once loading is
        // done. This polls for that up to 100 times at 100 ms.
        for (int i = 0; i < 100 && !(((ViewGroup) Phone.shown(parent).findViewById(android.R.id.content)).getChildAt(0) instanceof SurfaceView); i++) {
            Phone.run(100);
        }
    }

    @Test
    public void eachMenuButtonOpensItsScreen() {
        ParentActivity parent = Phone.launch("activityName", "MenuScreen");
        // buttons and screens are parallel arrays: the button at index i must open screens[i], so
        // both keep the same length and order.
        int[] buttons = {R.id.menu_item, R.id.menu_status, R.id.menu_fishstore, R.id.menu_shop, R.id.menu_shopspecial,
                R.id.menu_zukan, R.id.menu_setting, R.id.menu_lp, R.id.menu_fishing, R.id.menu_map};
        Class<?>[] screens = {ItemScreen.class, StatusScreen.class, FishStore.class, ShopScreen.class, ShopSpecialScreen.class,
                zukanScreen.class, setting.class, BillingMainActivity.class, TsuribaScreen.class, WorldmapV2.class};
        for (int i = 0; i < buttons.length; i++) {
            Phone.shown(parent).findViewById(buttons[i]).performClick();
            Phone.run(300);
            assertEquals(screens[i], Phone.shown(parent).getClass());
            // The fishing screen is let finish loading before leaving it, so its loading thread
            // does not outlive the test.
            if (screens[i] == TsuribaScreen.class) untilLoaded(parent);
            // Each button is tried from the menu, so returning here resets the screen before the
            // next click.
            ParentActivity.showMenuScreen();
            assertEquals(MenuScreen.class, Phone.shown(parent).getClass());
        }
    }

    /** Taps row pos of the list and answers the item dialog with the given button. */
    private static void tapItem(Activity items, int list, int pos, int button) {
        ListView lv = items.findViewById(list);
        // The list's listener is called with a null row view, so the item dialog can depend only
        // on the position.
        lv.performItemClick(null, pos, 0);
        // The item dialog is expected to be the latest alert dialog; button is one of
        // AlertDialog's BUTTON_ constants.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        Phone.run(300);
    }

    /**
     * Returns the screen's count line, in the form "Items: used / room".
     */
    private static String count(Activity items) {
        return ((TextView) items.findViewById(R.id.money)).getText().toString();
    }

    @Test
    public void itemsEquipPutAwayAndDropChangeTheSaveAndTheCount() {
        BillingClient.recordPurchaseForTest(ctx, "inapp", "ex_tacklebox01"); // room x1.5
        Activity items = Phone.shown(Phone.launch("activityName", "ItemScreen"));
        ParentActivity.ex_tacklebox = false; // a static, which the next test's game must not inherit
        // A new save's category-1 room is status[17] = 5; times the 1.5 of the tacklebox gives
        // 7.5, shown as 7.
        assertEquals("Items: 3 / 7", count(items));
        tapItem(items, R.id.list_dashi, 1, AlertDialog.BUTTON_POSITIVE); // popper: Use
        // Field 0 of the category-1 equip row is 2 while the popper is in use and 0 once it is put
        // away.
        assertEquals(2, db.get_now_equip_by_category_alldata(1)[0]);
        tapItem(items, R.id.list_dashi, 1, AlertDialog.BUTTON_POSITIVE); // popper: Put away
        assertEquals(0, db.get_now_equip_by_category_alldata(1)[0]);
        tapItem(items, R.id.list_dashi, 2, AlertDialog.BUTTON_NEUTRAL); // swisher: Drop
        // Dropping one of the three category-1 items leaves 2, and the list and the count line
        // both follow.
        assertEquals(2, db.get_inventory_count(1));
        assertEquals("Items: 2 / 7", count(items));
        assertEquals(2, ((ListView) items.findViewById(R.id.list_dashi)).getAdapter().getCount());
    }

    @Test
    public void itemsFoodRepairKitAndBagAreUsedUp() {
        // Adds one food item and two other-kind items, so the list_item tab has entries at
        // position 2 to use up one at a time.
        db.add_inventory(Consts.ITEM_FOOD_KATSU, 1, 5, 4, Consts.ITEM_KIND_FOOD, 1, 1, 0, 0, 0);
        db.add_inventory(Consts.ITEM_OTHER_REPAIR1, 1, 5, 4, Consts.ITEM_KIND_OTHER, 1, 1, 0, 0, 0);
        db.add_inventory(Consts.ITEM_OTHER_OFUKURO1, 1, 5, 4, Consts.ITEM_KIND_OTHER, 1, 1, 0, 0, 0);
        db.set_inventory2(1, "durability", 10); // the equipped pencil lure, of 100
        int[] status = db.get_status_int();
        // status[13], the value the status screen shows as Hungry, is lowered to 40 so eating can
        // be seen to raise it.
        status[13] = 40;
        db.set_status_direct(status);
        // The saved tab number makes the item screen open on the tab holding list_item.
        ctx.getSharedPreferences("pref", Context.MODE_PRIVATE).edit().putInt("itemscreen_tabno", 4).commit();
        ParentActivity parent = Phone.launch("activityName", "ItemScreen");
        assertEquals("Items: 5 / 5", count(Phone.shown(parent)));

        tapItem(Phone.shown(parent), R.id.list_item, 2, AlertDialog.BUTTON_POSITIVE); // katsu
        status = db.get_status_int();
        // Eating raises status[3] from the new save's 300 to 370 and puts status[13] back at 100.
        assertEquals(370, status[3]);
        assertEquals(100, status[13]);
        assertEquals("Items: 4 / 5", count(Phone.shown(parent)));

        tapItem(Phone.shown(parent), R.id.list_item, 2, AlertDialog.BUTTON_POSITIVE); // repair kit: +20% of 100
        // 20% of the lure's 100 maximum is 20, so durability goes from 10 to 30.
        assertEquals(30, db.get_inventory_durability(1));
        assertEquals("Durability restored: 20", ShadowToast.getTextOfLatestToast());
        assertEquals("Items: 3 / 5", count(Phone.shown(parent)));

        tapItem(Phone.shown(parent), R.id.list_item, 2, AlertDialog.BUTTON_POSITIVE); // bag
        AlertDialog choose = null; // the bag's choice, shown under the reload's Tips spinner
        // getLatestAlertDialog would return the reload's dialog, so every shown dialog is scanned
        // and the last one with a list view is taken.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && ((AlertDialog) d).getListView() != null) choose = (AlertDialog) d;
        }
        // Choosing item 3 raises the fourth room value, status[20], from 5 to 6, and the count's
        // room becomes 6.
        shadowOf(choose).clickOnItem(3);
        choose.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Phone.run(300);
        assertArrayEquals(new int[] {5, 4, 5, 6}, java.util.Arrays.copyOfRange(db.get_status_int(), 17, 21));
        assertEquals("Items: 2 / 6", count(Phone.shown(parent)));
    }

    @Test
    public void statusShowsTheSave() {
        // Fields are changed so each printed line can be told apart from the new save's values.
        int[] status = db.get_status_int();
        status[3] = 400;
        status[4] = 1234;
        status[13] = 50;
        status[14] = 7;
        db.set_status_direct(status);
        ParentActivity parent = Phone.launch("activityName", "MenuScreen");
        ParentActivity.showStatusScreen();
        Phone.run(300);
        // All visible non-empty texts under the decor view, collected in depth-first order.
        java.util.List<String> texts = Phone.texts(Phone.shown(parent).getWindow().getDecorView());
        for (String line : new String[] {"Yoshio", "Power:200/400", "Money:1234", "Hungry:50", "Nushi:7",
                "Field:" + DBHelper_GameData.getFieldName(ctx, Consts.FIELD_ARAKO),
                "Area:" + DBHelper_GameData.getPointName(ctx, Consts.POINT_ARAKO1)}) {
            assertTrue(line + " in " + texts, texts.contains(line));
        }
    }

    /**
     * A full key press, down then up, followed by 300 ms so the screen switch it causes has run.
     */
    private static void key(ParentActivity parent, int code) {
        parent.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        parent.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        Phone.run(300);
    }

    @Test
    public void backAndMenuKeysRouteAsTheParentSays() {
        // One record-book entry for a bass at Arako is put in the save before the key routing is
        // walked.
        db.check_zukan_record(Consts.FISH_BASS, 30, 900, Consts.FIELD_ARAKO, Consts.POINT_ARAKO1, 100000, "20240101", 1);
        ParentActivity parent = Phone.launch("activityName", "MenuScreen");
        ParentActivity.showStatusScreen();
        // From the status screen the menu key goes back to the menu.
        key(parent, KeyEvent.KEYCODE_MENU);
        assertEquals(MenuScreen.class, Phone.shown(parent).getClass());
        ParentActivity.showItemScreen();
        Phone.run(300);
        key(parent, KeyEvent.KEYCODE_BACK);
        assertEquals(MenuScreen.class, Phone.shown(parent).getClass());
        // Back from the menu opens the fishing screen, and back from there opens the world map.
        key(parent, KeyEvent.KEYCODE_BACK);
        assertEquals(TsuribaScreen.class, Phone.shown(parent).getClass());
        untilLoaded(parent);
        key(parent, KeyEvent.KEYCODE_BACK);
        assertEquals(WorldmapV2.class, Phone.shown(parent).getClass());
        // Back from the fish-print screen returns to the record book, not the map.
        ParentActivity.showGyotakuScreen(1, "", 0, 0, 0, 0, 0);
        key(parent, KeyEvent.KEYCODE_BACK);
        assertEquals(zukanScreen.class, Phone.shown(parent).getClass());
        ParentActivity.showWorldMap();
        assertFalse(parent.isFinishing());
        // The world map is the last step: back there closes the whole game.
        key(parent, KeyEvent.KEYCODE_BACK);
        assertTrue(parent.isFinishing());
    }
}
