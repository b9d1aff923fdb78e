/*
 * Defines only static values and no methods: string identifiers, integer codes for places, fish,
 * items, lures, skills and colours, and for each database table a table name, its column indexes
 * and its column count. Each TABLE_*_ index names one position in a row of that table, and each
 * COLUMN_COUNT is one more than the highest index used. Most fields are compile-time constants
 * that the compiler copies into every class that reads them, so changing a value means rebuilding
 * those classes too. The LURE column indexes are the exception: they are computed at class
 * initialization from the single mutable counter, nextIndex. Several code families reuse the same
 * numbers, so a bare int means something only next to the constant family it came from.
 */
package com.cybenex;

public class Consts {
	/**
	 * Each SKU constant holds a distinct lowercase string, and no two of the fifteen share a
	 * value.
	 */
	static final String SKU_FILLSTOMACH = "fill_stomach";
	static final String SKU_REMOVE_AD = "remove_ad";
	static final String SKU_PREMIUM = "premium_member";
	static final String SKU_PLATINUM = "platinum_member";
	static final String SKU_EX_LIVEWELL = "exlivewell01";
	static final String SKU_EX_TACKLEBOX = "ex_tacklebox01";
	static final String SKU_EX_STOMACH = "ex_stomach";
	static final String SKU_EX_ENE_SAVING = "energy_saving";
	static final String SKU_LP10 = "lp_10";
	static final String SKU_LP50 = "lp_50";
	static final String SKU_LP100 = "lp_100";
	static final String SKU_LP250 = "lp_250";
	static final String SKU_LP500 = "lp_500";
	static final String SKU_LP1000 = "lp_1000";
	static final String SKU_LP3000 = "lp_3000";
	
    // Google Analyticsプロパティ
	static final String GOOGLE_ANALYTICS_TRACKING_ID = "YOUR_GA_TRACKING_ID";

	// Tapjoy SDK
	public static final String TAPJOY_SDK_ID = "YOUR_TAPJOY_SDK_ID";
	
	// Tapjoy Placement
	static final String TAPJOY_PPE_FIRSTFISHING = "YOUR_TAPJOY_PLACEMENT_FIRSTFISHING";
	/**
	 * The placement strings are kept separate from the currency ID below, so each can be changed
	 * on its own.
	 */
	static final String TAPJOY_PPE_FIRSTFISH = "YOUR_TAPJOY_PLACEMENT_FIRSTFISH";
	static final String TAPJOY_PPE_FIRSTBATTLE = "YOUR_TAPJOY_PLACEMENT_FIRSTBATTLE";
	static final String TAPJOY_PPE_FIRSTFISH_ENG = "YOUR_TAPJOY_PLACEMENT_FIRSTFISH_ENG";
	
	// Tapjoy CurrencyId
	static final String TAPJOY_CURRENCY_ID_LP = "YOUR_TAPJOY_CURRENCY_ID";

	// 最大アクセス許可数
	static final int MAX_PERMISSIONS = 7;

	// 権限要求の種類
	static final int PERMISSION_READ_CONTACTS = 1;
	/**
	 * The three PERMISSION codes 1, 2 and 4 are separate bits, so any set of them fits in one int.
	 * Contacts plus phone state is 1 | 4 = 5, and all three together give 7, the value of
	 * MAX_PERMISSIONS. Test whether a code is in a set with (set & code) != 0, and give a new code
	 * the next free bit, 8.
	 */
	static final int PERMISSION_WRITE_EXTERNAL_STORAGE = 2;
	static final int PERMISSION_READ_PHONE_STATE = 4;

	/**
	 * The rig-check results use negative values for each missing part and a positive value for
	 * success, so a caller can test the sign alone. Each missing-part value is distinct, so the
	 * exact missing part can still be told apart.
	 */
	public static final int CHECK_RIG_LINE_NONE = -2;
	public static final int CHECK_RIG_ROD_NONE = -3;
	public static final int CHECK_RIG_REEL_NONE = -4;
	public static final int CHECK_RIG_LURE_NONE = -1;
	public static final int CHECK_RIG_LURE_OK = 1;

	/**
	 * 999999 lies above every point code in this class (the highest is 101910), so it can never be
	 * mistaken for a real point.
	 */
	public static final int POINT_ANYWHERE = 999999;
	
	// DBリンク用（アイテム）
	public static final int ITEM_CATEGORY_LURE = 1;
	/**
	 * Category codes 1 to 4 appear in the same order as the four inventory-limit columns of
	 * STATUS, 17 to 20, so the limit column for a category is 16 plus its code. For example, MISC
	 * is 3, which gives column 19.
	 */
	public static final int ITEM_CATEGORY_RODREEL = 2;
	public static final int ITEM_CATEGORY_MISC = 3;
	public static final int ITEM_CATEGORY_OTHER = 4;

	// DBリンク用（アイテム種別）
	public static final int LURE_KIND_PENCIL = 1000;
	/**
	 * Lure kinds are four-digit codes starting at 1000, and 1001 is not used. Because they start
	 * at 1000, they cannot be confused with the small ITEM_KIND codes 1 to 12.
	 */
	public static final int LURE_KIND_POPPER = 1002;
	public static final int LURE_KIND_SWISHER = 1003;
	public static final int LURE_KIND_FROG = 1004;
	public static final int LURE_KIND_BUZZ = 1005;
	public static final int LURE_KIND_NOISIY = 1006;
	public static final int LURE_KIND_JITTERBUG = 1007;
	public static final int LURE_KIND_CRANK = 1008;
	public static final int LURE_KIND_MINNOW = 1009;
	public static final int LURE_KIND_WARM = 1010;
	public static final int LURE_KIND_WSWISHER = 1011;
	public static final int LURE_KIND_SPB = 1012;
	
