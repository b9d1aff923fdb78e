package com.cybenex;

import android.content.Context;

import java.util.Calendar;
import java.util.Random;

/**
 * Game master data: items, fish, fields and points, the exp table and tips. Rows follow the
 * column layouts in Consts (TABLE_ITEM_*, TABLE_FISH_*, TABLE_FIELDFISH_*, TABLE_POINT_*,
 * TABLE_FIELD_*). They hold resource ids, so the tables live in code, not in a database.
 */
public class DBHelper_GameData {
	/**
	 * This is a single shared instance. getInstance never reads ctx.
	 */
	private static DBHelper_GameData mInstance = null;
	/**
	 * One Random serves every fish pick.
	 */
	private final Random mRandom = new Random();

	// 豆知識（R.string）
	public static int[] tips = { R.string.tip_1, R.string.tip_2, R.string.tip_3 };

	/**
	 * ITEM: ID (= row index), ITEM_ID, CATEGORY, KIND, NAME, IMAGE, LENGTH, WAIGHT, MANUFACTURE,
	 * DISCRIPTION, REQLV, SPEC, DURABILITY, SLIDE, DOGWALK, SPLASH, SPLASH_PARA, DISTANCE, HOOK,
	 * PRICE, COLOR_RED, COLOR_GREEN, COLOR_BLUE, SPECIAL. CATEGORY and KIND match the INVENTORY
	 * rows of the same item.
	 */
	private static final int[][] ITEM = {
			{0, Consts.ITEM_LURE_100_pen, 1, Consts.LURE_KIND_PENCIL, R.string.in_lure_100_pen, R.drawable.lure_action_pencil, 100, 10, 0, R.string.desc_lure_100_pen, 1, 10, 100, 3, 10, 0, 0, 10, 5, 100, 255, 255, 0, 0},
			{1, Consts.ITEM_LURE_100_pop, 1, Consts.LURE_KIND_POPPER, R.string.in_lure_100_pop, R.drawable.lure_poper1, 100, 12, 0, R.string.desc_lure_100_pop, 1, 10, 100, 1, 3, 2, 0, 8, 5, 100, 0, 0, 255, 0},
			{2, Consts.ITEM_LURE_100_swish, 1, Consts.LURE_KIND_SWISHER, R.string.in_lure_100_swish, R.drawable.item_lure_swish, 100, 12, 0, R.string.desc_lure_100_swish, 1, 10, 100, 2, 5, 1, 1, 8, 5, 100, 0, 255, 0, 0},
			{3, Consts.ITEM_REEL_BIGENNER, 2, Consts.ITEM_KIND_REEL, R.string.in_reel_bigenner, R.drawable.item_reel, 0, 200, 0, R.string.desc_reel_bigenner, 1, 1, 100, 0, 0, 0, 0, 5, 0, 500, 0, 0, 0, 0},
			{4, Consts.ITEM_ROD_BIGENNER, 2, Consts.ITEM_KIND_ROD, R.string.in_rod_bigenner, R.drawable.baitrod, 0, 150, 0, R.string.desc_rod_bigenner, 1, 5, 100, 0, 0, 0, 0, 5, 2, 500, 0, 0, 0, 0},
			{5, Consts.ITEM_ROD_TN70HR, 2, Consts.ITEM_KIND_ROD, R.string.in_rod_tn70hr, R.drawable.baitrod, 0, 120, 0, R.string.desc_rod_tn70hr, 5, 10, 100, 0, 0, 0, 0, 10, 4, 3000, 0, 0, 0, 0},
			{6, Consts.ITEM_LINE_TUNAWIRE, 3, Consts.ITEM_KIND_LINE, R.string.in_line_tunawire, R.drawable.item_line, 0, 0, 0, R.string.desc_line_tunawire, 1, 30, 1, 0, 0, 0, 0, 0, 0, 300, 0, 0, 0, 0},
			{7, Consts.ITEM_HOOK_EXX_TRIPLE, 3, Consts.ITEM_KIND_HOOK, R.string.in_hook_exx_triple, R.drawable.item_hook, 0, 0, 0, R.string.desc_hook_exx_triple, 1, 0, 100, 0, 0, 0, 0, 0, 5, 200, 0, 0, 0, 0},
			{8, Consts.ITEM_OTHER_LIGHT_1, 4, Consts.ITEM_KIND_LIGHT, R.string.in_other_light_1, R.drawable.item_klirin, 0, 0, 0, R.string.desc_other_light_1, 1, 0, 20, 0, 0, 0, 0, 0, 0, 300, 0, 0, 0, 0},
			{9, Consts.ITEM_OTHER_OFUKURO1, 4, Consts.ITEM_KIND_OTHER, R.string.in_other_ofukuro1, R.drawable.item_bag, 0, 0, 0, R.string.desc_other_ofukuro1, 1, 0, 1, 0, 0, 0, 0, 0, 0, 1000, 0, 0, 0, 1},
			{10, Consts.ITEM_OTHER_REPAIR1, 4, Consts.ITEM_KIND_OTHER, R.string.in_other_repair1, R.drawable.item_repair, 0, 0, 0, R.string.desc_other_repair1, 1, 0, 1, 0, 0, 0, 0, 0, 0, 500, 0, 0, 0, 1},
			{11, Consts.ITEM_BOOK_RAMEN, 4, Consts.ITEM_KIND_BOOK, R.string.in_book_ramen, R.drawable.item_book, 0, 0, 0, R.string.desc_book_ramen, 1, 0, 0, 0, 0, 0, 0, 0, 0, 2000, 0, 0, 0, 0},
			{12, Consts.ITEM_FOOD_KATSU, 4, Consts.ITEM_KIND_FOOD, R.string.in_food_katsu, R.drawable.item_food, 0, 0, 0, R.string.desc_food_katsu, 1, 0, 1, 0, 0, 0, 0, 0, 0, 200, 0, 0, 0, 1},
	};

