/*
 * Drives the menu as a user would, under Robolectric: each test clicks a menu button on the screen
 * that ParentActivity hosts and checks the screen that Phone.shown then reports. The tests flip
 * the six setting boxes against their prefs, export, alter and re-import the save through
 * DBHelper_fish, and open the LP screen with a balance set on Tapjoy. Every test starts from
 * Phone.prepare and a new MenuScreen.
 */
package com.cybenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.TextView;

import com.priritia.billing.ui.BillingMainActivity;
import com.tapjoy.Tapjoy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The menu's settings, save export / import and LP screens, opened from the menu's buttons. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The host from setup; each test reaches the visible child screen only through
     * Phone.shown(parent).
     */
    private ParentActivity parent;

    @Before
    public void menu() {
        Phone.prepare();
        parent = Phone.launch("activityName", "MenuScreen");
    }

    @After
    public void stop() {
        // Drops every child screen the test started, so none is still attached when the next test
        // launches its own.
        parent.getLocalActivityManager().removeAllActivities();
    }

    /**
     * The returned screen is read after the wait, so it is the new screen when the click opened
     * one, not the one clicked.
     */
    private Activity press(int button) {
        Phone.shown(parent).findViewById(button).performClick();
        Phone.run(300);
        return Phone.shown(parent);
    }

    @Test
    public void eachSettingFlipsItsPrefAndFishingReadsHd() {
        Activity screen = press(R.id.menu_setting);
        assertEquals("setting", ParentActivity.CurrentActivityName);
        SharedPreferences pref = screen.getSharedPreferences("pref", Context.MODE_PRIVATE);
        String[] keys = {"help", "vib", "clock", "hdg", "se", "notification"};
        int[] boxes = {R.id.checkBox1, R.id.checkBox2, R.id.checkBox3, R.id.checkBox4, R.id.checkBox5, R.id.checkBox6};
        for (int i = 0; i < keys.length; i++) {
            CheckBox box = screen.findViewById(boxes[i]);
            // Each box is checked against its own starting state, so the test holds either way: a
            // box that starts checked (before 1) must store 0 and end unchecked.
            int before = box.isChecked() ? 1 : 0;
            box.performClick();
            // The key is the failure message, so a failing assertion names the setting.
            assertEquals(keys[i], 1 - before, pref.getInt(keys[i], -1));
            assertEquals(keys[i], 1 - before == 1, box.isChecked());
        }
        // -1 is what getInt gives for a missing key, so 0 shows that the setting screen wrote
        // disp_help.
        assertEquals(0, pref.getInt("disp_help", -1));
        assertEquals(screen.getWindowManager().getDefaultDisplay().getWidth(),
                screen.findViewById(R.id.settingArea).getLayoutParams().width);

        // Setting the static to -1 first means the 0 read at the end was loaded by this fishing
        // screen, not left by an earlier run.
        ReflectionHelpers.setStaticField(TsuribaScreen.class, "ini_hd", -1);
        ParentActivity.showTsuribaScreen();
        Activity fishing = Phone.shown(parent);
        // Let its loading thread end here, so that it posts nothing into the next test.
        for (int t = 0; t < 100 && ReflectionHelpers.getField(fishing, "view") == null; t++) {
            Phone.run(100);
        }
        assertEquals(0, (int) ReflectionHelpers.getField(fishing, "ini_hd"));
    }

    @Test
    public void importBringsBackTheExportedSave() {
        press(R.id.menu_import);
        // endsWith allows other text in front of the no-data string.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast()
                .endsWith(parent.getString(R.string.menu_import_no_data)));

        DBHelper_fish db = DBHelper_fish.getInstance(parent, Common.getAccountName(parent));
        // Index 4 of the status row is the money, the same slot ShopTest reads.
        int money = db.get_status_int()[4];
        press(R.id.menu_export);
        int[] status = db.get_status_int();
        // Raised only after the export, so a working import must bring back the smaller, exported
        // amount.
        status[4] = money + 1234;
        db.set_status_direct(status);
        assertEquals(money + 1234, db.get_status_int()[4]);
        press(R.id.menu_import);
        assertEquals(parent.getString(R.string.menu_import_complete), ShadowToast.getTextOfLatestToast());

        // Clearing the singleton makes getInstance build a new helper, so the money is read from
        // the file and not from the old helper.
        ReflectionHelpers.setStaticField(DBHelper_fish.class, "mDatabaseHelper", null);
        assertEquals(money, DBHelper_fish.getInstance(parent, Common.getAccountName(parent)).get_status_int()[4]);
    }

    @Test
    public void lpScreenOpensFromTheMenuWithTheBalance() {
        Tapjoy.setCurrencyBalanceForTest(250);
        Activity screen = press(R.id.menu_lp);
        assertTrue(screen instanceof BillingMainActivity);
        assertEquals("LP : 250", ((TextView) screen.findViewById(R.id.textViewLp)).getText().toString());
    }
}