	// DBリンク用（アイテムタイプ）
	public static final int ITEM_TYPE_SHOP = 0;
	/**
	 * The item type is a two-value code: 0 for shop items and 1 for special ones.
	 */
	public static final int ITEM_TYPE_SPECIAL = 1;

	// レアリティ
	public static final int RARELITY_COMMON = 1;
	/**
	 * Rarity rises with its value from 1 to 5, so rarities can be compared with < and >.
	 */
	public static final int RARELITY_UNCOMMON = 2;
	public static final int RARELITY_RARE = 3;
	public static final int RARELITY_SRARE = 4;
	public static final int RARELITY_LEGEND = 5;
	
	// 内部コード
	// スキルコード
	static final int FS_HEADSHAKE = 1;
	/**
	 * The skill codes are the powers of two from 1 to 64, so a fish's skills can be combined into
	 * one int. For example, JUMP | HEAL = 2 | 32 = 34, and all seven skills together give 127.
	 * Check for a skill with (skills & FS_x) != 0, and give a new skill the next free bit, 128.
	 */
	static final int FS_JUMP = 2;
	static final int FS_TAILWALK = 4;
	static final int FS_LIGHTNING = 8;
	static final int FS_ROLLING = 16;
	static final int FS_HEAL = 32;
	static final int FS_GILLWASH = 64;
	
	// 釣り場ポイント
	public static final int POINT_ARAKO1 = 100001;
	/**
	 * Each point code is its field code plus a suffix from 01 upward. For example, FIELD_ARAKO is
	 * 100000, so ARAKO points are 100001 to 100004. Because suffixes start at 1, a point code
	 * never equals a field code.
	 */
	public static final int POINT_ARAKO2 = 100002;
	public static final int POINT_ARAKO3 = 100003;
	public static final int POINT_ARAKO4 = 100004;

	/**
	 * The HORI points use the 1002xx block, which belongs to FIELD_HORI (100200).
	 */
	public static final int POINT_HORI1 = 100201;
	public static final int POINT_HORI2 = 100202;
	public static final int POINT_HORI3 = 100203;

		
	/**
	 * The SHINBORI points sit in the 1001xx block even though they are declared after HORI. Only
	 * the numeric block matters, not the order of declaration.
	 */
	public static final int POINT_SHINBORI1 = 100101;
	public static final int POINT_SHINBORI2 = 100102;

	/**
	 * BIWAKO has eight points, 100401 to 100408, all inside the block of FIELD_BIWAKO (100400).
	 */
	public static final int POINT_BIWAKO1 = 100401;
	public static final int POINT_BIWAKO2 = 100402;
	public static final int POINT_BIWAKO3 = 100403;
	public static final int POINT_BIWAKO4 = 100404;
	public static final int POINT_BIWAKO5 = 100405;
	public static final int POINT_BIWAKO6 = 100406;
	public static final int POINT_BIWAKO7 = 100407;
	public static final int POINT_BIWAKO8 = 100408;

	/**
	 * SHONAI points run from 100301 to 100306, under FIELD_SHONAI (100300).
	 */
	public static final int POINT_SHONAI1 = 100301;
	public static final int POINT_SHONAI2 = 100302;
	public static final int POINT_SHONAI3 = 100303;
	public static final int POINT_SHONAI4 = 100304;
	public static final int POINT_SHONAI5 = 100305;
	public static final int POINT_SHONAI6 = 100306;

	/**
	 * These single-point fields each use suffix 01 of their own block: 1008xx, 1007xx and 1006xx.
	 */
	public static final int POINT_OHOTUK1 = 100801;
	public static final int POINT_KISO1 = 100701;
	public static final int POINT_NISHI1 = 100601;

	public static final int POINT_YAHAGI1 = 100501;
	public static final int POINT_SARUTA1 = 100901;

	/**
	 * GUAM's points use the 1018xx block of FIELD_GUAM (101800), which is declared later in the
	 * file. Field blocks do not follow declaration order.
	 */
	public static final int POINT_GUAM1 = 101801;
	public static final int POINT_GUAM2 = 101802;
	public static final int POINT_GUAM3 = 101803;
	public static final int POINT_GUAM4 = 101804;
	public static final int POINT_GUAM5 = 101805;

	public static final int POINT_TAKI1 = 101001;

	public static final int POINT_OOOKAEN1 = 101201;
	
	public static final int POINT_MEIJO1 = 101401;

	public static final int POINT_OHORI1 = 101501;
	public static final int POINT_OHORI2 = 101502;

	public static final int POINT_CHAOPRAYA1 = 101101;

	public static final int POINT_HAMANAKO1 = 101701;
	public static final int POINT_HAMANAKO2 = 101702;
	public static final int POINT_HAMANAKO3 = 101703;

	public static final int POINT_PENGHU1 = 101601;
	public static final int POINT_PENGHU2 = 101602;
	public static final int POINT_PENGHU3 = 101603;
	public static final int POINT_PENGHU4 = 101604;
	public static final int POINT_PENGHU5 = 101605;

	/**
	 * NAGOYA points belong to FIELD_NAGOYA_PORT (101900). Since a suffix has only two digits, one
	 * field can hold at most 99 points before its codes would run into the next field's block.
	 */
	public static final int POINT_NAGOYA1 = 101901;
	public static final int POINT_NAGOYA2 = 101902;
	public static final int POINT_NAGOYA3 = 101903;
	public static final int POINT_NAGOYA4 = 101904;
	public static final int POINT_NAGOYA5 = 101905;
	public static final int POINT_NAGOYA6 = 101906;
	public static final int POINT_NAGOYA7 = 101907;
	public static final int POINT_NAGOYA8 = 101908;
	public static final int POINT_NAGOYA9 = 101909;
	/**
	 * NAGOYA10 is 101910: the suffix is the decimal value 10, not a third digit.
	 */
	public static final int POINT_NAGOYA10 = 101910;	
	
	
	// 内部コード（釣果）
	// フィールドコード
	public static final int FIELD_SHINBORI = 100100;
	/**
	 * Field codes are multiples of 100 from 100000 to 101900. To get a point's field, drop the
	 * point's last two digits: for example, 101905 / 100 * 100 = 101900, which is NAGOYA_PORT.
	 * FIELD_KINDAN (101300) is the only field with no point constants in this class.
	 */
	public static final int FIELD_ARAKO = 100000;
	public static final int FIELD_HORI = 100200;
	public static final int FIELD_SHONAI = 100300;
	public static final int FIELD_BIWAKO = 100400;
	public static final int FIELD_YAHAGI = 100500;
	public static final int FIELD_NISHI = 100600;
	public static final int FIELD_KISO = 100700;
	public static final int FIELD_OHOTUK = 100800;
	public static final int FIELD_SARUTA = 100900;