	/**
	 * FISH: ID, KIND, SIZE_MIN, SIZE_MAX (cm), WEIGHT, PRICE (per 100 g), POWER, TASTE, BAIT,
	 * IMAGE, SKILL (Consts.FS_* bits). FISH_NAME[i] names FISH[i].
	 */
	private static final int[][] FISH = {
			{1, Consts.FISH_BASS, 10, 60, 1, 10, 10, 30, 0, R.drawable.fish_bass, Consts.FS_HEADSHAKE | Consts.FS_JUMP},
			{2, Consts.FISH_GILL, 5, 25, 1, 3, 6, 40, 0, R.drawable.fish_gill, 0},
			{3, Consts.FISH_CARPE, 20, 90, 1, 2, 12, 10, 0, R.drawable.fish_carp, Consts.FS_HEAL},
			{4, Consts.FISH_CATFISH, 20, 80, 1, 4, 11, 20, 0, R.drawable.fish_catfish, Consts.FS_ROLLING},
			{5, Consts.FISH_NUSHI, 80, 150, 2, 50, 20, 20, 0, R.drawable.fish_nushi, Consts.FS_HEADSHAKE | Consts.FS_JUMP | Consts.FS_LIGHTNING | Consts.FS_ROLLING},
			{6, Consts.FISH_HASU, 10, 35, 1, 5, 7, 30, 0, R.drawable.fish_hasu, Consts.FS_JUMP},
			{7, Consts.FISH_BIWAKOOONAMAZU, 40, 120, 1, 8, 14, 15, 0, R.drawable.fish_namazu, Consts.FS_ROLLING | Consts.FS_HEAL},
			{8, Consts.FISH_GNUSHI, 100, 180, 2, 80, 22, 20, 0, R.drawable.fish_gnushi, Consts.FS_HEADSHAKE | Consts.FS_JUMP | Consts.FS_TAILWALK | Consts.FS_LIGHTNING | Consts.FS_ROLLING},
			{9, Consts.FISH_SEABASS, 20, 90, 1, 12, 12, 40, 0, R.drawable.fish_seabass, Consts.FS_JUMP | Consts.FS_GILLWASH},
			{10, Consts.FISH_HAZE, 5, 25, 1, 6, 4, 60, 0, R.drawable.fish_haze, 0},
			{11, Consts.FISH_TINU, 15, 55, 1, 15, 11, 50, 0, R.drawable.fish_tinu, Consts.FS_HEADSHAKE},
	};
	/**
	 * This list is in the same order as FISH. Reordering one without the other gives fish the
	 * wrong names.
	 */
	private static final int[] FISH_NAME = { R.string.fish_bass, R.string.fish_gill, R.string.fish_carp,
			R.string.fish_catfish, R.string.fish_nushi, R.string.fish_hasu, R.string.fish_namazu,
			R.string.fish_gnushi, R.string.fish_seabass, R.string.fish_haze, R.string.fish_tinu };

