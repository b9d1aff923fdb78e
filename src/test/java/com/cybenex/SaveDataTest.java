/*
 * Robolectric tests of DBHelper_fish and DBHelper_GameData on a new save made by Phone.prepare.
 * They cover the starting status and equipment, the room limits for inventory and livewell, and
 * the record book's return codes. They also cover the window of the fish-stock query, name lookups
 * by id and colour, and the trimming of the purchase log when it is upgraded. Each test reads and
 * writes the save directly, without any screen.
 */
package com.cybenex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import net.sqlcipher.database.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The save database on a new game, the rules the game builds on, and the game-data lookups. */
@RunWith(RobolectricTestRunner.class)
public class SaveDataTest {
    private Context ctx;
    private DBHelper_fish db;

    @Before
    public void newSave() throws Exception {
        db = Phone.prepare();
        ctx = RuntimeEnvironment.getApplication();
    }

    @Test
    public void newSaveStartsAtArakoWithTheStarterRigEquippedAndKnownToTheGameData() {
        int[] status = db.get_status_int();
        // A new save starts with 300 in status[2] and status[3] and 100 in status[4]. Indices 17
        // to 20 hold the four room limits, 5, 4, 5 and 5.
        assertEquals(300, status[2]);
        assertEquals(300, status[3]);
        assertEquals(100, status[4]);
        assertEquals(Consts.FIELD_ARAKO, status[8]);
        assertEquals(1, status[9]);
        assertEquals(1, status[10]);
        assertEquals(Consts.POINT_ARAKO1, status[11]);
        assertEquals(100, status[13]);
        assertArrayEquals(new int[] {5, 4, 5, 5}, Arrays.copyOfRange(status, 17, 21));

        int[][] equipped = db.get_now_equip_all_item();
        int[] ids = new int[equipped.length];
        // Column 1 of each equipped row is the item id. The ids are sorted so the check does not
        // depend on row order.
        for (int i = 0; i < ids.length; i++) ids[i] = equipped[i][1];
        Arrays.sort(ids);
        assertArrayEquals(new int[] {100000, 200000, 300000, 400400, 500005, 600001}, ids);

        int[][] inventory = db.get_inventory_all();
        assertEquals(11, inventory.length);
        int[][] items = DBHelper_GameData.setItemData();
        for (int[] inv : inventory) {
            int[] row = DBHelper_GameData.getInstance(ctx).get_item_data(inv[1]);
            assertEquals(inv[1], row[1]);
            assertEquals(inv[2], row[2]);
            assertEquals(inv[3], row[3]);
            // get_item_data returns the same array object as setItemData's table at index row[0],
            // not a copy.
            assertSame(row, items[row[0]]);
        }
        // set_kui takes the whole status array and returns the point row for status[8] and
        // status[11].
        int[] point = DBHelper_GameData.getInstance(ctx).set_kui(status);
        assertEquals(status[8], point[1]);
        assertEquals(status[11], point[2]);
    }

    @Test
    public void savingTheStatusKeepsLevelAndPlayingApart() {
        int[] status = db.get_status_int();
        // Only status[9] changes; status[10] must still read 1 after saving.
        status[9] = 7;
        db.set_status_direct(status);
        int[] saved = db.get_status_int();
        assertEquals(7, saved[9]);
        assertEquals(1, saved[10]);
    }

    @Test
    public void inventoryRefusesItemsPastTheCategoryLimit() {
        int limit = db.get_status_int()[17];
        // Two adds bring category 1 up to status[17], so the new save held the limit minus two;
        // the third add is refused and the count stays at the limit.
        assertTrue(db.add_inventory(100001, 1, limit, 1, 1002, 100, 1, 0, 0, 255));
        assertTrue(db.add_inventory(100002, 1, limit, 1, 1003, 100, 1, 0, 255, 0));
        assertFalse(db.add_inventory(100000, 1, limit, 1, 1000, 100, 1, 255, 255, 0));
        assertEquals(limit, db.get_inventory_count(1));

        // Several at once: one refusal takes back the whole batch.
        int misc = db.get_inventory_count(3);
        // Both rows are for category 3. The batch is refused, and the count stays at its earlier
        // value, so no row of it is kept.
        assertFalse(db.multi_add_inventory(new int[][] {
                {400400, 1, misc + 1, 3, 4, 1, 1, 0, 0, 0},
                {500005, 1, misc + 1, 3, 5, 100, 1, 0, 0, 0}}));
        assertEquals(misc, db.get_inventory_count(3));
    }

    @Test
    public void livewellRefusesFishWhenFullAndListsThemByName() {
        assertTrue(db.add_livewell(Consts.FISH_BASS, 30, 900, 2));
        assertTrue(db.add_livewell(Consts.FISH_GILL, 15, 250, 2));
        // With 2 as the last argument the third fish is refused, and only two lines are listed.
        assertFalse(db.add_livewell(Consts.FISH_CARPE, 40, 1600, 2));

        String[] lines = db.show_livewell(ctx);
        assertEquals(2, lines.length);
        // FishStore splits each line on " " into No., name, size and weight.
        String[] parts = lines[0].split(" ");
        assertEquals(4, parts.length);
        assertEquals(DBHelper_GameData.getFishName(ctx, Consts.FISH_BASS), parts[1]);
        assertEquals("30cm", parts[2]);
    }