	/**
	 * FIELD_ARAKO (100000) and FIELD_SHINBORI (100100) have the same values as the lure IDs
	 * ITEM_LURE_100_pen and ITEM_LURE_db_pen1. Field codes must therefore be kept apart from item
	 * IDs.
	 */
	public static final int FIELD_TAKI = 101000;
	public static final int FIELD_OOOKAEN = 101200;
	public static final int FIELD_KINDAN = 101300;
	public static final int FIELD_MEIJO = 101400;
	public static final int FIELD_OHORI = 101500;
	public static final int FIELD_CHAOPRAYA = 101100;
	public static final int FIELD_HAMANAKO = 101700;
	public static final int FIELD_PENGHU = 101600;
	public static final int FIELD_GUAM = 101800;
	public static final int FIELD_NAGOYA_PORT = 101900;

	// 魚種コード
	public static final int FISH_BASS = 100001;
	/**
	 * Fish codes run in order from 100001 to 100053. They overlap with point codes and lure IDs:
	 * FISH_BASS, POINT_ARAKO1 and ITEM_LURE_100_pop are all 100001. Store each family in its own
	 * column or variable, never in a shared one.
	 */
	public static final int FISH_SMALLMOUTHBASS = 100002;
	public static final int FISH_GILL = 100003;
	public static final int FISH_CATFISH = 100004;
	public static final int FISH_SNAKEHEAD = 100005;
	public static final int FISH_UNAGI = 100006;
	public static final int FISH_CARPE = 100007;
	public static final int FISH_FUNA = 100008;

	public static final int FISH_HERABUNA = 100009;
	public static final int FISH_NIGOI = 100010;
	public static final int FISH_SOUGYO = 100011;
	public static final int FISH_HASU = 100012;
	public static final int FISH_MOROKO = 100013;
	public static final int FISH_UGUI = 100014;
	public static final int FISH_TERAPIA = 100015;

	public static final int FISH_HAZE = 100016;
	public static final int FISH_BORA = 100017;
	public static final int FISH_NIJIMASU = 100018;
	public static final int FISH_SEABASS = 100019;
	public static final int FISH_CRAWFISH = 100020;

	public static final int FISH_SUPPON = 100021;
	public static final int FISH_KUSAGAME = 100022;
	public static final int FISH_USHIGAERU = 100023;
	public static final int FISH_OOSANSHOUUO = 100024;

	public static final int FISH_NUSHI = 100025;
	public static final int FISH_GAR = 100026;
	public static final int FISH_TIGERSHOVEL = 100027;
	public static final int FISH_SATSUKIMASU = 100028;
	public static final int FISH_AMAGO = 100029;
	public static final int FISH_ABURAHAYA = 100030;

	public static final int FISH_IWANA = 100031;
	public static final int FISH_ITO = 100032;
	public static final int FISH_SOFT = 100033;
	public static final int FISH_REDCARPE = 100034;
	public static final int FISH_GOLDFISH = 100035;
	public static final int FISH_TANAGO = 100036;
	public static final int FISH_DOJOU = 100037;

	public static final int FISH_TOMAN = 100038;
	public static final int FISH_MEKONGGIANTCATFISH = 100039;
	public static final int FISH_SUTCHICATFISH = 100040;
	public static final int FISH_GNUSHI = 100041;
	public static final int FISH_OIKAWA = 100042;
	public static final int FISH_BIWAKOOONAMAZU = 100043;

	public static final int FISH_AORIIKA = 100044;
	public static final int FISH_KIBIRE = 100045;

	public static final int FISH_TINU = 100046;
	public static final int FISH_DATSU = 100047;
	public static final int FISH_HAMAFUEDAI = 100048;
	public static final int FISH_KANMONHATA = 100049;

	/**
	 * To add a fish, use the next unused number after 100053, so the run of fish codes stays
	 * unbroken.
	 */
	public static final int FISH_GT = 100050;
	public static final int FISH_BARRACUDA = 100051;
	public static final int FISH_ESO = 100052;
	public static final int FISH_SEA_NUSHI = 100053;

			
	// カラー種別
	public static final int LC_COUNT = 7;
	/**
	 * Colour kinds run from 1 to 7, and LC_COUNT equals the highest one. Zero is not a colour
	 * kind, so a table indexed directly by kind needs LC_COUNT + 1 slots.
	 */
	public static final int LC_AYU = 1;
	public static final int LC_WAKASAGI = 2;
	public static final int LC_MOROKO = 3;
	public static final int LC_CHART = 4;
	public static final int LC_NIGHT = 5;
	public static final int LC_RED = 6;
	public static final int LC_GLOW = 7;
	
	public static final int MATSURI_NUSHI = 100;