	/**
	 * FIELDFISH: ID, NAME (fish kind), MINSIZE, MAXSIZE (0: the fish's own), LIVEIN (field), POINT
	 * (or POINT_ANYWHERE), RATE (weight of the pick).
	 */
	private static final int[][] FIELDFISH = {
			{1, Consts.FISH_BASS, 0, 0, Consts.FIELD_ARAKO, Consts.POINT_ANYWHERE, 40},
			{2, Consts.FISH_GILL, 0, 0, Consts.FIELD_ARAKO, Consts.POINT_ANYWHERE, 30},
			{3, Consts.FISH_CARPE, 0, 0, Consts.FIELD_ARAKO, Consts.POINT_ANYWHERE, 15},
			{4, Consts.FISH_CATFISH, 0, 0, Consts.FIELD_ARAKO, Consts.POINT_ANYWHERE, 12},
			{5, Consts.FISH_NUSHI, 0, 0, Consts.FIELD_ARAKO, Consts.POINT_ARAKO1, 1},
			{6, Consts.FISH_BASS, 20, 65, Consts.FIELD_BIWAKO, Consts.POINT_ANYWHERE, 40},
			{7, Consts.FISH_GILL, 0, 0, Consts.FIELD_BIWAKO, Consts.POINT_ANYWHERE, 30},
			{8, Consts.FISH_HASU, 0, 0, Consts.FIELD_BIWAKO, Consts.POINT_ANYWHERE, 20},
			{9, Consts.FISH_BIWAKOOONAMAZU, 0, 0, Consts.FIELD_BIWAKO, Consts.POINT_ANYWHERE, 8},
			{10, Consts.FISH_GNUSHI, 0, 0, Consts.FIELD_BIWAKO, Consts.POINT_BIWAKO1, 1},
			{11, Consts.FISH_SEABASS, 0, 0, Consts.FIELD_HAMANAKO, Consts.POINT_ANYWHERE, 40},
			{12, Consts.FISH_HAZE, 0, 0, Consts.FIELD_HAMANAKO, Consts.POINT_ANYWHERE, 40},
			{13, Consts.FISH_TINU, 0, 0, Consts.FIELD_HAMANAKO, Consts.POINT_ANYWHERE, 20},
	};

	/**
	 * FIELD: ID (field code), NAME, KIND, PRICE, LEVEL, KUI, DISCRIPTION.
	 */
	private static final int[][] FIELD = {
			{Consts.FIELD_ARAKO, R.string.field_arako, 0, 0, 1, 0, 0},
			{Consts.FIELD_BIWAKO, R.string.field_biwako, 0, 0, 1, 0, 0},
			{Consts.FIELD_HAMANAKO, R.string.field_hamanako, 0, 0, 1, 0, 0},
	};

	/**
	 * POINT: ID (= row index), AREA (field code), NAME (point code), LATITUDE, LONGITUDE, FISH_PICT,
	 * GYOEI, MORNING, DAY, NIGHT, SIZE, DESCRIPTION, POINT_PICT, POINT_PICT_B, POINT_PICT_W,
	 * INTERVAL (minutes), STOCK, NUSHICOUNT, HORIZON. POINT_NAME[i] names POINT[i].
	 */
	private static final int[][] POINT = {
			{0, Consts.FIELD_ARAKO, Consts.POINT_ARAKO1, 0, 0, 0, 40, 10, 0, 5, 0, 0, R.drawable.point_arako_1, R.drawable.point_arako_1, R.drawable.point_arako_1_w, 60, 10, 0, 0},
			{1, Consts.FIELD_BIWAKO, Consts.POINT_BIWAKO1, 0, 0, 0, 50, 10, 0, 5, 0, 0, R.drawable.point_biwako_1, R.drawable.point_biwako_1, R.drawable.point_biwako_1_w, 60, 15, 0, 0},
			{2, Consts.FIELD_HAMANAKO, Consts.POINT_HAMANAKO1, 0, 0, 0, 40, 10, 0, 5, 0, 0, R.drawable.point_hamanako_1, R.drawable.point_hamanako_1, R.drawable.point_hamanako_1_w, 60, 12, 0, 0},
	};
	/**
	 * This list is in the same order as POINT, so the two must be reordered together.
	 */
	private static final int[] POINT_NAME = { R.string.point_arako_1, R.string.point_biwako_1,
			R.string.point_hamanako_1 };