    @Test
    public void zukanTellsANewKindFromANewRecordFromNeither() {
        // The first bass is a new kind and returns 10. A 40 cm bass beats 30 and returns 20. A 35
        // cm bass beats neither and returns 1.
        assertEquals(10, db.check_zukan_record(Consts.FISH_BASS, 30, 900, Consts.FIELD_ARAKO, Consts.POINT_ARAKO1, 100000, "20240101", 1));
        assertEquals(20, db.check_zukan_record(Consts.FISH_BASS, 40, 1600, Consts.FIELD_ARAKO, Consts.POINT_ARAKO1, 100000, "20240102", 1));
        assertEquals(1, db.check_zukan_record(Consts.FISH_BASS, 35, 1200, Consts.FIELD_ARAKO, Consts.POINT_ARAKO1, 100000, "20240103", 1));
        // Index 3 keeps the largest size, 40, not the last one caught.
        assertEquals(40, db.get_zukan_data_by_kind(Consts.FISH_BASS)[3]);
    }

    @Test
    public void historyFeedsTheFishStockOfItsPointWithinTheWindow() {
        db.add_history(Consts.FIELD_ARAKO, Consts.POINT_ARAKO1, Consts.FISH_BASS);
        long now = System.currentTimeMillis();
        // An hour-old lower bound counts the row just added. Another point, or a bound a minute in
        // the future, counts nothing.
        assertEquals(1, stock(Consts.POINT_ARAKO1, now - 3600_000));
        assertEquals(0, stock(Consts.POINT_ARAKO2, now - 3600_000));
        assertEquals(0, stock(Consts.POINT_ARAKO1, now + 60_000));
    }

    private int stock(int point, long since) {
        Date d = new Date(since);
        // The lower bound is passed as separate date and time strings; Locale.US keeps the digits
        // in ASCII.
        return db.get_fishstock(Consts.FIELD_ARAKO, point,
                new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(d),
                new SimpleDateFormat("HH:mm:ss", Locale.US).format(d));
    }

    @Test
    public void gameDataNamesFieldsPointsAndExactLureColours() {
        assertEquals(ctx.getString(R.string.field_arako), DBHelper_GameData.getFieldName(ctx, Consts.FIELD_ARAKO));
        assertEquals(ctx.getString(R.string.field_biwako), DBHelper_GameData.getFieldName(ctx, Consts.FIELD_BIWAKO));
        assertEquals(ctx.getString(R.string.field_hamanako), DBHelper_GameData.getFieldName(ctx, Consts.FIELD_HAMANAKO));
        assertEquals(ctx.getString(R.string.point_arako_1), DBHelper_GameData.getPointName(ctx, Consts.POINT_ARAKO1));
        assertEquals(ctx.getString(R.string.color_glow), DBHelper_GameData.getLureColorName(ctx, 175, 255, 196));
        // Only an exact colour match is named: 195 in place of 196 gives an empty name.
        assertEquals("", DBHelper_GameData.getLureColorName(ctx, 175, 255, 195));
        // Id 1 is not a known fish, field, point or item, and each lookup returns an empty string
        // for it.
        assertEquals("", DBHelper_GameData.getFishName(ctx, 1));
        assertEquals("", DBHelper_GameData.getFieldName(ctx, 1));
        assertEquals("", DBHelper_GameData.getPointName(ctx, 1));
        assertEquals("", DBHelper_GameData.getItemName(ctx, 1));

        int[] fish = DBHelper_GameData.getInstance(ctx).get_field_fish_data(Consts.FIELD_HAMANAKO, Consts.POINT_HAMANAKO1, 100000, false);
        assertEquals(Consts.FIELD_HAMANAKO, fish[15]);
        // The returned row has the field in index 15, and index 12 equals index 1.
        assertEquals(fish[1], fish[12]);
    }

    @Test
    public void purchaseLogKeepsItsNewest500AcrossAnUpgrade() {
        DBHelperTapjoyLog log = DBHelperTapjoyLog.getInstance(ctx);
        log.initDB();
        SQLiteDatabase w = log.getWritableDatabase("");
        w.beginTransaction();
        // 500 rows with ids 0 to 499. Their zero-padded last_update strings sort in id order.
        for (int i = 0; i < 500; i++) {
            ContentValues v = new ContentValues();
            v.put("item_id", i);
            v.put("item_name", "old");
            v.put("cost", 1);
            v.put("amount", 1);
            v.put("last_update", String.format(Locale.US, "2000/01/01/ %05d", i));
            w.insert("TapjoyPurchaselog", null, v);
        }
        w.setTransactionSuccessful();
        w.endTransaction();
        // A log written by an older version: the next open upgrades it and goes on using it.
        w.execSQL("PRAGMA user_version = 5");
        w.close();

        // One more row makes 501, and the log keeps the newest 500: id 0 goes, so id 1 is first
        // and 600011 is last.
        log.add_purchaselog(600011, "RepairKit", 500, 1);

        Cursor c = log.getReadableDatabase("").rawQuery("select item_id from TapjoyPurchaselog order by last_update", null);
        assertEquals(500, c.getCount());
        c.moveToFirst();
        assertEquals(1, c.getInt(0));
        c.moveToLast();
        assertEquals(600011, c.getInt(0));
        c.close();
    }
}