	// カラー種別ごとのRGB値
	public static final int LC_AYU_R = 131;
	/**
	 * Each colour kind has its own R, G and B values, and every one of them is within 0 to 255,
	 * the range of an 8-bit colour channel.
	 */
	public static final int LC_AYU_G = 186;
	public static final int LC_AYU_B = 73;
	public static final int LC_WAKASAGI_R = 120;;
	public static final int LC_WAKASAGI_G = 64;;
	public static final int LC_WAKASAGI_B = 177;;
	public static final int LC_MOROKO_R = 33;
	public static final int LC_MOROKO_G = 121;
	public static final int LC_MOROKO_B = 118;
	public static final int LC_CHART_R = 252;
	public static final int LC_CHART_G = 255;
	public static final int LC_CHART_B = 0;
	/**
	 * NIGHT is 0, 0, 50, which is nearly black with only a little blue.
	 */
	public static final int LC_NIGHT_R = 0;
	public static final int LC_NIGHT_G = 0;
	public static final int LC_NIGHT_B = 50;
	public static final int LC_RED_R = 240;
	public static final int LC_RED_G = 0;
	public static final int LC_RED_B = 0;
	public static final int LC_GLOW_R = 175;
	public static final int LC_GLOW_G = 255;
	public static final int LC_GLOW_B = 196;

	public static final int JSON_MATSURI_TYPE = 0;
	/**
	 * The MATSURI indices are positions 0 to 5 in one record, and the column count of 6 is the
	 * last index plus one. A new field goes at index 6, and the count then moves to 7.
	 */
	public static final int JSON_MATSURI_START = 1;
	public static final int JSON_MATSURI_END = 2;
	public static final int JSON_MATSURI_FIELD = 3;
	public static final int JSON_MATSURI_POINT = 4;
	public static final int JSON_MATSURI_DAY = 5;
	public static final int JSON_MATSURI_COLUMN_COUNT = 6;
	
	// 大会の開催
	public static final int JSON_TAIKAI_TAIKAI_NAME = 0;
	/**
	 * Each TAIKAI record has 14 positions, 0 to 13. The reward fields fill 7 to 12: the ID, then
	 * rewards for 1st, 2nd and 3rd, 4th to 10th, and participation.
	 */
	public static final int JSON_TAIKAI_START = 1;
	public static final int JSON_TAIKAI_END = 2;
	public static final int JSON_TAIKAI_TARGET = 3;
	public static final int JSON_TAIKAI_LIMIT = 4;
	public static final int JSON_TAIKAI_AREA = 5;
	public static final int JSON_TAIKAI_FIELD = 6;
	public static final int JSON_TAIKAI_REWARD_ID = 7;
	public static final int JSON_TAIKAI_REWARD_1ST = 8;
	public static final int JSON_TAIKAI_REWARD_2ND = 9;
	public static final int JSON_TAIKAI_REWARD_3RD = 10;
	public static final int JSON_TAIKAI_REWARD_4_10TH = 11;
	public static final int JSON_TAIKAI_REWARD_PARTICIPATION = 12;
	public static final int JSON_TAIKAI_OPEN = 13;
	public static final int JSON_TAIKAI_COLUMN_COUNT = 14;
	
	// 大会の成績
	public static final int JSON_TAIKAI_PERSONAL_STATUS_RANING = 0;
	/**
	 * A personal status record holds a ranking at 0, five separate scores at 1 to 5, their sum at
	 * 6 and a limit at 7, which makes 8 positions.
	 */
	public static final int JSON_TAIKAI_PERSONAL_STATUS_SCORE_1 = 1;
	public static final int JSON_TAIKAI_PERSONAL_STATUS_SCORE_2 = 2;
	public static final int JSON_TAIKAI_PERSONAL_STATUS_SCORE_3 = 3;
	public static final int JSON_TAIKAI_PERSONAL_STATUS_SCORE_4 = 4;
	public static final int JSON_TAIKAI_PERSONAL_STATUS_SCORE_5 = 5;
	public static final int JSON_TAIKAI_PERSONAL_STATUS_SCORE_SUM = 6;
	public static final int JSON_TAIKAI_PERSONAL_STATUS_LIMIT = 7;
	public static final int JSON_TAIKAI_PERSONAL_STATUS_COLUMN_COUNT = 8;
	
	
	// DB
	/* ITEM */
	// テーブル名
	static final String TABLE_ITEM_TABLENAME = "ITEM";
	// カラム数
	static final int TABLE_ITEM_COLUMN_COUNT = 24;
	// テーブル参照変数
	static final int TABLE_ITEM_ID = 0;
	/**
	 * KIND (3) is declared before CATEGORY (2), so the declaration order does not match the column
	 * order. Every index from 0 to 23 is used exactly once, which gives the column count of 24.
	 */
	static final int TABLE_ITEM_ITEM_ID = 1;
	static final int TABLE_ITEM_KIND = 3;
	static final int TABLE_ITEM_CATEGORY = 2;
	static final int TABLE_ITEM_NAME = 4;
	static final int TABLE_ITEM_IMAGE = 5;
	static final int TABLE_ITEM_LENGTH = 6;
	static final int TABLE_ITEM_WAIGHT = 7;
	static final int TABLE_ITEM_MANUFACTURE = 8;
	static final int TABLE_ITEM_DISCRIPTION = 9;
	static final int TABLE_ITEM_REQLV = 10;
	static final int TABLE_ITEM_SPEC = 11;
	static final int TABLE_ITEM_DURABILITY = 12;
	static final int TABLE_ITEM_SLIDE = 13;
	static final int TABLE_ITEM_DOGWALK = 14;
	static final int TABLE_ITEM_SPLASH = 15;
	static final int TABLE_ITEM_SPLASH_PARA = 16;
	static final int TABLE_ITEM_DISTANCE = 17;
	static final int TABLE_ITEM_HOOK = 18;
	static final int TABLE_ITEM_PRICE = 19;
	/**
	 * In ITEM the colour columns are in red, green, blue order at 20 to 22. INVENTORY and LURE use
	 * red, blue, green instead, so colour indices cannot be copied from one table to another.
	 */
	static final int TABLE_ITEM_COLOR_RED = 20;
	static final int TABLE_ITEM_COLOR_GREEN = 21;
	static final int TABLE_ITEM_COLOR_BLUE = 22;
	static final int TABLE_ITEM_SPECIAL = 23;