	// ルアーカラー: R, G, B, 名称
	private static final int[][] LURE_COLOR = {
			{Consts.LC_AYU_R, Consts.LC_AYU_G, Consts.LC_AYU_B, R.string.color_ayu},
			{Consts.LC_WAKASAGI_R, Consts.LC_WAKASAGI_G, Consts.LC_WAKASAGI_B, R.string.color_wakasagi},
			{Consts.LC_MOROKO_R, Consts.LC_MOROKO_G, Consts.LC_MOROKO_B, R.string.color_moroko},
			{Consts.LC_CHART_R, Consts.LC_CHART_G, Consts.LC_CHART_B, R.string.color_chart},
			{Consts.LC_NIGHT_R, Consts.LC_NIGHT_G, Consts.LC_NIGHT_B, R.string.color_night},
			{Consts.LC_RED_R, Consts.LC_RED_G, Consts.LC_RED_B, R.string.color_red},
			{Consts.LC_GLOW_R, Consts.LC_GLOW_G, Consts.LC_GLOW_B, R.string.color_glow},
	};

	/**
	 * The method is synchronized so that concurrent first calls still create only one instance.
	 */
	public static synchronized DBHelper_GameData getInstance(Context ctx) {
		if (mInstance == null) {
			mInstance = new DBHelper_GameData();
		}
		return mInstance;
	}

	// The tables are in code, so there is nothing to open or fill.
	public void init() {
	}

	/**
	 * This returns the table itself, so a caller that writes into it changes the master data for
	 * everyone.
	 */
	public static int[][] setItemData() {
		return ITEM;
	}

	public static int[][] setFishData() {
		return FISH;
	}

	/**
	 * Row lv holds {lv, exp needed to leave lv}, for levels 0 to 100.
	 */
	public static long[][] set_exptable() {
		// There are 101 rows so that index lv reaches levels 0 through 100 directly.
		long[][] table = new long[101][2];
		for (int lv = 0; lv <= 100; lv++) {
			table[lv][0] = lv;
			// The amount rises linearly: level 0 needs 10, level 9 needs 100 and level 100 needs
			// 1010.
			table[lv][1] = 10L * (lv + 1);
		}
		return table;
	}

	// The row whose column col equals key, or -1.
	private static int find(int[][] table, int col, int key) {
		// The first match wins, so a duplicate key hides every later row with that key.
		for (int i = 0; i < table.length; i++) {
			if (table[i][col] == key) return i;
		}
		return -1;
	}

	public static String getFishName(Context ctx, int fishKind) {
		int i = find(FISH, Consts.TABLE_FISH_KIND, fishKind);
		return i < 0 ? "" : ctx.getString(FISH_NAME[i]);
	}

	public static String getFieldName(Context ctx, int field) {
		int i = find(FIELD, Consts.TABLE_FIELD_ID, field);
		return i < 0 ? "" : ctx.getString(FIELD[i][Consts.TABLE_FIELD_NAME]);
	}

	public static String getPointName(Context ctx, int point) {
		int i = find(POINT, Consts.TABLE_POINT_NAME, point);
		// An empty string marks an unknown point. WorldmapV2 stops its point scan at the first
		// one.
		return i < 0 ? "" : ctx.getString(POINT_NAME[i]);
	}

	public static String getItemName(Context ctx, int itemId) {
		int i = find(ITEM, Consts.TABLE_ITEM_ITEM_ID, itemId);
		return i < 0 ? "" : ctx.getString(ITEM[i][Consts.TABLE_ITEM_NAME]);
	}

	// Exact match only; any other colour has no name.
	public static String getLureColorName(Context ctx, int r, int g, int b) {
		for (int[] c : LURE_COLOR) {
			if (c[0] == r && c[1] == g && c[2] == b) return ctx.getString(c[3]);
		}
		return "";
	}

	// Unknown keys fall back to the first row, so callers always get a full row.
	public int[] get_fish_data(int fishKind) {
		// When find returns -1, it is clamped to row 0, the bass row.
		return FISH[Math.max(0, find(FISH, Consts.TABLE_FISH_KIND, fishKind))];
	}

	public int get_fish_min_size(int fishId) {
		// This looks the fish up by the ID column, while get_fish_data uses KIND.
		return FISH[Math.max(0, find(FISH, Consts.TABLE_FISH_ID, fishId))][Consts.TABLE_FISH_SIZE_MIN];
	}

	public int get_fish_max_size(int fishId) {
		return FISH[Math.max(0, find(FISH, Consts.TABLE_FISH_ID, fishId))][Consts.TABLE_FISH_SIZE_MAX];
	}