	/* FIELDFISH */
	// テーブル名
	static final String TABLE_FIELDFISH_TABLENAME = "FIELDFISH";
	// カラム数
	static final int TABLE_FIELDFISH_COLUMN_COUNT = 7;
	// テーブル参照変数
	static final int TABLE_FIELDFISH_ID = 0;
	/**
	 * FIELDFISH uses indexes 0 to 6, each once, which matches its count of 7.
	 */
	static final int TABLE_FIELDFISH_NAME = 1;
	static final int TABLE_FIELDFISH_MINSIZE = 2;
	static final int TABLE_FIELDFISH_MAXSIZE = 3;
	static final int TABLE_FIELDFISH_LIVEIN = 4;
	static final int TABLE_FIELDFISH_POINT = 5;
	static final int TABLE_FIELDFISH_RATE = 6;

	/* FISH */
	// テーブル名
	static final String TABLE_FISH_TABLENAME = "FISH";
	// カラム数
	static final int TABLE_FISH_COLUMN_COUNT = 11;
	// テーブル参照変数
	static final int TABLE_FISH_ID = 0;
	/**
	 * FISH uses indexes 0 to 10 in declaration order, which matches its count of 11.
	 */
	static final int TABLE_FISH_KIND = 1;
	static final int TABLE_FISH_SIZE_MIN = 2;
	static final int TABLE_FISH_SIZE_MAX = 3;
	static final int TABLE_FISH_WEIGHT = 4;
	static final int TABLE_FISH_PRICE = 5;
	static final int TABLE_FISH_POWER = 6;
	static final int TABLE_FISH_TASTE = 7;
	static final int TABLE_FISH_BAIT = 8;
	static final int TABLE_FISH_IMAGE = 9;
	static final int TABLE_FISH_SKILL = 10;

	/* INVENTORY */
	// テーブル名
	static final String TABLE_INVENTORY_TABLENAME = "INVENTORY";
	// カラム数
	static final int TABLE_INVENTORY_COLUMN_COUNT = 13;
	// テーブル参照変数
	static final int TABLE_INVENTORY_ID = 0;
	/**
	 * INVENTORY uses indexes 0 to 12 in order, which matches its count of 13.
	 */
	static final int TABLE_INVENTORY_ITEM_ID = 1;
	static final int TABLE_INVENTORY_CATEGORY = 2;
	static final int TABLE_INVENTORY_KIND = 3;
	static final int TABLE_INVENTORY_QUANTITY = 4;
	static final int TABLE_INVENTORY_DURABILITY = 5;
	static final int TABLE_INVENTORY_PLUS = 6;
	static final int TABLE_INVENTORY_EQUIP = 7;
	static final int TABLE_INVENTORY_EXPIRE = 8;
	static final int TABLE_INVENTORY_RARE = 9;
	static final int TABLE_INVENTORY_COLOR_RED = 10;
	/**
	 * Blue (11) comes before green (12) here, which differs from ITEM.
	 */
	static final int TABLE_INVENTORY_COLOR_BLUE = 11;
	static final int TABLE_INVENTORY_COLOR_GREEN = 12;

	/* LIVEWELL */
	// テーブル名
	static final String TABLE_LIVEWELL_TABLENAME = "LIVEWELL";
	// カラム数
	static final int TABLE_LIVEWELL_COLUMN_COUNT = 5;
	// テーブル参照変数
	static final int TABLE_LIVEWELL_ID = 0;
	/**
	 * LIVEWELL uses indexes 0 to 4, matching its count of 5.
	 */
	static final int TABLE_LIVEWELL_CHAR_ID = 1;
	static final int TABLE_LIVEWELL_FISHKIND = 2;
	static final int TABLE_LIVEWELL_FISHSIZE = 3;
	static final int TABLE_LIVEWELL_FISHWEIGHT = 4;

	/* NUSHI */
	// テーブル名
	static final String TABLE_NUSHI_TABLENAME = "NUSHI";
	// カラム数
	static final int TABLE_NUSHI_COLUMN_COUNT = 3;
	// テーブル参照変数
	static final int TABLE_NUSHI_ID = 0;
	/**
	 * NUSHI uses three columns: an ID, a point ID and a count.
	 */
	static final int TABLE_NUSHI_POINT_ID = 1;
	static final int TABLE_NUSHI_COUNT = 2;

	/* POINT */
	// テーブル名
	static final String TABLE_POINT_TABLENAME = "POINT";
	// カラム数
	static final int TABLE_POINT_COLUMN_COUNT = 19;
	// テーブル参照変数
	static final int TABLE_POINT_ID = 0;
	/**
	 * POINT uses indexes 0 to 18 in declaration order, matching its count of 19.
	 */
	static final int TABLE_POINT_AREA = 1;
	static final int TABLE_POINT_NAME = 2;
	static final int TABLE_POINT_LATITUDE = 3;
	static final int TABLE_POINT_LONGITUDE = 4;
	static final int TABLE_POINT_FISH_PICT = 5;
	static final int TABLE_POINT_GYOEI = 6;
	static final int TABLE_POINT_MORNING = 7;
	static final int TABLE_POINT_DAY = 8;
	static final int TABLE_POINT_NIGHT = 9;
	static final int TABLE_POINT_SIZE = 10;
	static final int TABLE_POINT_DESCRIPTION = 11;
	static final int TABLE_POINT_POINT_PICT = 12;
	static final int TABLE_POINT_POINT_PICT_B = 13;
	static final int TABLE_POINT_POINT_PICT_W = 14;
	static final int TABLE_POINT_INTERVAL = 15;
	static final int TABLE_POINT_STOCK = 16;
	static final int TABLE_POINT_NUSHICOUNT = 17;
	static final int TABLE_POINT_HORIZON = 18;

	/* SKILL */
	// テーブル名
	static final String TABLE_SKILL_TABLENAME = "SKILL";
	// カラム数
	static final int TABLE_SKILL_COLUMN_COUNT = 4;
	// テーブル参照変数	
	static final int TABLE_SKILL_ID = 0;
	/**
	 * SKILL uses indexes 0 to 3, matching its count of 4.
	 */
	static final int TABLE_SKILL_ITEM_ID = 1;
	static final int TABLE_SKILL_LV = 2;
	static final int TABLE_SKILL_EXP = 3;


	/* LURE */
	// テーブル名
	static final String TABLE_LURE_TABLENAME = "LURE";
	// カラム数
	public static final int TABLE_LURE_COUNT = 18;
	/**
	 * TABLE_LURE_ID and TABLE_LURE_LURE_ID both point to column 0, which is the only index shared
	 * by two names in this class.
	 */
	static final int TABLE_LURE_ID = 0;
	static final int TABLE_LURE_LURE_ID = 0;
	/**
	 * Static fields are initialized from top to bottom, and each nextIndex++ returns the current
	 * value before adding one. So KIND becomes 1, NAME 2, and so on through SPECIAL at 17. To
	 * insert a column, add a line where it belongs: every later index moves up by one
	 * automatically.
	 */
	static int nextIndex = 1;
	/**
	 * These indexes are built from a non-constant expression, so they are not compile-time
	 * constants. They cannot be used as switch case labels, and their values are read at run time
	 * rather than copied in. Later changes to nextIndex do not affect them once the class is
	 * initialized.
	 */
	static final int TABLE_LURE_KIND = nextIndex++;
	static final int TABLE_LURE_NAME = nextIndex++;
	static final int TABLE_LURE_IMAGE = nextIndex++;
	static final int TABLE_LURE_MANUFACTURE = nextIndex++;
	static final int TABLE_LURE_DISCRIPTION = nextIndex++;
	static final int TABLE_LURE_REQLV = nextIndex++;
	static final int TABLE_LURE_SLIDE = nextIndex++;
	static final int TABLE_LURE_DOGWALK = nextIndex++;
	static final int TABLE_LURE_SPLASH = nextIndex++;
	static final int TABLE_LURE_SPLASH_PARA = nextIndex++;
	static final int TABLE_LURE_DISTANCE = nextIndex++;
	static final int TABLE_LURE_HOOK = nextIndex++;
	static final int TABLE_LURE_PRICE = nextIndex++;
	/**
	 * The colour columns land at red 14, blue 15 and green 16, the same red, blue, green order as
	 * INVENTORY.
	 */
	static final int TABLE_LURE_COLOR_RED = nextIndex++;
	static final int TABLE_LURE_COLOR_BLUE = nextIndex++;
	static final int TABLE_LURE_COLOR_GREEN = nextIndex++;
	static final int TABLE_LURE_SPECIAL = nextIndex++;

	// カラム数
	static final int TABLE_LURE_COLUMN_COUNT = nextIndex++;

	
	/* LURE定義 */
	static final int ITEM_LURE_100_pen = 100000;
	/**
	 * Lure IDs are grouped in blocks of 100 by their name prefix: 1000xx, 1001xx, up to 1009xx,
	 * with the nushi lures in 1010xx. A new lure in a series takes the next free number in that
	 * series' block.
	 */
	static final int ITEM_LURE_100_pop = 100001;
	static final int ITEM_LURE_100_swish = 100002;

	static final int ITEM_LURE_db_pen1 = 100100;
	static final int ITEM_LURE_db_pen2 = 100101;
	static final int ITEM_LURE_db_pop = 100102;
	static final int ITEM_LURE_db_swish = 100103;

	static final int ITEM_LURE_ys_pen = 100201;
	static final int ITEM_LURE_ys_pop = 100202;
	
	static final int ITEM_LURE_lg_pen = 100301;
	static final int ITEM_LURE_lg_pop = 100302;
	static final int ITEM_LURE_lg_spb = 100303;
	static final int ITEM_LURE_lg_frog = 100304;
	static final int ITEM_LURE_lg_mn = 100305;

	/**
	 * The nushi lures (1010xx) are declared before the tn block (1004xx), but their IDs fall
	 * later. Only the numeric block matters.
	 */
	static final int ITEM_LURE_nushi_pen = 101000;
	static final int ITEM_LURE_nushi_pop = 101001;
	static final int ITEM_LURE_nushi_swish = 101002;
	static final int ITEM_LURE_nushi_pen2 = 101003;

	static final int ITEM_LURE_tn_pen = 100401;
	static final int ITEM_LURE_tn_pop = 100402;
	static final int ITEM_LURE_tn_swish = 100403;
	static final int ITEM_LURE_tn_warm = 100404;
	static final int ITEM_LURE_tn_jitabug = 100405;
	static final int ITEM_LURE_tn_noisy = 100406;
	static final int ITEM_LURE_tn_spb = 100407;
	static final int ITEM_LURE_tn_frog = 100408;
	static final int ITEM_LURE_tn_mn = 100409;

	static final int ITEM_LURE_lm_frog = 100500;
	static final int ITEM_LURE_lm_spb = 100501;
	static final int ITEM_LURE_lm_warm = 100502;

	static final int ITEM_LURE_pk_pen1 = 100700;
	static final int ITEM_LURE_pk_pen2 = 100701;
	static final int ITEM_LURE_pk_pop = 100702;
	static final int ITEM_LURE_pk_swish = 100703;

	static final int ITEM_LURE_ds_pen1 = 100800;
	static final int ITEM_LURE_ds_pen2 = 100801;
	static final int ITEM_LURE_ds_frog = 100802;

	static final int ITEM_LURE_td_pen = 100900;
	static final int ITEM_LURE_td_pop = 100901;

	static final int ITEM_LURE_bm_pencil = 100600;
	static final int ITEM_LURE_bm_crank = 100601;