	public int[] get_item_data(int itemId) {
		return ITEM[Math.max(0, find(ITEM, Consts.TABLE_ITEM_ITEM_ID, itemId))];
	}

	/**
	 * Picks a fish of the field and point, weighted by RATE; on a festival day the field's nushi
	 * weighs MATSURI_NUSHI. Returns the FISH row followed by the FIELDFISH row (11 + 7 ints).
	 */
	public int[] get_field_fish_data(int field, int point, int bait, boolean matsuri) {
		// rate[i] stays 0 for rows outside this field and point, so those rows can never be
		// picked.
		int[] rate = new int[FIELDFISH.length];
		int total = 0;
		for (int i = 0; i < FIELDFISH.length; i++) {
			int[] ff = FIELDFISH[i];
			if (ff[Consts.TABLE_FIELDFISH_LIVEIN] == field
					&& (ff[Consts.TABLE_FIELDFISH_POINT] == point || ff[Consts.TABLE_FIELDFISH_POINT] == Consts.POINT_ANYWHERE)) {
				int kind = ff[Consts.TABLE_FIELDFISH_NAME];
				boolean nushi = kind == Consts.FISH_NUSHI || kind == Consts.FISH_GNUSHI;
				// On a festival day, only FISH_NUSHI and FISH_GNUSHI swap their RATE for
				// MATSURI_NUSHI.
				rate[i] = matsuri && nushi ? Consts.MATSURI_NUSHI : ff[Consts.TABLE_FIELDFISH_RATE];
				total += rate[i];
			}
		}
		// With no matching rows, total is 0 and pick stays 0, so FIELDFISH row 0 (bass at Arako)
		// is returned.
		int pick = 0;
		if (total > 0) {
			// Take Arako at POINT_ARAKO1 with no festival: total = 40+30+15+12+1 = 98. An r of 96
			// passes 40, 30 and 15 and stops on the catfish, because 11 < 12. The loop always
			// ends, since r < total.
			int r = mRandom.nextInt(total);
			while (r >= rate[pick]) {
				r -= rate[pick];
				pick++;
			}
		}
		int[] ff = FIELDFISH[pick];
		int[] fish = get_fish_data(ff[Consts.TABLE_FIELDFISH_NAME]);
		// The FISH row comes first (11 ints), so FIELDFISH columns start at offset fish.length.
		int[] out = new int[fish.length + ff.length];
		System.arraycopy(fish, 0, out, 0, fish.length);
		System.arraycopy(ff, 0, out, fish.length, ff.length);
		return out;
	}

	// Night and day share the same fish here.
	public int[] get_field_fish_data_night(int field, int point, int bait, boolean matsuri) {
		return get_field_fish_data(field, point, bait, matsuri);
	}

	// The POINT row index for status[8] (field) and status[11] (point); the first row if unknown.
	public int get_where_point(int[] status) {
		for (int[] p : POINT) {
			// POINT's AREA column holds the field code and its NAME column holds the point code.
			// So the status field is compared with AREA, and the status area with NAME.
			if (p[Consts.TABLE_POINT_AREA] == status[Consts.TABLE_STATUS_FIELD] && p[Consts.TABLE_POINT_NAME] == status[Consts.TABLE_STATUS_AREA]) {
				// ID equals the row index, so point() can use the result directly.
				return p[Consts.TABLE_POINT_ID];
			}
		}
		// An unknown field and point give row 0.
		return 0;
	}

	private static int[] point(int id) {
		// An out-of-range id falls back to row 0 instead of throwing.
		return id >= 0 && id < POINT.length ? POINT[id] : POINT[0];
	}

	public int get_point_interval(int id) {
		return point(id)[Consts.TABLE_POINT_INTERVAL];
	}

	public int get_point_stock(int id) {
		return point(id)[Consts.TABLE_POINT_STOCK];
	}

	// The point's kui for the time of day: morning 4-9, day 10-17, night otherwise.
	public int get_point_kui_offset(int id) {
		// The hour comes from the device clock in the default time zone. 9:59 counts as morning,
		// 10:00 as day, and both 18:00 and 3:59 as night.
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		if (hour >= 4 && hour < 10) return point(id)[Consts.TABLE_POINT_MORNING];
		if (hour >= 10 && hour < 18) return point(id)[Consts.TABLE_POINT_DAY];
		return point(id)[Consts.TABLE_POINT_NIGHT];
	}

	public int[] set_kui(int[] status) {
		// This returns the shared POINT row itself, not a copy.
		return point(get_where_point(status));
	}
}