	/* ROD */
	static final int ITEM_ROD_BIGENNER = 300000;
	/**
	 * Rod IDs run in order from 300000 to 300012, so the next rod would be 300013.
	 */
	static final int ITEM_ROD_CARBON = 300001;
	static final int ITEM_ROD_TN60MR = 300002;
	static final int ITEM_ROD_TN60MHF = 300003;
	static final int ITEM_ROD_TN70HR = 300004;
	static final int ITEM_ROD_TN86MR = 300005;
	static final int ITEM_ROD_JIGING = 300006;
	static final int ITEM_ROD_SENNINM = 300007;
	static final int ITEM_ROD_SENNINMH = 300008;
	static final int ITEM_ROD_NUSHI = 300009;
	static final int ITEM_ROD_MONSTER = 300010;
	static final int ITEM_ROD_IKA = 300011;
	static final int ITEM_ROD_ANCIENT = 300012;

	/* REEL */
	static final int ITEM_REEL_BIGENNER = 200000;
	/**
	 * Reel IDs use the 2000xx range, from 200000 to 200005.
	 */
	static final int ITEM_REEL_MIDDLE = 200001;
	static final int ITEM_REEL_HISPEC = 200002;
	static final int ITEM_REEL_DC = 200003;
	static final int ITEM_REEL_OPARTS = 200004;
	static final int ITEM_REEL_SENNIN = 200005;

	/* LINE */
	static final int ITEM_LINE_BIGENNER6 = 400000;
	/**
	 * Line IDs use the 4xxxxx range, with the hundreds digit marking the family: 4000xx, 4001xx,
	 * 4002xx and 4003xx, with the last one running to 400307. TUNAWIRE starts its own 4004xx
	 * block.
	 */
	static final int ITEM_LINE_BIGENNER10 = 400001;
	static final int ITEM_LINE_BIGENNER16 = 400002;
	static final int ITEM_LINE_NYLON6 = 400101;
	static final int ITEM_LINE_NYLON10 = 400102;
	static final int ITEM_LINE_NYLON16 = 400103;
	static final int ITEM_LINE_FLORO6 = 400201;
	static final int ITEM_LINE_FLORO10 = 400202;
	static final int ITEM_LINE_FLORO16 = 400203;
	static final int ITEM_LINE_PE6 = 400301;
	static final int ITEM_LINE_PE10 = 400302;
	static final int ITEM_LINE_PE16 = 400303;
	static final int ITEM_LINE_PE30 = 400304;
	static final int ITEM_LINE_PE50 = 400305;
	static final int ITEM_LINE_PE80 = 400306;
	static final int ITEM_LINE_PE120 = 400307;
	static final int ITEM_LINE_TUNAWIRE = 400400;

	/* HOOK */
	static final int ITEM_HOOK_BIGENNER = 500000;
	/**
	 * Hook IDs run from 500000 to 500005.
	 */
	static final int ITEM_HOOK_SINGLE = 500001;
	static final int ITEM_HOOK_DOUBLE = 500002;
	static final int ITEM_HOOK_TRIPLE = 500003;
	static final int ITEM_HOOK_EX_TRIPLE = 500004;
	static final int ITEM_HOOK_EXX_TRIPLE = 500005;

	/* OTHER */
	static final int ITEM_OTHER_LIGHT_0 = 600000;
	/**
	 * IDs in the OTHER group run in order from 600000 to 600013.
	 */
	static final int ITEM_OTHER_LIGHT_1 = 600001;
	static final int ITEM_OTHER_LIGHT_2 = 600002;
	static final int ITEM_OTHER_LIGHT_3 = 600003;
	static final int ITEM_OTHER_COLI_1 = 600004;
	static final int ITEM_OTHER_COLI_2 = 600005;
	static final int ITEM_OTHER_COLI_3 = 600006;
	static final int ITEM_OTHER_GOD = 600007;
	static final int ITEM_OTHER_OFUKURO1 = 600008;
	static final int ITEM_OTHER_OFUKURO2 = 600009;
	static final int ITEM_OTHER_OFUKURO3 = 600010;
	static final int ITEM_OTHER_REPAIR1 = 600011;
	static final int ITEM_OTHER_REPAIR2 = 600012;
	static final int ITEM_OTHER_REPAIR3 = 600013;
	
	/* MISC */
	static final int ITEM_HOOK_USED = 599999;
	/**
	 * ITEM_HOOK_USED (599999) is at the top of the 5xxxxx hook range, just below the first OTHER
	 * ID. Books use 7000xx and foods 8000xx, so the leading digit of an item ID shows its group.
	 */
	static final int ITEM_FOOD_KATSU = 800000;
	static final int ITEM_FOOD_ICE = 800001;
	static final int ITEM_FOOD_TANKUSHI = 800002;
	static final int ITEM_BOOK_RAMEN = 700000;
	static final int ITEM_BOOK_SUSHI = 700001;
	static final int ITEM_BOOK_GOKUI1 = 700002;
	static final int ITEM_BOOK_GOKUI2 = 700003;
	static final int ITEM_BOOK_GOKUI3 = 700004;

	/* ITEM KIND */
	public static final int ITEM_KIND_LURE = 1;
	/**
	 * Item kind codes 6 to 8 are not used, and LIGHT (9) comes before OTHER (10) in value even
	 * though it is declared after it.
	 */
	public static final int ITEM_KIND_ROD = 2;
	public static final int ITEM_KIND_REEL = 3;
	public static final int ITEM_KIND_LINE = 4;
	public static final int ITEM_KIND_HOOK = 5;
	public static final int ITEM_KIND_OTHER = 10;
	public static final int ITEM_KIND_LIGHT = 9;
	public static final int ITEM_KIND_BOOK = 11;
	public static final int ITEM_KIND_FOOD = 12;
	
	/* HISTORY */
	// テーブル名
	static final String TABLE_HISTORY_TABLENAME = "HISTORY";
	// カラム数
	static final int TABLE_HISTORY_COLUMN_COUNT = 6;
	// テーブル参照変数
	static final int TABLE_HISTORY_ID = 0;
	/**
	 * HISTORY uses indexes 0 to 5, matching its count of 6.
	 */
	static final int TABLE_HISTORY_FIELD = 1;
	static final int TABLE_HISTORY_AREA = 2;
	static final int TABLE_HISTORY_DATE = 3;
	static final int TABLE_HISTORY_TIME = 4;
	static final int TABLE_HISTORY_KIND = 5;

	/* DAILY_REWARD */
	// テーブル名
	static final String TABLE_DAILY_REWARD_TABLENAME = "DAILY_REWARD";
	// カラム数
	static final int TABLE_DAILY_REWARD_COLUMN_COUNT = 3;
	// テーブル参照変数
	static final int TABLE_DAILY_REWARD_ID = 0;
	/**
	 * DAILY_REWARD uses indexes 0 to 2, matching its count of 3.
	 */
	static final int TABLE_DAILY_REWARD_DAY = 1;
	static final int TABLE_DAILY_REWARD_DATE = 2;

	/* BILLING */
	// テーブル名
	static final String TABLE_BILLING_TABLENAME = "BILLING";
	// カラム数
	static final int TABLE_BILLING_COLUMN_COUNT = 4;
	// テーブル参照変数
	static final int TABLE_BILLING_ID = 0;
	/**
	 * BILLING uses indexes 0 to 3, matching its count of 4.
	 */
	static final int TABLE_BILLING_SERVICE_ID = 1;
	static final int TABLE_BILLING_BILLING = 2;
	static final int TABLE_BILLING_DATE = 3;
	
	
	/* STATUS */
	static final String TABLE_STATUS_TABLENAME = "STATUS";
	static final int TABLE_STATUS_COLUMN_COUNT = 21;
	/**
	 * STATUS indexes are declared out of order: ROD (5) after LINE (6), and PLAYING (10) and LEVEL
	 * (9) after FLAG (16). Checked one by one, every index from 0 to 20 appears exactly once,
	 * which gives the count of 21.
	 */
	static final int TABLE_STATUS_ID = 0;
	static final int TABLE_STATUS_NAME = 1;
	static final int TABLE_STATUS_POWER = 2;
	static final int TABLE_STATUS_POWER_MAX = 3;
	static final int TABLE_STATUS_MONEY = 4;
	static final int TABLE_STATUS_LINE = 6;
	static final int TABLE_STATUS_ROD = 5;
	static final int TABLE_STATUS_BAIT = 7;
	static final int TABLE_STATUS_FIELD = 8;
	static final int TABLE_STATUS_AREA = 11;
	static final int TABLE_STATUS_NUSHIP = 12;
	static final int TABLE_STATUS_HUNGRY = 13;
	static final int TABLE_STATUS_NUSHICOUNT = 14;
	static final int TABLE_STATUS_NUSHIPOOL = 15;
	static final int TABLE_STATUS_FLAG = 16;
	static final int TABLE_STATUS_PLAYING = 10;
	static final int TABLE_STATUS_LEVEL = 9;
	/**
	 * The four inventory-limit columns 17 to 20 follow the ITEM_CATEGORY order, from LURE (1)
	 * through OTHER (4).
	 */
	static final int TABLE_STATUS_INVENTORY_MAX_LURE = 17;
	static final int TABLE_STATUS_INVENTORY_MAX_RODREEL = 18;
	static final int TABLE_STATUS_INVENTORY_MAX_MISC = 19;
	static final int TABLE_STATUS_INVENTORY_MAX_OTHER = 20;

	/* DROP_ITEM */
	static final String TABLE_DROP_ITEM_TABLENAME = "DROP_ITEM";
	static final int TABLE_DROP_ITEM_COLUMN_COUNT = 5;
	/**
	 * DROP_ITEM uses indexes 0 to 4, matching its count of 5.
	 */
	static final int TABLE_DROP_ITEM_ID = 0;
	static final int TABLE_DROP_ITEM_POINT_NAME = 1;
	static final int TABLE_DROP_ITEM_FISH_ID = 2;
	static final int TABLE_DROP_ITEM_ITEM_ID = 3;
	static final int TABLE_DROP_ITEM_RATE = 4;
	
	/* FIELD */
	static final String TABLE_FIELD_TABLENAME = "FIELD";
	static final int TABLE_FIELD_COLUMN_COUNT = 7;
	/**
	 * FIELD uses indexes 0 to 6, matching its count of 7.
	 */
	static final int TABLE_FIELD_ID = 0;
	static final int TABLE_FIELD_NAME = 1;
	static final int TABLE_FIELD_KIND = 2;
	static final int TABLE_FIELD_PRICE = 3;
	static final int TABLE_FIELD_LEVEL = 4;
	static final int TABLE_FIELD_KUI = 5;
	static final int TABLE_FIELD_DISCRIPTION = 6;


	/* ZUKAN */
	static final String TABLE_ZUKAN_TABLENAME = "ZUKAN";
	static final int TABLE_ZUKAN_COLUMN_COUNT = 9;
	/**
	 * ZUKAN uses indexes 0 to 8, matching its count of 9.
	 */
	static final int TABLE_ZUKAN_ID = 0;
	static final int TABLE_ZUKAN_FISHID = 1;
	static final int TABLE_ZUKAN_FISHKIND = 2;
	static final int TABLE_ZUKAN_MAXSIZE = 3;
	static final int TABLE_ZUKAN_MAXWEIGHT = 4;
	static final int TABLE_ZUKAN_FIELD = 5;
	static final int TABLE_ZUKAN_POINT = 6;
	static final int TABLE_ZUKAN_BAIT = 7;
	static final int TABLE_ZUKAN_DATE = 8;
}
