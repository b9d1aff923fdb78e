/*
 * Keeps a fishing game's saved state in one encrypted SQLCipher database: the player's STATUS row,
 * the INVENTORY of gear, caught fish in LIVEWELL, a capped catch HISTORY, best-catch records in
 * ZUKAN, SKILL progress, per-point NUSHI counters, BILLING flags and a DAILY_BONUS login log.
 * getInstance must run first, because it sets the database path, loads the SQLCipher native
 * libraries and creates the one helper instance that every data method opens the database through.
 * Each data method opens a handle with the key from getDB_PASSWORD, stores it in the shared static
 * mDB, does its work (mostly inside a transaction) and closes it again before returning. Rows are
 * read by column position, so the column order in the CREATE statements is what the readers depend
 * on.
 */
package com.cybenex;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import net.sqlcipher.SQLException;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;
import net.sqlcipher.database.SQLiteOpenHelper;

public class DBHelper_fish extends SQLiteOpenHelper{

	/**
	 * File name given to the open helper; getInstance turns it into DB_PATH with getDatabasePath.
	 */
	static String DB_NAME = "statusOM";

	private static String DB_NAME_ASSET = "statusOM";
	/**
	 * Absolute path used only by openDB_R and openDB_W; it stays empty until getInstance has run.
	 */
	private static String DB_PATH = "";

	/**
	 * Fixed prefix of the database key; getDB_PASSWORD appends the account name to it.
	 */
	private static String DB_PASSWORD = "DB_PASSWORD_PLACEHOLDER";
	private static String DB_PASSWORD_STATIC = "DB_PASSWORD_STATIC_PLACEHOLDER";
	/**
	 * Passed to the helper constructor; when a file stores a lower version, the helper calls
	 * onUpgrade with that old version.
	 */
	private static final int DB_VERSION = 12;
	private static String TAG = "DBHelper_fish";
	/**
	 * Written by setmAccountName; getDB_PASSWORD reads the account name through
	 * Common.getAccountName instead of reading this field.
	 */
	private static String mAccountName = "";

	/**
	 * Static context set on the first getInstance call and again by the constructor; later used
	 * for the debug checks, the key and the package name.
	 */
	public static Context mContext;

	/**
	 * Holds whichever handle was opened most recently; every data method overwrites it and close()
	 * closes it.
	 */
	public static SQLiteDatabase mDB = null;

	/**
	 * Single helper instance created by getInstance; static methods such as clearStatus and
	 * roadStatus use it directly, so they fail if getInstance has not run.
	 */
	private static DBHelper_fish mDatabaseHelper = null;

	/**
	 * Default INI rows inserted by init; the trailing pair of empty strings marks the end, and the
	 * loop in init stops when it reaches the empty name.
	 */
	static String[][] ini = {{"help","1"},{"vib","1"},{"",""},};

	/**
	 * Each row is one fish the player is holding; show_livewell reads id, kind, size and weight at
	 * positions 0 to 3.
	 */
	static String SQL_LIVEWELL = "Create table LIVEWELL "
			+ "(id integer primary key,"
			+ "Fishkind integer not null,"
			+ "Fishsize integer not null,"
			+ "Fishweight integer not null"
			+")";

	/**
	 * Per-kind fish data; the Image column is the last one, read by position in
	 * get_fish_pict_for_gyotaku.
	 */
	static String SQL_FISH = "Create table FISH "
			+ "(id integer primary key,"
			+ "Fishkind integer not null,"
			+ "Fishsize_min integer not null,"
			+ "Fishsize_max integer not null,"
			+ "Weight integer not null,"
			+ "Price integer not null,"
			+ "Power integer not null,"
			+ "Taste integer not null,"
			+ "Bait  integer not null,"
			+ "Image integer"
			+")";

	/**
	 * 21 columns from id to inventory_max_other; get_status_int copies exactly 21 positions, so a
	 * new column here also needs that count and its array readers changed.
	 */
	static String SQL_STATUS = "Create table STATUS "
			+ "(id integer primary key,"
			+ "Name integer not null,"
			+ "Power integer not null,"
			+ "Power_max integer not null,"
			+ "Money integer not null,"
			+ "Rod integer not null,"
			+ "Line integer not null,"
			+ "Bait integer not null,"
			+ "Field integer not null,"
			+ "Level integer not null,"
			+ "Playing integer not null,"
			+ "Area integer not null,"
			+ "nuship integer not null,"
			+ "hungry integer not null,"
			+ "nushicount integer not null,"
			+ "nushippool integer not null,"
			+ "flag integer not null,"
			+ "inventory_max_lure integer not null,"
			+ "inventory_max_rodreel integer not null,"
			+ "inventory_max_misc integer not null,"
			+ "inventory_max_other integer not null)";

	/**
	 * 13 columns in this order: id, item_id, category, kind, Quantity, durability, plus, Equip,
	 * expire, rare, color_red, color_blue, color_green. Every method that copies 13 values per row
	 * relies on this order, and blue comes before green.
	 */
	static String SQL_CREATE_INVENTORY = "Create table INVENTORY ("
			+ "id integer primary key,"
			+ "item_id integer not null,"
			+ "category integer not null,"
			+ "kind integer not null,"
			+ "Quantity integer not null,"
			+ "durability integer ,"
			+ "plus integer ,"
			+ "Equip integer not null,"
			+ "expire integer ,"
			+ "rare integer ,"
			+ "color_red integer ,"
			+ "color_blue integer ,"
			+ "color_green integer "
			+")";

	/**
	 * add_history stores date as zero-padded text "yyyy-MM-dd HH:mm:ss" and time as "HH:mm:ss", so
	 * ordering or comparing these strings follows time order.
	 */
	static String SQL_CREATE_HISTORY = "Create table HISTORY ("
			+ "id integer primary key,"
			+ "field integer not null,"
			+ "area integer not null,"
			+ "date text not null,"
			+ "time text not null,"
			+ "kind integer not null"
			+")";

	/**
	 * Named integer settings; get_ini returns the data value from position 2.
	 */
	static String SQL_CREATE_INI = "Create table INI ("
			+ "id integer primary key,"
			+ "name text not null,"
			+ "data integer not null"
			+ ")";

	/**
	 * One record per fish kind with the largest catch; 9 columns, read by position in the
	 * get_zukan and show_zukan methods.
	 */
	static String SQL_CREATE_ZUKAN = "Create table if not exists ZUKAN ("
			+ "id integer primary key,"
			+ "fishid integer not null,"
			+ "fishkind integer not null,"
			+ "maxsize integer not null,"
			+ "maxweight integer not null,"
			+ "field integer not null,"
			+ "point integer not null,"
			+ "bait integer not null,"
			+ "date integer not null"
			+ ")";

	/**
	 * Per-item skill progress with 4 columns: id, item_id, lv, exp.
	 */
	static String SQL_CREATE_SKILL = "Create table SKILL ("
			+ "id integer primary key,"
			+ "item_id integer not null,"
			+ "lv integer not null,"
			+ "exp integer not null"
			+ ")";

	/**
	 * Created with if not exists because both onCreate and the upgrade path from version 2 or
	 * earlier run it.
	 */
	static String SQL_CREATE_NUSHI = "Create table if not exists NUSHI\t "
			+ "( id integer primary key,"
			+ "point_id integer not null,"
			+ "count integer not null)";

	/**
	 * A payment flag keyed by service_id; edit_billing writes service_id and billing only, so
	 * lastupdate is left empty by this code.
	 */
	static String SQL_CREATE_BILLING = "Create table if not exists BILLING\t "
			+ "( id integer primary key,"
			+ "service_id text not null,"
			+ "billing integer not null,"
			+ "lastupdate date)";

	/**
	 * date holds whole days since the Unix epoch and day holds the login streak count, both
	 * written by check_daily_reward.
	 */
	static String SQL_CREATE_DAILY_BONUS = "Create table if not exists DAILY_BONUS\t "
			+ "( id integer primary key,"
			+ "day integer not null,"
			+ "date long not null)";


	/**
	 * SQLCipher calls preKey before and postKey after the key is applied while a connection opens;
	 * postKey switches to compatibility mode 3, applies the derived key and runs cipher_migrate so
	 * a file in an older format can be converted in place.
	 */
	static SQLiteDatabaseHook hook = new SQLiteDatabaseHook() {
		public void preKey(SQLiteDatabase database) {
		}

		public void postKey(SQLiteDatabase database) {
			Log.d(TAG, "マイグレート");
			database.rawExecSQL("PRAGMA cipher_compatibility = 3;");
			database.rawExecSQL("PRAGMA key = '" + getDB_PASSWORD() + "';");
			// cipher_migrate returns one row whose first value is a result code; it is only
			// logged, so a failed migration does not stop the open.
			Cursor cursor = database.rawQuery("PRAGMA cipher_migrate", new String[0]);
			if (cursor != null) {
				cursor.moveToFirst();
				Log.d(TAG, "cipher_migrate return code: " + cursor.getString(0));
				cursor.close();
				return;
			}
			Log.d(TAG, "cipher_migrate return cursor is null");
		}
	};

	/**
	 * Synchronized so two threads cannot both create the helper. The account name is recorded on
	 * every call, but the context is stored only on the first one; later calls rebuild DB_PATH
	 * from that stored context and ignore the argument.
	 */
	public static synchronized DBHelper_fish getInstance(Context context, String accountName) {
		setmAccountName(accountName);
		if (mDatabaseHelper == null) {
			mContext = context;

			DB_PATH = context.getDatabasePath(DB_NAME).toString();
			// The SQLCipher native libraries have to be loaded before the helper is constructed or
			// any database is opened.
			SQLiteDatabase.loadLibs(context);
			mDatabaseHelper = new DBHelper_fish(mContext);
		}else{
			DB_PATH = mContext.getDatabasePath(DB_NAME).toString();
		}
		return mDatabaseHelper;
	}

	/**
	 * Applies the current derived key to an open connection; onUpgrade calls it as its last step.
	 */
	static void changeStaticPassword(SQLiteDatabase database) {
		database.rawExecSQL("PRAGMA key = '" + DBHelper_fish.getDB_PASSWORD() + "';");
	}

	// 現在のパスワードで鍵を設定し、同じパスワードで再設定する
	public void migrateToRoom(SQLiteDatabase database) {
		Log.d(TAG, "Roomへ移行");
		database.rawExecSQL("PRAGMA key = '" + DBHelper_fish.getDB_PASSWORD() + "';");
		database.rawExecSQL("PRAGMA rekey = '" + DBHelper_fish.getDB_PASSWORD() + "';");
	}

	/**
	 * Private so instances come only from getInstance; passing the hook makes every connection the
	 * helper opens run postKey.
	 */
	private DBHelper_fish(Context dbHelperContext) {
		super(dbHelperContext, DB_NAME, null, DB_VERSION, hook);
		this.mContext = dbHelperContext; 
	}

	/**
	 * Opens the file directly with the derived key instead of through the helper, so onCreate,
	 * onUpgrade and the hook do not run; DB_PATH must already be set by getInstance.
	 */
	public static SQLiteDatabase openDB_R()throws SQLException {
		mDB = SQLiteDatabase.openDatabase(DB_PATH, getDB_PASSWORD(), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.OPEN_READONLY);
		return mDB;
	}
	/**
	 * Read-write counterpart of openDB_R with the same path requirement; the returned handle is
	 * also stored in mDB.
	 */
	public static SQLiteDatabase openDB_W()throws SQLException {
		mDB = SQLiteDatabase.openDatabase(DB_PATH, getDB_PASSWORD(), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.OPEN_READWRITE);
		return mDB;

	}
	@Override
	public void onCreate(SQLiteDatabase newDB) {
		mDB = newDB;
		try {
			newDB.execSQL(SQL_LIVEWELL);
			mDB.execSQL(SQL_FISH);
			mDB.execSQL(SQL_STATUS);
			mDB.execSQL(SQL_CREATE_INVENTORY);
			mDB.execSQL(SQL_CREATE_HISTORY);
			mDB.execSQL(SQL_CREATE_INI);
			mDB.execSQL(SQL_CREATE_ZUKAN);
			mDB.execSQL(SQL_CREATE_SKILL);
			mDB.execSQL(SQL_CREATE_NUSHI);
			mDB.execSQL(SQL_CREATE_BILLING);
			mDB.execSQL(SQL_CREATE_DAILY_BONUS);

		} catch (Exception e	) {
			e.printStackTrace();
		}

	}


	/**
	 * Builds the starter inventory rows in INVENTORY order with color_green at index 11 and
	 * color_blue at index 12; index 0 is ignored by init because the id is assigned on insert.
	 */
	private int[][] set_ini_item(){
		//item[行数][列数]
		// 1  id  2 category  3 kind 4 Quantity 5 durability 6 plus 7 Equip  8 expire 9 rare 10 color_red 11 color_green 12 color_blue
		int[][] item = {
				{1,100000,1,1000,1,100,0,1,0,1,255,255,0},
				{2,100001,1,1002,1,100,0,0,0,1,0,0,255},
				{3,300000,2,2,1,100,1,1,0,1,0,0,0},
				{4,200000,2,3,1,100,1,1,0,1,0,0,0},
				{5,400400,3,4,1,1,1,1,0,1,0,0,0},
				{6,100002,1,1003,1,100,0,0,0,1,0,255,0},
				{7,600001,4,9,1,20,0,1,0,1,0,0,0},
				{8,500005,3,5,1,100,1,1,0,1,0,255,0},
				{9,400400,3,4,1,1,1,0,0,1,0,0,0},
				{11,600001,4,9,1,20,0,0,0,1,0,0,0},
				{12,500005,3,5,1,100,1,0,0,1,0,255,0},
		};

		// When Common.isDebugAble is true, the whole starter list is replaced with a different set
		// of ten rows.
		if (Common.isDebugAble(mContext)){
			item = new int[][]{
					{1, 100000, 1, 1000, 1, 100, 0, 1, 0, 1, 255, 0, 0},
					{2, 100001, 1, 1002, 1, 100, 0, 0, 0, 2, 0, 0, 255},
					{3, 300000, 2, 2, 1, 100, 1, 1, 0, 1, 0, 0, 0},
					{4, 200000, 2, 3, 1, 100, 1, 1, 0, 2, 0, 0, 0},
					{5, 400400, 3, 4, 1, 1, 1, 1, 0, 1, 0, 0, 0},
					{6, 100002, 1, 1003, 1, 100, 0, 0, 0, 3, 0, 255, 0},
					{7, 600001, 4, 9, 1, 20, 0, 1, 0, 1, 0, 0, 0},
					{8, 100000, 1, 1000, 1, 100, 0, 0, 0, 4, 0, 255, 0},
					{9, 100001, 1, 1002, 1, 100, 0, 0, 0, 5, 0, 255, 0},
					{10, 500005, 3, 5, 1, 100, 1, 1, 0, 1, 0, 255, 0},
			};
		}
		return item;
	}

	/**
	 * Returns an empty array when the debug check passes, so the skill loop in init inserts
	 * nothing; otherwise it returns null.
	 */
	private int[][] set_ini_skill(){
		int[][] skill = null;
		if (Common.isDebugAble(mContext)){
			skill = new int[0][];
		}
		return skill;
	}


	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.d(TAG, "onUpgrade");
		try {
			// マイグレーション
			db.beginTransaction();

			if (oldVersion <= 2) {
				db.execSQL(DBHelper_fish.SQL_CREATE_NUSHI);
			}
			if (oldVersion <= 3) {
				db.execSQL(DBHelper_fish.SQL_CREATE_BILLING);
			}
			if (oldVersion <= 4) {
				db.execSQL(DBHelper_fish.SQL_CREATE_DAILY_BONUS);
			}

			// Re-applies the derived key to the upgraded connection before the transaction is
			// committed.
			if (oldVersion <= 12) {
				changeStaticPassword(db);
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * Closes the last handle stored in mDB before letting the helper close its own.
	 */
	public synchronized void close() {
		if(mDB != null)
			mDB.close();
		super.close();
	}

	/**
	 * Opens and closes the database through the helper inside an empty transaction, leaving the
	 * stored data as it was.
	 */
	public static void clearStatus(){
		mDB = mDatabaseHelper.getWritableDatabase(DBHelper_fish.getDB_PASSWORD());

		try {
			mDB.beginTransaction();

			mDB.setTransactionSuccessful();

		} finally {
			mDB.endTransaction();
			mDB.close();
		}
	}

	/**
	 * Seeds a new game only when STATUS has no rows, so calling it again after a successful seed
	 * changes nothing. Starter items, optional skills, the status row and the INI defaults go in
	 * one transaction, so an exception leaves none of them written.
	 */
	public void init(){
		ContentValues statusdata = new ContentValues();
		mDB = mDatabaseHelper.getWritableDatabase(DBHelper_fish.getDB_PASSWORD());
		try {
			mDB.beginTransaction();

			Cursor mc = mDB.rawQuery("select * from STATUS;",null);
			int mstatus_num = mc.getCount();
			mc.close();

			if( mstatus_num == 0){
				// Clearing INVENTORY first means leftover items do not sit beside the new starter
				// set.
				mDB.execSQL("delete from INVENTORY;");

				// One ContentValues is reused for every row; each column is put on every pass, so
				// each value replaces the previous row's.
				ContentValues inventorydata = new ContentValues();
				int[][] item = set_ini_item();
				// 1  id  2 category  3 kind 4 Quantity 5 durability 6 plus 7 Equip  8 expire 9 rare
				for(int i = 0; i < item.length;i++){
					inventorydata.put("item_id",  item[i][1]);

					inventorydata.put("category", item[i][2]);

					inventorydata.put("kind",  item[i][3]);

					inventorydata.put("Quantity",  item[i][4]);

					inventorydata.put("durability",  item[i][5]);

					inventorydata.put("plus",  item[i][6]);

					inventorydata.put("Equip",  item[i][7]);

					inventorydata.put("expire",  item[i][8]);

					inventorydata.put("rare",  item[i][9]);

					inventorydata.put("color_red",  item[i][10]);

					// Index 12 goes to color_blue and index 11 to color_green, matching the layout
					// in set_ini_item; for example the first non-debug row gives red 255, green
					// 255, blue 0.
					inventorydata.put("color_blue",  item[i][12]);

					inventorydata.put("color_green",  item[i][11]);

					//篭登録
					mDB.insert("INVENTORY", null, inventorydata);

				}
				
				// Rows in the skill array would use 0 id, 1 item_id, 2 lv, 3 exp; id is left for
				// the insert to assign.
				if (Common.isDebuggable(mContext)) {
					ContentValues skilldata = new ContentValues();
					int[][] skill = set_ini_skill();
					// 1  id 2 item_id 3 lv 4 exp
					for(int i = 0; i < skill.length;i++){
						skilldata.put("item_id",  skill[i][1]);
						
						skilldata.put("lv", skill[i][2]);
						
						skilldata.put("exp",  skill[i][3]);
						
						//レコード登録
						mDB.insert("SKILL", null, skilldata);
					}
				}
				
				if (Common.isDebuggable(mContext)) {

					// The debug profile starts with 20000 money, nushicount 80 and larger
					// inventory limits; keys such as playing and area match Playing and Area
					// because SQLite column names ignore case.
					statusdata.put("Name", "デバッグよしお");

					statusdata.put("Power", 300);

					statusdata.put("Power_max", 300);

					statusdata.put("Money", 20000);

					statusdata.put("Rod", 1);

					statusdata.put("Line", 1);

					statusdata.put("Bait", 1);

					statusdata.put("Level", 1);

					statusdata.put("Field", 100000);

					statusdata.put("playing", 1);

					statusdata.put("area", 100001);

					statusdata.put("nuship", 0);

					statusdata.put("nuship", 0);

					statusdata.put("hungry", 100);

					statusdata.put("nushicount", 80);

					statusdata.put("nushippool", 0);

					statusdata.put("flag", 0);

					statusdata.put("inventory_max_lure", 11);

					statusdata.put("inventory_max_rodreel", 12);

					statusdata.put("inventory_max_misc", 13);

					statusdata.put("inventory_max_other", 15);
				} else {

					statusdata.put("Name", "よしお");

					statusdata.put("Power", 300);

					statusdata.put("Power_max", 300);

					statusdata.put("Money", 100);

					statusdata.put("Rod", 1);

					statusdata.put("Line", 1);

					statusdata.put("Bait", 1);

					statusdata.put("Level", 1);

					statusdata.put("Field", 100000);

					statusdata.put("playing", 1);

					statusdata.put("area", 100001);

					statusdata.put("nuship", 0);

					statusdata.put("nuship", 0);

					statusdata.put("hungry", 100);

					statusdata.put("nushicount", 0);

					statusdata.put("nushippool", 0);

					statusdata.put("flag", 0);

					statusdata.put("inventory_max_lure", 5);

					statusdata.put("inventory_max_rodreel", 4);

					statusdata.put("inventory_max_misc", 5);

					statusdata.put("inventory_max_other", 5);
				}

				//レコード登録
				mDB.insert("STATUS", null, statusdata);

				ContentValues indata = new ContentValues();


				// INI data is stored as text "1" but the column has integer affinity, so SQLite
				// keeps it as the integer 1 that get_ini reads with getInt.
				for(int i = 0;ini[i][0] != "";i++){

					indata.put("name",  ini[i][0]);

					indata.put("data", ini[i][1]);

					//レコード登録
					mDB.insert("INI", null, indata);
				}

			}
			mDB.setTransactionSuccessful();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mDB.endTransaction();
			mDB.close();
		}
	}


	public static void roadStatus(String[] status, String[][] INVENTORY, int INVENTORY_num, String[][] yasa,int yasa_num,String[][] event_history,int event_history_num){
		new ContentValues();

		mDB = mDatabaseHelper.getWritableDatabase(DBHelper_fish.getDB_PASSWORD());
		//トランザクション開始
		try {
			mDB.beginTransaction();

			Cursor mc = mDB.rawQuery("select * from STATUS;",null);
			new ContentValues();
			
			mc.close();

			//トランザクションを確定
			mDB.setTransactionSuccessful();

		} finally {
			//トランザクションを終了
			mDB.endTransaction();
			mDB.close();
		}
	}

	/**
	 * Reads the named column from the row with id 1, adds plus_data and writes the sum to the row
	 * whose id is given, returning the sum; for example Money 100 with plus_data -30 writes and
	 * returns 70.
	 */
	public int set_status(int id,String status_name,int plus_data){
		int status =0;
		mDB = mDatabaseHelper.getWritableDatabase(DBHelper_fish.getDB_PASSWORD());
		try {
			mDB.beginTransaction();

			/* 指定したIDのフィールドを抽出（カーソルを使う） */
			String sql = "select * from STATUS where id = 1;";
			Cursor c = mDB.rawQuery(sql, null);

			c.moveToFirst();
			// getColumnIndex looks the name up among the cursor's columns, so status_name must be
			// a real STATUS column.
			status = c.getInt(c.getColumnIndex(status_name))+plus_data;
			c.close();

			//データを格納用のインスタンスを生成
			ContentValues statusdata = new ContentValues();

			statusdata.put(status_name, status);

			// An id with no row makes the update change nothing while the computed sum is still
			// returned.
			mDB.update("STATUS",  statusdata,"id=?",new String[]{String.valueOf(id)});

			mDB.setTransactionSuccessful();

		} finally {
			mDB.endTransaction();
			mDB.close();
		}
		return status;

	}

	public void set_mystatus2(int id,String column,String status) {
		if(column.equals("power"))
		{

		}
		else if(column.equals("maxpower"))
		{

		}
		else if(column.equals("money"))
		{

		}
		else if(column.equals("rod"))
		{

		}
		else if(column.equals("line"))
		{

		}
		else if(column.equals("bait"))
		{

		}
		else if(column.equals("field"))
		{

		}
		else if(column.equals("area"))
		{

		}
		else if(column.equals("nuship"))
		{

		}
		else if(column.equals("hungry"))
		{

		}
		else if(column.equals("nushicount"))
		{

		}
		else if(column.equals("nushippool"))
		{

		}
		else
		{

		}

		// The value is written under the caller's column name for the row with that id; names
		// match columns without regard to case, and the number of rows changed (0 or 1) is only
		// logged.
		mDB = mDatabaseHelper.getWritableDatabase(DBHelper_fish.getDB_PASSWORD());
		int updatedRows = 0;
		try {
			mDB.beginTransaction();
			String[] whereArgs = {String.valueOf(id)};//変数はつけない
			{
				//データを格納用のインスタンスを生成
				ContentValues status_data = new ContentValues();

				//データを追加
				status_data.put(column,  status);
				//レコード更新
				updatedRows = mDB.update("STATUS",  status_data,"id =?",whereArgs);
				Log.d(TAG, "set_mystatus2() : " + updatedRows + " value="+status);
			}
			mDB.setTransactionSuccessful();

		} finally {
			mDB.endTransaction();
			mDB.close();
		}

	}

	/**
	 * Writes every STATUS column except id and Name from the int array, taking each position from
	 * a Consts index; the row to update is chosen by the value at Consts.TABLE_STATUS_ID.
	 */
	public void set_status_direct(int[] mystatus){
		Log.d(TAG, "set_status_direct()");
		mDB = mDatabaseHelper.getWritableDatabase(DBHelper_fish.getDB_PASSWORD());

		try {
			mDB.beginTransaction();
			ContentValues statusdata = new ContentValues();
			statusdata.put("Power", mystatus[Consts.TABLE_STATUS_POWER]);

			statusdata.put("Power_max",mystatus[Consts.TABLE_STATUS_POWER_MAX]);

			statusdata.put("Money",mystatus[Consts.TABLE_STATUS_MONEY]);

			statusdata.put("Rod",mystatus[Consts.TABLE_STATUS_ROD]);

			statusdata.put("Line",mystatus[Consts.TABLE_STATUS_LINE]);

			statusdata.put("Bait",mystatus[Consts.TABLE_STATUS_BAIT]);

			statusdata.put("Level",mystatus[Consts.TABLE_STATUS_LEVEL]);

			statusdata.put("Field",mystatus[Consts.TABLE_STATUS_FIELD]);

			statusdata.put("playing",mystatus[Consts.TABLE_STATUS_PLAYING]);

			statusdata.put("area",mystatus[Consts.TABLE_STATUS_AREA]);

			statusdata.put("nuship",mystatus[Consts.TABLE_STATUS_NUSHIP]);

			statusdata.put("hungry",mystatus[Consts.TABLE_STATUS_HUNGRY]);

			statusdata.put("nushicount",mystatus[Consts.TABLE_STATUS_NUSHICOUNT]);

			statusdata.put("nushippool",mystatus[Consts.TABLE_STATUS_NUSHIPOOL]);

			statusdata.put("flag",mystatus[Consts.TABLE_STATUS_FLAG]);

			statusdata.put("inventory_max_lure",mystatus[Consts.TABLE_STATUS_INVENTORY_MAX_LURE]);

			statusdata.put("inventory_max_rodreel",mystatus[Consts.TABLE_STATUS_INVENTORY_MAX_RODREEL]);

			statusdata.put("inventory_max_misc",mystatus[Consts.TABLE_STATUS_INVENTORY_MAX_MISC]);

			statusdata.put("inventory_max_other",mystatus[Consts.TABLE_STATUS_INVENTORY_MAX_OTHER]);

			//更新
			mDB.update("STATUS",  statusdata,"id=?",new String[]{String.valueOf(mystatus[Consts.TABLE_STATUS_ID])});//0がID

			mDB.setTransactionSuccessful();

		} finally {
			mDB.endTransaction();
			mDB.close();
		}
	}

	/**
	 * Finds the INI row by name, takes its id from position 0 and updates only its data column.
	 */
	public void set_ini(String name,int data){
		mDB = mDatabaseHelper.getWritableDatabase(DBHelper_fish.getDB_PASSWORD());
		try {
			mDB.beginTransaction();

			/* 指定したIDのフィールドを抽出（カーソルを使う） */
			String sql = "select * from INI where name = ?;";
			Cursor c = mDB.rawQuery(sql, new String[]{String.valueOf(name)});
			c.moveToFirst();
			// With no matching name the cursor is empty and this read throws; the transaction is
			// then rolled back and the exception reaches the caller.
			int id = c.getInt(0);

			//データを格納用のインスタンスを生成
			ContentValues inidata = new ContentValues();

			inidata.put("data",  data);

			//更新
			int row = mDB.update("INI",  inidata,"id=?",new String[]{String.valueOf(id)});
			c.close();
			mDB.setTransactionSuccessful();

		} finally {
			mDB.endTransaction();
			mDB.close();
		}
	}

	/**
	 * The delete goes through rawQuery, and getCount steps the statement; the count logged is the
	 * number of rows returned, not the number deleted. The method returns true in every case that
	 * reaches the end.
	 */
	public boolean delete_item(int channel_id){

		mDB = mDatabaseHelper.getWritableDatabase(DBHelper_fish.getDB_PASSWORD());

		String sql = "delete  from INVENTORY where id =" + channel_id+";";
		Cursor mc = mDB.rawQuery(sql,null);
		Log.d(TAG, "delete_item "+mc.getCount()+ "records");
		mc.close();
		mDB.close();

		return true;
	}

	/**
	 * Removes one LIVEWELL row by id; an unknown id removes nothing and raises no error.
	 */
	public void del_livewell(int id){
		mDB = mDatabaseHelper.getWritableDatabase(DBHelper_fish.getDB_PASSWORD());
		try {
			mDB.beginTransaction();
			String[] whereArgs = {String.valueOf(id)};//変数はつけない
			mDB.delete("LIVEWELL", "id = ?", whereArgs);
			mDB.setTransactionSuccessful();

		} finally {
			mDB.endTransaction();
			mDB.close();
		}

	}

	/**
	 * Returns the first STATUS row as 21 ints in column order (0 id, 2 Power, up to 20
	 * inventory_max_other). Name at position 1 is text, which getInt converts to 0 unless it is
	 * numeric; an empty table makes the reads throw.
	 */
	public int[] get_status_int(){
		mDB = mDatabaseHelper.getReadableDatabase(DBHelper_fish.getDB_PASSWORD());
		mDB.acquireReference();
		Log.d(TAG, "get_status_int()");
		int[] output;
		try {
			mDB.beginTransaction();

			Cursor c = mDB.rawQuery("select * from STATUS ;",null);
			c.moveToFirst();
			// The array size is fixed at the STATUS column count, not taken from the cursor.
			output = new int[21];
			Log.d(TAG, "get_status c.getCount():" + String.valueOf(c.getCount()));
			for(int i = 0; i < 21; i++)
			{
				output[i] = c.getInt(i);
			}
			mDB.setTransactionSuccessful();
			c.close();

		} finally {
			mDB.endTransaction();
			mDB.close();
		}

		return output;
	}

	/**
	 * Returns every BILLING row as strings in column order id, service_id, billing, lastupdate; no
	 * rows gives a zero-length array. No transaction is used here.
	 */
	public String[][] get_billing(){
		mDB = mDatabaseHelper.getReadableDatabase(DBHelper_fish.getDB_PASSWORD());
		String[][] iniValue;

			Cursor c = mDB.rawQuery("select * from BILLING ;",null);
			c.moveToFirst();
			// getCount is called before the loop, so the array size matches the rows returned even
			// if none exist.
			iniValue = new String[c.getCount()][4];
			for(int i = 0; i < c.getCount(); i++)
			{
				for(int j = 0; j < 4;j ++){
					iniValue[i][j] = c.getString(j);
					Log.d(TAG, "get_status_int():["+String.valueOf(j)+"]: " + iniValue[i][j]);
				}
				c.moveToNext();
			}

		return iniValue;
	}



	/**
	 * Returns the data column of the INI row with that name; a name with no row makes the read
	 * throw after the transaction is rolled back.
	 */
	public int get_ini(String name){
		mDB = mDatabaseHelper.getReadableDatabase(DBHelper_fish.getDB_PASSWORD());
		int output;
		try {
			mDB.beginTransaction();

			/* 指定したIDのフィールドを抽出（カーソルを使う） */
			String sql = "select * from INI where name =?;";
			mDB.rawQuery(sql, new String[]{String.valueOf(name)});

			Cursor c = mDB.rawQuery(sql, new String[]{String.valueOf(name)});
			c.moveToFirst();

			// Position 2 is data because INI columns are id, name, data.
			output = c.getInt(2);// 0:id 1:name  2:data
			c.close();
			mDB.setTransactionSuccessful();

		} finally {
			mDB.endTransaction();
			mDB.close();
		}

		return output;


	}

	/**
	 * Resets Field and area of status row 1 to the Consts start location without touching any
	 * other column.
	 */
	public void set_loc_init(){
		mDB = mDatabaseHelper.getWritableDatabase(DBHelper_fish.getDB_PASSWORD());
		try {
			mDB.beginTransaction();

			//データを格納用のインスタンスを生成
			ContentValues statusdata = new ContentValues();

			statusdata.put("Field",  Consts.FIELD_ARAKO);

			statusdata.put("area",  Consts.POINT_ARAKO1);

			//更新
			mDB.update("STATUS",  statusdata,"id=?",new String[]{String.valueOf(1)});

			mDB.setTransactionSuccessful();

		} finally {
			mDB.endTransaction();
			mDB.close();
		}
	}

	/**
	 * Adds setdata to one INVENTORY column of the row with that id and writes the sum back under
	 * the given name; for example Quantity 3 with setdata -1 stores and returns 2.
	 */
	public int set_inventory(int channel_id,String name,int setdata){
		mDB = mDatabaseHelper.getWritableDatabase(DBHelper_fish.getDB_PASSWORD());
		int column = 0;
		if(name == ("item_id")){
			column = Consts.TABLE_INVENTORY_ITEM_ID;
		} else if(name.equals("category")){
			column = Consts.TABLE_INVENTORY_CATEGORY;
		} else if(name.equals("quantity")){
			column = Consts.TABLE_INVENTORY_QUANTITY;
		} else if(name.equals("equip")){
			column = Consts.TABLE_INVENTORY_EQUIP;
		} else if(name.equals("durability")){
			column = Consts.TABLE_INVENTORY_DURABILITY;
		}
		int data  = setdata;
		try {
			mDB.beginTransaction();
			/* 指定したIDのフィールドを抽出（カーソルを使う） */
			String sql = "select * from INVENTORY where id = "+channel_id+";";
			Cursor c = mDB.rawQuery(sql, null);
			c.moveToFirst();
			// The read position comes from the name chain above; a name that matches none of the
			// equals tests leaves position 0, the id.
			data = Integer.parseInt(c.getString(column))+setdata;
			c.close();
			Log.d(TAG, "id:"+channel_id+" valuse:"+String.valueOf(data));
			//データを格納用のインスタンスを生成
			ContentValues inventorydata = new ContentValues();

			//データを追加
			inventorydata.put(name,  data);//INVENTORY data
			//レコード更新
			mDB.update("INVENTORY",  inventorydata,"id=?",new String[]{String.valueOf(channel_id)});
			mDB.setTransactionSuccessful();

		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			mDB.endTransaction();
			mDB.close();
		}

		// After an exception the transaction is rolled back and this returns whatever data held:
		// setdata if the read failed, or the computed sum if only the update failed.
		return data;

	}

	/**
	 * Overwrites one column directly with the given value, with no read of the old value and no
	 * check that the row exists.
	 */
	public void set_inventory2(int channel_id,String name,int data){
		mDB = mDatabaseHelper.getWritableDatabase(DBHelper_fish.getDB_PASSWORD());
		try {
			mDB.beginTransaction();

			//データを格納用のインスタンスを生成
			ContentValues inventorydata = new ContentValues();

			//データを追加
			inventorydata.put(name,  data);//INVENTORY data


			//レコード更新
			int updatedRows = mDB.update("INVENTORY",  inventorydata,"id=?",new String[]{String.valueOf(channel_id)});
			mDB.setTransactionSuccessful();

		} finally {
			mDB.endTransaction();
			mDB.close();
		}
	}


	/**
	 * Returns the id of the first equipped row of that kind, or 0 when none is equipped.
	 */
	public int get_now_equip(int kind){
		mDB = mDatabaseHelper.getWritableDatabase(DBHelper_fish.getDB_PASSWORD());
		int data = 0;

		try {
			mDB.beginTransaction();

			String sql = "select * from INVENTORY where kind ='"+kind+"' and equip = 1;";
			Cursor c = mDB.rawQuery(sql, null);
			// Returning inside try still runs the finally block, which ends the transaction
			// without success, a rollback that loses nothing because nothing was written, and
			// closes the handle.
			if(c.getCount() == 0){
				c.close();
				return 0;
			}
			c.moveToFirst();
			data =  c.getInt(0);//and equip =1
			Log.d(TAG,"get_now_equip():"+c.getInt(0));
			c.close();
			mDB.setTransactionSuccessful();

		} finally {
			mDB.endTransaction();
			mDB.close();
		}

		return data;
	}



	/**
	 * Same lookup as get_now_equip but filtered by category; 0 means nothing in that category is
	 * equipped.
	 */
	public int get_now_equip_by_category(int category){
		mDB = mDatabaseHelper.getWritableDatabase(DBHelper_fish.getDB_PASSWORD());
		int data =0;

		try {
			mDB.beginTransaction();

			String sql = "select * from INVENTORY where category ='"+category+"' and equip = 1;";
			Cursor c = mDB.rawQuery(sql, null);
			if(c.getCount() == 0){
				c.close();
				return 0;
			}
			c.moveToFirst();
			data = c.getInt(0);//and equip =1
			Log.d(TAG,"get_now_equip_by_category():"+c.getInt(0));
			c.close();
			mDB.setTransactionSuccessful();

		} finally {
			mDB.endTransaction();
			mDB.close();
		}

		return data;
	}

	/**
	 * Returns all 13 columns of the first equipped row in the category; with none equipped the
	 * array stays all zeros.
	 */
	public int[] get_now_equip_by_category_alldata(int category){
		mDB = mDatabaseHelper.getWritableDatabase(DBHelper_fish.getDB_PASSWORD());
		int[] data = new int[13];

		try {
			mDB.beginTransaction();

			String sql = "select * from INVENTORY where category ='"+category+"' and equip = 1;";
			Cursor c = mDB.rawQuery(sql, null);
			if(c.getCount() == 0){
				c.close();
				return data;
			}
			c.moveToFirst();
			for(int i  = 0;i < 13; i++){
				data[i] = c.getInt(i) ;//and equip =1
			}
			Log.d(TAG,"get_now_equip_by_category():"+c.getInt(0));
			c.close();
			mDB.setTransactionSuccessful();

		} finally {
			mDB.endTransaction();
			mDB.close();
		}
		return data;
	}

	/**
	 * Runs the same query and returns the same value as get_now_equip.
	 */
	public int get_now_equip_by_kind(int kind){
		mDB = mDatabaseHelper.getWritableDatabase(DBHelper_fish.getDB_PASSWORD());
		int data = 0;

		try {
			mDB.beginTransaction();

			String sql = "select * from INVENTORY where kind ='"+kind+"' and equip = 1;";
			Cursor c = mDB.rawQuery(sql, null);
			if(c.getCount() == 0){
				c.close();
				return 0;
			}
			c.moveToFirst();
			data = c.getInt(0);//and equip =1
			Log.d(TAG,"get_now_equip_by_kind():"+c.getInt(0));
			c.close();
			mDB.setTransactionSuccessful();

		} finally {
			mDB.endTransaction();
			mDB.close();
		}
		return data;
	}

	/**
	 * Copies all 13 columns of the equipped row of that kind; all zeros means none is equipped.
	 */
	public int[] get_now_equip_inventory_data_by_kind(int kind){
		mDB = mDatabaseHelper.getWritableDatabase(DBHelper_fish.getDB_PASSWORD());
		int[] data = new int [13];

		try {
			mDB.beginTransaction();

			/* 指定したIDのフィールドを抽出（カーソルを使う） */
			String sql = "select * from INVENTORY where kind ='"+kind+"' and equip = 1;";
			Cursor c = mDB.rawQuery(sql, null);
			if(c.getCount() == 0){
				c.close();
				return data;
			}
			c.moveToFirst();
			for(int i = 0;i<13;i++){
				data[i] = c.getInt(i);//and equip =1

			}
			c.close();
			mDB.setTransactionSuccessful();

		} finally {
			mDB.endTransaction();
			mDB.close();
		}
		return data;
	}

	/**
	 * Same result as get_now_equip_by_category_alldata: the equipped row of the category or all
	 * zeros.
	 */
	public int[] get_now_equip_inventory_data(int category){
		mDB = mDatabaseHelper.getWritableDatabase(DBHelper_fish.getDB_PASSWORD());
		int[] data = new int [13];

		try {
			mDB.beginTransaction();

			/* 指定したIDのフィールドを抽出（カーソルを使う） */
			String sql = "select * from INVENTORY where category ='"+category+"' and equip = 1;";
			Cursor c = mDB.rawQuery(sql, null);
			if(c.getCount() == 0){
				c.close();
				return data;
			}
			c.moveToFirst();
			for(int i = 0;i<13;i++){
				data[i] = c.getInt(i);//and equip =1

			}
			c.close();
			mDB.setTransactionSuccessful();

		} finally {
			mDB.endTransaction();
			mDB.close();
		}
		return data;
	}

	/**
	 * Returns the item_id position of the equipped row of that kind, or 0 when none is equipped.
	 */
	public int get_now_equip_itemid(int kind){
		mDB = mDatabaseHelper.getWritableDatabase(DBHelper_fish.getDB_PASSWORD());
		int data = 0;

		try {
			mDB.beginTransaction();

			/* 指定したIDのフィールドを抽出（カーソルを使う） */
			String sql = "select * from INVENTORY where kind ='"+kind+"' and equip = 1;";
			Cursor c = mDB.rawQuery(sql, null);
			if(c.getCount() == 0){
				c.close();
				return 0;
			}
			c.moveToFirst();
			data =  c.getInt(Consts.TABLE_INVENTORY_ITEM_ID);//and equip =1
			c.close();
			mDB.setTransactionSuccessful();


		} finally {
			mDB.endTransaction();
			mDB.close();
		}
		return data;
	}

	/**
	 * Same query and result as get_now_equip_inventory_data_by_kind.
	 */
	public int[] get_now_equip_all_data(int kind){
		mDB = mDatabaseHelper.getWritableDatabase(DBHelper_fish.getDB_PASSWORD());
		int[] data = new int [13];

		try {
			mDB.beginTransaction();

			/* 指定したIDのフィールドを抽出（カーソルを使う） */
			String sql = "select * from INVENTORY where kind ='"+kind+"' and equip = 1;";
			Cursor c = mDB.rawQuery(sql, null);
			if(c.getCount() == 0){
				c.close();
				return data;
			}
			c.moveToFirst();
			for(int i = 0;i<13;i++){
				data[i] = c.getInt(i);//and equip =1

			}
			c.close();
			mDB.setTransactionSuccessful();

		} finally {
			mDB.endTransaction();
			mDB.close();
		}
		return data;
	}

	/**
	 * Returns every equipped row as 13 ints each, in table order; none equipped gives a
	 * zero-length array.
	 */
	public int[][] get_now_equip_all_item(){
		mDB = mDatabaseHelper.getWritableDatabase(DBHelper_fish.getDB_PASSWORD());
		int data_num = 0;
		int[][] data;
		try {
			mDB.beginTransaction();

			/* 指定したIDのフィールドを抽出（カーソルを使う） */
			String sql = "select * from INVENTORY where   equip = 1;";
			Cursor c = mDB.rawQuery(sql, null);
			data_num = c.getCount();
			Log.d(TAG,"now_equip:"+data_num);
			data = new int[data_num][13];

			if(c.getCount() == 0){
				c.close();
				return data;
			}
			c.moveToFirst();
			for(int i  = 0;i< data_num;i++){
				for(int j = 0;j<13;j++){
					data[i][j] = c.getInt(j);//and equip =1
				}
				c.moveToNext();
			}
			c.close();
			mDB.setTransactionSuccessful();

		} finally {
			mDB.endTransaction();
			mDB.close();
		}
		return data;
	}

	/**
	 * Counts HISTORY rows for the field and area whose date text is later than startdate and
	 * enddate joined with a space; passing "yyyy-MM-dd" and "HH:mm:ss" builds the same form
	 * add_history stores, so the text comparison is a time comparison.
	 */
	public int get_fishstock(int nowfield,int nowarea,String startdate,String enddate){
		int alldata = 0;
		mDB = mDatabaseHelper.getWritableDatabase(DBHelper_fish.getDB_PASSWORD());
		try {
			mDB.beginTransaction();

			/* 指定したIDのフィールドを抽出（カーソルを使う） */
			String sql = "select * from HISTORY where field = '"+nowfield+"' and area = '"+ nowarea+"'and date > ?||' '||?;";
			Log.d("HISTORY",sql);
			Cursor c = mDB.rawQuery(sql, new String[]{String.valueOf(startdate), String.valueOf(enddate)});
			c.moveToFirst();

			alldata = c.getCount();

			for(int i = 0; i < alldata; i++){
				Log.d("HISTORY",c.getString(1)+c.getString(2)+" 日付:"+c.getString(3)+" "+c.getString(4)+"魚種:"+c.getString(5));
				c.moveToNext();
			}

			c.close();
			mDB.setTransactionSuccessful();

		} finally {
			mDB.endTransaction();
			mDB.close();
		}
		return alldata;
	}

	/**
	 * Returns the durability column of the row with that id, or 0 when no row matches.
	 */
	public int get_inventory_durability(int id){
		mDB = mDatabaseHelper.getReadableDatabase(DBHelper_fish.getDB_PASSWORD());
		int data = 0;
		try {
			mDB.beginTransaction();

			/* 指定したIDのフィールドを抽出（カーソルを使う） */
			String sql = "select * from INVENTORY where id ='"+id+"';";
			Cursor c = mDB.rawQuery(sql, null);
			if(c.getCount() == 0){
				c.close();
				return 0;
			}
			c.moveToFirst();
			data = c.getInt(Consts.TABLE_INVENTORY_DURABILITY);//
			c.close();
			mDB.setTransactionSuccessful();

		} finally {
			mDB.endTransaction();
			mDB.close();
		}
		return data;
	}

	/**
	 * Returns the Quantity column of the row with that id, or 0 when no row matches.
	 */
	public int get_inventory_quantity(int id){
		mDB = mDatabaseHelper.getReadableDatabase(DBHelper_fish.getDB_PASSWORD());
		int data = 0;
		try {
			mDB.beginTransaction();

			/* 指定したIDのフィールドを抽出（カーソルを使う） */
			String sql = "select * from INVENTORY where id ='"+id+"';";
			Cursor c = mDB.rawQuery(sql, null);
			if(c.getCount() == 0){
				c.close();
				return 0;
			}
			c.moveToFirst();
			data = c.getInt(Consts.TABLE_INVENTORY_QUANTITY);//
			c.close();
			mDB.setTransactionSuccessful();

		} finally {
			mDB.endTransaction();
			mDB.close();
		}
		return data;
	}
	/**
	 * Returns the rare column of the row with that id, or 0 when no row matches.
	 */
	public int get_inventory_rare(int id){
		mDB = mDatabaseHelper.getReadableDatabase(DBHelper_fish.getDB_PASSWORD());
		int data = 0;
		try {
			mDB.beginTransaction();

			/* 指定したIDのフィールドを抽出（カーソルを使う） */
			String sql = "select * from INVENTORY where id ='"+id+"';";
			Cursor c = mDB.rawQuery(sql, null);
			if(c.getCount() == 0){
				c.close();
				return 0;
			}
			c.moveToFirst();
			data = c.getInt(Consts.TABLE_INVENTORY_RARE);//
			c.close();
			mDB.setTransactionSuccessful();

		} finally {
			mDB.endTransaction();
			mDB.close();
		}
		return data;
	}

	/**
	 * Total number of INVENTORY rows across all categories.
	 */
	public int get_inventory_count(){
		mDB = mDatabaseHelper.getReadableDatabase(DBHelper_fish.getDB_PASSWORD());
		int data = 0;
		try {
			mDB.beginTransaction();

			/* 指定したIDのフィールドを抽出（カーソルを使う） */
			String sql = "select * from INVENTORY;";
			Cursor c = mDB.rawQuery(sql, null);
			data = c.getCount();
			c.close();
			mDB.setTransactionSuccessful();

		} finally {
			mDB.endTransaction();
			mDB.close();
		}
		return data;
	}

	/**
	 * Number of rows in one category; add_inventory compares this same count with the category
	 * limit.
	 */
	public int get_inventory_count(int category){
		mDB = mDatabaseHelper.getReadableDatabase(DBHelper_fish.getDB_PASSWORD());
		int data = 0;
		try {
			mDB.beginTransaction();

			/* 指定したIDのフィールドを抽出（カーソルを使う） */
			String sql = "select * from INVENTORY where category = "+category+";";
			Cursor c = mDB.rawQuery(sql, null);
			data = c.getCount();
			Log.d(TAG, "get_inventory_count():"+data);
			c.close();
			mDB.setTransactionSuccessful();

		} finally {
			mDB.endTransaction();
			mDB.close();
		}
		return data;
	}

	/**
	 * Number of ZUKAN rows; check_zukan_record inserts only when a kind has no row, so through
	 * that path each kind adds one row.
	 */
	public int get_zukan_kind_num(){
		int count = 0;
		mDB = mDatabaseHelper.getReadableDatabase(DBHelper_fish.getDB_PASSWORD());
		String query = "select * from ZUKAN;";
		Cursor c = mDB.rawQuery(query, null);
		c.moveToFirst();
		count = c.getCount();
		c.close();
		mDB.close();
		return count;
	}


	/**
	 * Looks the record up by fishid and returns its 9 columns as strings; no match makes the reads
	 * throw.
	 */
	public String[] get_zukan(int id){
		String[] zukan = new String[9];
		mDB = mDatabaseHelper.getReadableDatabase(DBHelper_fish.getDB_PASSWORD());
		try {
			mDB.beginTransaction();

			/* 指定したIDのフィールドを抽出（カーソルを使う） */
			String sql = "select * from ZUKAN where fishid = '"+id+"';";
			Cursor c = mDB.rawQuery(sql, null);
			c.moveToFirst();
			for(int i = 0; i< 9; i++)
			{
				zukan[i] = c.getString(i);
			}
			c.close();
			mDB.setTransactionSuccessful();

		} finally {
			mDB.endTransaction();
			mDB.close();
		}
		return zukan;
	}

	/**
	 * Same as get_zukan but matches the row's own id and returns ints.
	 */
	public int[] get_zukan_data(int id){
		int[] zukan = new int[9];
		mDB = mDatabaseHelper.getReadableDatabase(DBHelper_fish.getDB_PASSWORD());
		try {
			mDB.beginTransaction();

			/* 指定したIDのフィールドを抽出（カーソルを使う） */
			String sql = "select * from ZUKAN where id = '"+id+"';";
			Cursor c = mDB.rawQuery(sql, null);
			c.moveToFirst();
			for(int i = 0; i < 9; i++)
			{
				zukan[i] = c.getInt(i);
			}
			c.close();
			mDB.setTransactionSuccessful();

		} finally {
			mDB.endTransaction();
			mDB.close();
		}
		return zukan;
	}

	/**
	 * Matches on fishkind, the key check_zukan_record uses, and returns the 9 columns as ints.
	 */
	public int[] get_zukan_data_by_kind(int kind){
		int[] zukan = new int[9];
		mDB = mDatabaseHelper.getReadableDatabase(DBHelper_fish.getDB_PASSWORD());
		try {
			mDB.beginTransaction();
			String sql = "select * from ZUKAN where fishkind = '"+kind+"';";
			Cursor c = mDB.rawQuery(sql, null);
			c.moveToFirst();
			for(int i = 0; i < 9; i++)
			{
				zukan[i] = c.getInt(i);
			}
			c.close();
			mDB.setTransactionSuccessful();

		} finally {
			mDB.endTransaction();
			mDB.close();
		}
		return zukan;



	}
	/**
	 * The name is bound as text but compared with the integer fishkind column, so SQLite converts
	 * it to a number first and "12" matches kind 12. Returns the Image column, or throws if no
	 * fish matches.
	 */
	public String get_fish_pict_for_gyotaku(String name){
		String data = null;
		mDB = mDatabaseHelper.getReadableDatabase(DBHelper_fish.getDB_PASSWORD());
		try {
			mDB.beginTransaction();

			/* 指定したIDのフィールドを抽出（カーソルを使う） */
			String sql = "select * from FISH where fishkind = ? ;";
			Cursor c = mDB.rawQuery(sql, new String[]{String.valueOf(name)});
			c.moveToFirst();
			data = c.getString(Consts.TABLE_FISH_IMAGE);
			c.close();
			mDB.setTransactionSuccessful();

		} finally {
			mDB.endTransaction();
			mDB.close();
		}
		return data;
	}

	/**
	 * Returns the number of rows deleted, 0 or 1 since id is the primary key.
	 */
	public int del_inventory(int channel_id){
		int data = 0;
		mDB = mDatabaseHelper.getReadableDatabase(DBHelper_fish.getDB_PASSWORD());
		try {

			mDB.beginTransaction();

			String[] whereArgs = { String.valueOf(channel_id) };
			data = mDB.delete("INVENTORY", "id" + " = ?", whereArgs);

			mDB.setTransactionSuccessful();
			Log.d(TAG, "del_inventory:"+data+"行");

		} finally {
			mDB.endTransaction();
			mDB.close();
		}

		return data;
	}

	/**
	 * Returns up to 1000 INVENTORY rows, 13 ints each in column order.
	 */
	public int[][] get_inventory_all(){
		int[][] data;
		mDB = mDatabaseHelper.getReadableDatabase(DBHelper_fish.getDB_PASSWORD());
		try {
			mDB.beginTransaction();

			/* 指定したフィールドを抽出する場合（カーソルを使う） */

			String sql = "select * from INVENTORY " +
					" limit 1000;";
			Cursor c = mDB.rawQuery(sql, null);


			c.moveToFirst();

			data = new int[c.getCount()][13];

			Log.d(TAG, "get_inventory_all c.getCount():" + String.valueOf(c.getCount()));
			for(int i = 0; i < c.getCount(); i++)
			{
				for(int j = 0; j < 13; j++){
					data[i][j] = c.getInt(j);
				}
				c.moveToNext();
			}
			mDB.setTransactionSuccessful();

			c.close();
		} finally {
			mDB.endTransaction();
			mDB.close();
		}

		return data;

	}

	/**
	 * Returns the stored count for a fishing point, or 0 when the point has no NUSHI row yet.
	 */
	public int get_nushi(int id){
		int nushi_count = 0;
		mDB = mDatabaseHelper.getReadableDatabase(DBHelper_fish.getDB_PASSWORD());
		try {
			mDB.beginTransaction();

			String sql = "select * from NUSHI where point_id = "+ id+";";
			Cursor c = mDB.rawQuery(sql, null);

			if(c.getCount() > 0){

				c.moveToFirst();
				nushi_count = c.getInt(Consts.TABLE_NUSHI_COUNT);//id  2 count
				Log.d(TAG, "get_nushi():"+ nushi_count);

				mDB.setTransactionSuccessful();
			} else {
				c.close();
				return 0;
			}
			c.close();
		} finally {
			mDB.endTransaction();
			mDB.close();
		}
		return nushi_count;
	}

	/**
	 * Returns the kind of every HISTORY row in table order, or null when the table is empty; an
	 * exception is printed and whatever was built so far is returned.
	 */
	public int[] get_history(){
		mDB = mDatabaseHelper.getReadableDatabase(DBHelper_fish.getDB_PASSWORD());
		int[] data = null;
		mDB.beginTransaction();

		try {

			Cursor c = mDB.rawQuery("select * from HISTORY;",null);
			c.moveToFirst();
			if(c.getCount() != 0){
				data = new int[c.getCount()];
				for(int i = 0; i< c.getCount();i++){
					data[i] = c.getInt(Consts.TABLE_HISTORY_KIND);
					c.moveToNext();
				}

				c.close();
				mDB.setTransactionSuccessful();
			} else {
				c.close();
				return null;
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mDB.endTransaction();
			mDB.close();
		}
		return data;
	}

	/**
	 * Adds one to the counter for the point, creating it with count 1 on first use; for example a
	 * stored 4 becomes 5. Exceptions are printed and rolled back, and the method returns true in
	 * every case.
	 */
	public boolean add_nushi(int point_id){

		Log.d(TAG, "add_nushi()");
		mDB = mDatabaseHelper.getWritableDatabase(DBHelper_fish.getDB_PASSWORD());
		int nushi_count = 0;
		mDB.beginTransaction(); //トランザクション開始

		try {
			String sql = "select * from NUSHI where point_id = "+ point_id+";";
			Cursor c = mDB.rawQuery(sql, null);
			int count = c.getCount();
			boolean nullFlag = c.moveToFirst();
			Log.d(TAG, "add_nushi\t c.getCount():"+c.getCount());
			if(count > 0){

				nushi_count = c.getInt(Consts.TABLE_NUSHI_COUNT);//id  2 count
			}
			c.close();
			// count was taken before the cursor closed, so it still chooses between insert and
			// update.
			if(count == 0){
				ContentValues values = new ContentValues ();
				values.put("point_id", point_id);
				values.put("count", 1);
				long createId = mDB.insert("NUSHI", null, values);
				Log.d(TAG, "add_nushi\t 追加行数:"+ createId);

			} else	{

				//データを格納用のインスタンスを生成
				ContentValues nushidata = new ContentValues();

				nushidata.put("count",  nushi_count +1);
				int row = mDB.update("NUSHI", nushidata,"point_id=?",new String[]{String.valueOf(point_id)});
			}

			mDB.setTransactionSuccessful();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {

			mDB.endTransaction();
			mDB.close();
		}
		return true;
	}

	/**
	 * Inserts one unequipped item with plus and expire set to 0, unless the category already holds
	 * limit rows; for example limit 5 with five rows in the category returns false.
	 */
	public boolean add_inventory(int id,int quantity,int limit,int category,int kind,int durability,int rare,int red,int green,int blue){
		mDB = mDatabaseHelper.getWritableDatabase(DBHelper_fish.getDB_PASSWORD());
		mDB.beginTransaction(); //トランザクション開始
		try {
			String sql = "select * from INVENTORY where category = "+category+";";
			Cursor c = mDB.rawQuery(sql, null);
			int data_num = c.getCount();
			c.close();
			Log.d(TAG, "所持数:"+data_num+" 所持数上限:"+limit);
			// Returning here runs the finally block, so nothing is written for a refused item.
			if(  data_num >= limit){
				return false;
			}

			ContentValues inventorydata = new ContentValues ();
			// equip:装備 0:はずす 1:装備

			inventorydata.put("item_id",id);
			inventorydata.put("category",category);
			inventorydata.put("kind",kind);
			inventorydata.put("quantity",quantity);
			inventorydata.put("durability",durability);
			inventorydata.put("plus",0);
			inventorydata.put("equip",0);
			inventorydata.put("expire",0);
			inventorydata.put("rare",rare);
			inventorydata.put("color_red",red);
			inventorydata.put("color_green",green);
			inventorydata.put("color_blue",blue);

			long createId = mDB.insert("INVENTORY", null, inventorydata);
			Log.d(TAG, "add_INVENTORY  追加行数:"+ createId);
			mDB.setTransactionSuccessful();

		} finally {
			mDB.endTransaction();
			mDB.close();
		}
		return true;
	}

	/**
	 * Each row is laid out as 0 item_id, 1 quantity, 2 limit, 3 category, 4 kind, 5 durability, 6
	 * rare, 7 red, 8 green, 9 blue. All rows are added or none are.
	 */
	public boolean multi_add_inventory(int[][] add_item_data){
		mDB = mDatabaseHelper.getWritableDatabase(DBHelper_fish.getDB_PASSWORD());
		mDB.beginTransaction(); //トランザクション開始
		try {
			Cursor c;
			for(int i = 0; i<add_item_data.length; i++){
				String sql = "select * from INVENTORY where category = "+add_item_data[i][3]+";";
				c = mDB.rawQuery(sql, null);
				int data_num = c.getCount();
				c.close();
				// Rows inserted earlier in this call already count toward the limit; with limit 5,
				// four existing items and two new ones in that category, the second check sees 5
				// and the return rolls back the first insert.
				if(  data_num >= add_item_data[i][2]){
					return false;
				}

				ContentValues inventorydata = new ContentValues ();
				// equip:装備 0:はずす 1:装備

				inventorydata.put("item_id", add_item_data[i][0]);
				inventorydata.put("category", add_item_data[i][3]);
				inventorydata.put("kind", add_item_data[i][4]);
				inventorydata.put("quantity", add_item_data[i][1]);
				inventorydata.put("durability", add_item_data[i][5]);
				inventorydata.put("plus", 0);
				inventorydata.put("equip", 0);
				inventorydata.put("expire", 0);
				inventorydata.put("rare", add_item_data[i][6]);
				inventorydata.put("color_red", add_item_data[i][7]);
				inventorydata.put("color_green", add_item_data[i][8]);
				inventorydata.put("color_blue", add_item_data[i][9]);
				long createId = mDB.insert("INVENTORY", null, inventorydata);
				Log.d(TAG, "add_INVENTORY  追加行数:"+ createId);
			}
			mDB.setTransactionSuccessful();

			return true;
			} finally {
			mDB.endTransaction();
			mDB.close();
		}
	}

	/**
	 * First use of an item creates its skill at lv 1 and exp 1; later calls add 1 to exp and leave
	 * lv unchanged, so level changes come only through update_skill.
	 */
	public boolean add_skill(int item_id){
		int exp = 0;
		int lv = 0;
		Log.d(TAG, "add_skill()");
		mDB = mDatabaseHelper.getWritableDatabase(DBHelper_fish.getDB_PASSWORD());
		mDB.beginTransaction(); //トランザクション開始
		try {
			String sql = "select * from SKILL where item_id = "+item_id+";";
			Cursor c = mDB.rawQuery(sql, null);
			int skill_num = c.getCount();
			boolean nullFlag = c.moveToFirst();
			Log.d(TAG, "add_skill\t c.getCount():"+c.getCount());
			if( skill_num > 0 ){

				exp = c.getInt(Consts.TABLE_SKILL_EXP);//3 exp
				lv = c.getInt(Consts.TABLE_SKILL_LV);
			}
			c.close();
			// skill_num was read before the cursor closed, so choosing insert or update does not
			// depend on the closed cursor.
			if( skill_num == 0 ){
				ContentValues values = new ContentValues ();
				values.put("item_id", item_id);
				values.put("lv", 1);
				values.put("exp", 1);
				long createId = mDB.insert("SKILL", null, values);
				Log.d(TAG, "add_skill\t 追加行数:"+ createId);

			} else	{
				ContentValues skilldata = new ContentValues();

				skilldata.put("exp",  exp +1);
				int row = mDB.update("SKILL", skilldata,"item_id=?",new String[]{String.valueOf(item_id)});
				Log.d(TAG, String.valueOf(row) +" スキルアップ\t"+ "item_id:"+item_id+ " lv:"+lv+" exp:"+ exp);
			}

			mDB.setTransactionSuccessful();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {

			mDB.endTransaction();
			mDB.close();
		}
		return true;
	}

	/**
	 * Inserts a fish unless the livewell already holds limit rows, returning false in that case;
	 * the lower-case keys match the mixed-case columns.
	 */
	public boolean add_livewell(int kind, int size, int weight,int limit){
		mDB = mDatabaseHelper.getWritableDatabase(DBHelper_fish.getDB_PASSWORD());
		Log.d(TAG, "add_livewell() fishkind:"+kind);
		ContentValues fishdata = new ContentValues ();
		fishdata.put("fishkind",kind);
		fishdata.put("fishsize",size);
		fishdata.put("fishweight",weight);
		try {

			mDB.beginTransaction();
			String sql = "select * from LIVEWELL;";
			Cursor c = mDB.rawQuery(sql, null);
			int fish_num = c.getCount();
			boolean nullfalg = c.moveToFirst();
			if(fish_num >= limit){
				c.close();
				return false;
			}
			mDB.insert("LIVEWELL", null, fishdata );
			c.close();

			mDB.setTransactionSuccessful();

		} finally {
			mDB.endTransaction();
			mDB.close();

		}
		return true;
	}

	/**
	 * Inserts the service_id with its value on first sight, otherwise replaces billing; returns
	 * true even when an exception was printed and rolled back.
	 */
	public boolean edit_billing(String service_id,int value){
		mDB = mDatabaseHelper.getWritableDatabase(DBHelper_fish.getDB_PASSWORD());
		mDB.beginTransaction(); //トランザクション開始

		try {
			String sql = "select * from BILLING where service_id = ?;";
			Cursor c = mDB.rawQuery(sql, new String[]{String.valueOf(service_id)});
			int num = c.getCount();
			boolean nullFlag = c.moveToFirst();
			c.close();
			if(num == 0 ){
				ContentValues add_data = new ContentValues ();
				add_data.put("service_id", service_id);
				add_data.put("billing", value);
				long createId = mDB.insert("BILLING", null, add_data);

			} else	{

				ContentValues values = new ContentValues ();
				values.put("billing", value);
				int row = mDB.update("BILLING", values,"service_id=?",new String[]{service_id});
			}

			mDB.setTransactionSuccessful();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {

			mDB.endTransaction();
			mDB.close();
		}
		return true;
	}

	/**
	 * Derives a power gain from the fish, adds half of it, rounded up, to Power and all of it to
	 * Power_max on status row 1, and returns the gain.
	 */
	public int eat_fish(int taste,int size,int weight){
		int power = (int) (Math.random()*
							(Math.ceil(weight/2000.0F)*
								Math.ceil(taste/10.0F))+
									Math.random()*taste/4.0)/2;

		// Example: weight 3000 and taste 40 give ceil(1.5)=2 times ceil(4)=4, so random below 8
		// plus random below 10; the truncated sum 0..17 halves to 0..8. Gains above 20 are
		// replaced by 20..24.
		if(power > 20)
			power = 20+ (int) (Math.random()*5);

		// The floor of 1 and the extra 0..2 keep every gain between 1 and 26; the example above
		// ends between 1 and 10.
		if(power <1) power =1;

		power += (int) (Math.random()*3);

		mDB = mDatabaseHelper.getWritableDatabase(DBHelper_fish.getDB_PASSWORD());
		mDB.beginTransaction(); //トランザクション開始

		try {
			Cursor c = mDB.rawQuery("select * from STATUS where id = 1;",null);
			c.moveToFirst();
			// Power grows by half the gain rounded up, for example +3 for a gain of 5, while
			// Power_max grows by the full 5.
			int now_power = Integer.parseInt(c.getString(Consts.TABLE_STATUS_POWER))+(int)Math.ceil(power/2.0F);//Power
			int power_max = Integer.parseInt(c.getString(Consts.TABLE_STATUS_POWER_MAX))+power;

			ContentValues statusdata = new ContentValues();
			statusdata.put("Power_max", power_max);
			statusdata.put("Power", now_power);
			int row = mDB.update("STATUS",  statusdata,"id=?",new String[]{String.valueOf(1)});
			c.close();

			mDB.setTransactionSuccessful();

		} finally {
			mDB.endTransaction();
			mDB.close();
		}

		return power;
	}

	/**
	 * Lists items sorted by category as "No.<id> <item_id> <category> <n>コ", where n is column 4,
	 * Quantity; returns null when the table is empty.
	 */
	public String[] show_inventory(){
		mDB = mDatabaseHelper.getWritableDatabase(DBHelper_fish.getDB_PASSWORD());
		mDB.beginTransaction();
		String[] inventory = null;
		try {

			String sql = "select * from INVENTORY order by category;";
			Cursor c = mDB.rawQuery(sql, null);

			c.moveToFirst();
			if(c.getCount() == 0){
				c.close();
				return null;
			}
			int num = c.getCount();
			inventory = new String[num];
			for(int i = 0;i < num ; i++){
				inventory[i] = "No."+c.getString(0)+" "+ c.getString(1)+ " "+ c.getString(2) + " " + c.getInt(4)+"コ";

				// The suffix is added when column 4 equals 1, the same Quantity value printed
				// above.
				if(c.getInt(4) == 1){
					inventory[i] = inventory[i]+ " 使用中";
				}

				Log.d(TAG, "show_inventory():" + inventory[i]);
				c.moveToNext();
			}

			c.close();
			mDB.setTransactionSuccessful();

		} finally {
			mDB.endTransaction();
			mDB.close();
		}
		return inventory;
	}

	/**
	 * Lists livewell fish with names taken from DBHelper_GameData.getFishName for the kind at
	 * position 1; returns null when the livewell is empty. No transaction is used.
	 */
	public String[] show_livewell(Context mContextHere){
		mDB = mDatabaseHelper.getWritableDatabase(DBHelper_fish.getDB_PASSWORD());
		String[] data = null;
		String sql = "select * from LIVEWELL;";

		Cursor c = mDB.rawQuery(sql, null);
		int data_num = 0;
		String[] list = null;
		try {
			c.moveToFirst();
			data_num = c.getCount();

			list = new String[data_num];

			for(int j = 0; j< data_num; j++){
				//FISH
				String name = DBHelper_GameData.getFishName(mContextHere,c.getInt(1));
				// Size is shown in cm and weight in g, taken as text from positions 2 and 3.
				list[j] = "No."+c.getString(0)+" "+ name+ " "+ c.getString(2) + "cm "+ c.getString(3) + "g";
				c.moveToNext();
			}
			if(c.getCount() != 0)
			{
				data = list;
			}
		}catch(Exception e){
			// 途中までの結果を返す
			data = list;
		}
		c.close();
		mDB.close();

		return data;
	}

	/**
	 * Returns every ZUKAN row as 9 ints, or null when nothing has been recorded.
	 */
	public int[][] show_zukan(){
		int[][] zukan_data;
		mDB = mDatabaseHelper.getWritableDatabase(DBHelper_fish.getDB_PASSWORD());
		mDB.beginTransaction();//トランザクション開始
		try {
			Cursor c = mDB.rawQuery("select * from ZUKAN;",null);
			int num =c.getCount();
			if(num == 0){
				c.close();
				return null;
			}
			c.moveToFirst();
			/*id 1fishid 2fishkind 3maxsize 4maxweight 5field 6point 7bait 8date*/
			Log.d(TAG, "show_zukan() 行数:"+ num);
			zukan_data = new int[num][9];
			for(int i = 0; i < num; i++){
				for(int j = 0;j<9;j++){
					zukan_data[i][j] = c.getInt(j);
				}
				c.moveToNext();
			}
			c.close();
			mDB.setTransactionSuccessful();

		} finally {
			mDB.endTransaction();
			mDB.close();
		}
		return zukan_data;
	}

	/**
	 * Returns every SKILL row as id, item_id, lv, exp, or null when the table is empty.
	 */
	public int[][] show_skill(){
		int[][] data = null;
		mDB = mDatabaseHelper.getReadableDatabase(DBHelper_fish.getDB_PASSWORD());
		mDB.beginTransaction();//トランザクション開始

		try {
			Cursor c = mDB.rawQuery("select * from SKILL;",null);
			int num =c.getCount();
			if(num == 0){
				Log.d(TAG, "show_skill() 行数:"+ num);
				c.close();
				return null;
			}
			c.moveToFirst();
			/*id 1item_id 2level 3exp*/
			Log.d(TAG, "show_skill() 行数:"+ num);
			data = new int[num][4];
			for(int i = 0; i < num; i++){
				for(int j = 0;j<4;j++){
					data[i][j] = c.getInt(j);
				}
				c.moveToNext();
			}
			c.close();
			mDB.setTransactionSuccessful();

		} finally {
			mDB.endTransaction();
			mDB.close();
		}
		return data;
	}


	/**
	 * Appends a DAILY_BONUS row when a new day starts and returns the streak day to reward, 0
	 * meaning none. Example with last row streak 3: next day returns 4, same day returns 0, a gap
	 * returns 0 and stores 0, and after streak 5 a later day restarts at 1.
	 */
	public int check_daily_reward(){
		int day = 0;
		boolean success = false;
		int num = 0;
		mDB = mDatabaseHelper.getWritableDatabase(DBHelper_fish.getDB_PASSWORD());
		mDB.beginTransaction();//トランザクション開始

		try {
			String sql = "select * from DAILY_BONUS order by date desc;";
			Cursor c = mDB.rawQuery(sql, null);
			num = c.getCount();

			if(c.getCount() == 0){
				Log.d(TAG, "初回ログイン");
				c.close();
				Date date =new Date();
				// Milliseconds divided by 1000, 60, 60 and 24 give whole days since the epoch in
				// UTC, so the day changes at UTC midnight rather than local midnight.
				long nowday = date.getTime()/1000/60/60/24;//1970年 1/1から数えて1日単位に修正
				ContentValues values = new ContentValues ();
				values.put("day", 0);
				values.put("date", nowday);

				long createId = mDB.insert("DAILY_BONUS", null, values);
				mDB.setTransactionSuccessful();
				return day;
			}

			c.moveToFirst();
			for(int i = 0; i < c.getCount(); i++){

				Log.d(TAG, "日付:"+c.getLong(2)+" 連続:"+c.getInt(1));
				c.moveToNext();
			}

			c.moveToFirst();
			Log.d(TAG, "check_daily_reward():" + c.getInt(2));
			Date date =new Date();
			// Rows are sorted by date descending, so the first row is the most recent login.
			long nowday = date.getTime()/1000/60/60/24;
			long dbday = c.getLong(2);
			int db_day_num = c.getInt(1);

			c.close();

			// Only the day right after the last login with a streak below 5 extends the streak;
			// this is checked before the other branches.
			if(nowday -1 == dbday && db_day_num < 5){//ログボ
				day = db_day_num+1;
				ContentValues values = new ContentValues ();
				values.put("day", day);
				values.put("date", nowday);
				long createId = mDB.insert("DAILY_BONUS", null, values);
			} else	if(nowday == dbday){//同日だけど既に取得ずみ、何もしない
				// A repeat on the same day writes nothing and leaves day at 0.
				Log.d(TAG, "同日ログイン"+day+"日目");
			} else if(nowday -1 < dbday){//不正をのぞく
				// A stored day later than today writes nothing and returns 0.
				Log.d(TAG, "不正ログイン");
			} else if(db_day_num >= 5){//5日目ログインのときは1日だけ保存
				// Reached on any later day once the streak has reached 5, including the next day,
				// and restarts the streak at 1.
				Log.d(TAG, "5連続ログイン以降"+day+"日目");
				day = 1;
				ContentValues values = new ContentValues ();
				values.put("day", day);
				values.put("date", nowday);
				long createId = mDB.insert("DAILY_BONUS", null, values);
				success = true;
			} else//日またぎログイン、連続リセット
			{
				Log.d(TAG, "日またぎログイン "+day+"日目");
				ContentValues values = new ContentValues ();
				// day is still 0 here, so a missed day stores a streak of 0.
				values.put("day", day);
				values.put("date", nowday);
				long createId = mDB.insert("DAILY_BONUS", null, values);
				success = true;
			}

			mDB.setTransactionSuccessful();

		} finally {
			Log.d(TAG, "連続ログイン"+day+"日目");
			mDB.endTransaction();
			mDB.close();

		}
		//処理おわり。超リセグイン時のリセット	
		if(success && num > 100){
			// The clearing step runs only when one of the two restart branches inserted a row and
			// more than 100 rows existed before that insert.
			mDB = mDatabaseHelper.getWritableDatabase(DBHelper_fish.getDB_PASSWORD());
			Log.d(TAG, "ログインリセット");
			mDB.rawQuery("delete from DAILY_BONUS;",null);
			mDB.close();
		}
		return day;
	}

	/**
	 * Returns 10 when the kind had no record and one is inserted, 20 when the new size beats the
	 * stored maximum and the record is overwritten, otherwise the number of rows for that kind. No
	 * transaction is used.
	 */
	public int check_zukan_record(int fishkind,int in_maxsize,int in_maxweight,int fishfield,int fishpoint,int fishbait,String picdate,int id){
		mDB = mDatabaseHelper.getWritableDatabase(DBHelper_fish.getDB_PASSWORD());
		/*id 1fishid 2fishkind 3maxsize 4maxweight 5field 6point 7bait 8date*/

				String sql = "select * from ZUKAN where fishkind = '"+ fishkind+"' order by MAXSIZE desc;";
				Cursor c = mDB.rawQuery(sql, null);
				int num = c.getCount();
				// The new kind's record stores every argument, including id as fishid.
				if(num == 0){ //なければ新規登録
					ContentValues values = new ContentValues();
					values.put("fishid", id);
					values.put("fishkind", fishkind);
					values.put("maxsize", in_maxsize);
					values.put("maxweight", in_maxweight);
					values.put("field", fishfield);
					values.put("point", fishpoint);
					values.put("bait", fishbait);
					values.put("date", picdate);
					mDB.insert("ZUKAN", null, values);
					Log.d(TAG, "zukan fishid:"+ id);
					c.close();
					mDB.close();
					return 10;
				}
				else
				{
					c.moveToFirst();
					int recordId = c.getInt(0);
					// Rows are sorted by MAXSIZE descending, so the first row holds the largest
					// size; a tie does not count as a new record.
					if(in_maxsize > c.getInt(Consts.TABLE_ZUKAN_MAXSIZE)){//最大記録を更新
						mDB.execSQL("update ZUKAN set maxsize = " 
								+ in_maxsize
								+ ",maxsize = "
								+in_maxsize
								+"  where id = "
								+ c.getInt(0) 
								+";");
						//上書き保存
						ContentValues values = new ContentValues();
						values.put("fishid", id);
						values.put("fishkind", fishkind);
						values.put("maxsize", in_maxsize);
						values.put("maxweight", in_maxweight);
						values.put("field",fishfield);
						values.put("point", fishpoint);
						values.put("bait", fishbait);
						values.put("date", picdate);
						Log.d(TAG, "zukan fishid:"+ id);
						mDB.update("ZUKAN", values,"id=?",new String[]{String.valueOf(recordId)});

						c.close();
						mDB.close();
						return 20;
					}
				}

		c.close();
		mDB.close();
		return num;//
	}

	/**
	 * Adds one catch to HISTORY with the current local time and keeps the table at no more than
	 * 200 rows.
	 */
	public void add_history(int field,int area,int kind){
		Log.d(TAG, "add_history()");
		Calendar cal = Calendar.getInstance();
		ContentValues values = new ContentValues ();
		String date = "";
		values.put("field",field);
		values.put("area",area);
		values.put("kind",kind);

		// Month and day are zero-padded to two digits so that text comparisons of dates follow
		// time order.
		if( cal.get(Calendar.MONTH)+1 <10 )
			date += "0"+String.valueOf(cal.get(Calendar.MONTH)+1);
		else
			date += String.valueOf(cal.get(Calendar.MONTH)+1);
		date +="-";

		if( cal.get(Calendar.DAY_OF_MONTH) < 10 )
			date += "0"+String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
		else
			date += String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
		date +=" ";

		String time = "";
		if( cal.get(Calendar.HOUR_OF_DAY) < 10 )
			time += "0"+String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
		else
			time += String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
		time +=":";

		if( cal.get(Calendar.MINUTE) < 10 )
			time += "0"+String.valueOf(cal.get(Calendar.MINUTE));
		else
			time += String.valueOf(cal.get(Calendar.MINUTE));
		time +=":";

		if( cal.get(Calendar.SECOND) < 10 )
			time += "0"+String.valueOf(cal.get(Calendar.SECOND));
		else
			time += String.valueOf(cal.get(Calendar.SECOND));

		date += time;
		// date ends as "yyyy-MM-dd HH:mm:ss" and time as "HH:mm:ss", the form get_fishstock
		// compares against.
		date = cal.get(Calendar.YEAR) + "-" + date;

		values.put("date",date);
		values.put("time",time);

		mDB = mDatabaseHelper.getWritableDatabase(DBHelper_fish.getDB_PASSWORD());
		mDB.beginTransaction();//トランザクション開始

		try {
			Cursor c = mDB.rawQuery("select * from HISTORY order by date asc, time asc;",null);

			int nowamount = c.getCount();
			c.moveToFirst();
			Log.d(TAG, "add_history() HISTORY.getCount():" + nowamount);
			// Rows are sorted oldest first, so at 200 rows the oldest is deleted before the insert
			// and the count stays at 200.
			if( nowamount >= 200 ){
				int delete_id  = c.getInt(0);//0:id delete
				mDB.delete("HISTORY", "id = ?", new String[] { String.valueOf(delete_id) });
			}

			mDB.insert("HISTORY",null,values);
			c.close();
			mDB.setTransactionSuccessful();

		} finally {
			mDB.endTransaction();
			mDB.close();
		}
	}

	/**
	 * Each row supplies exp, lv and item_id at the Consts skill positions; all updates share one
	 * transaction, so an exception rolls them all back after being printed.
	 */
	public boolean update_skill(int[][] skill){
		mDB = mDatabaseHelper.getWritableDatabase(DBHelper_fish.getDB_PASSWORD());
		mDB.beginTransaction(); //トランザクション開始
		try {

			for(int i = 0; i<skill.length; i++){

				// The values are int array elements joined into the SQL text, so they appear as
				// plain numbers.
				String sql = "UPDATE SKILL SET exp = "+skill[i][Consts.TABLE_SKILL_EXP] +", "
						+" lv = "+skill[i][Consts.TABLE_SKILL_LV] +" "
						+" where item_id = "+skill[i][Consts.TABLE_SKILL_ITEM_ID]+";";
				mDB.execSQL(sql);
			}
			mDB.setTransactionSuccessful();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mDB.endTransaction();
			mDB.close();
		}
		return true;
	}

	public void revive_data(){

		String[][] in_inventory = null;
		int in_inventory_data_num = 0;
		String[][] status = null;
		String[][] zukan = null;
		int zukan_data_num = 0;

		mDB = mDatabaseHelper.getReadableDatabase(DBHelper_fish.getDB_PASSWORD());
		Cursor c = mDB.rawQuery("select * from inventory",null);
		int status_num, count;

		count = c.getCount();//データの数

		if(count > 0){
			in_inventory = new String[count][6];
			c.moveToFirst();
			for(int i = 0; i < count; i++){

				in_inventory[i][1] = c.getString(1);
				in_inventory[i][2] = c.getString(2);
				in_inventory[i][3] = String.valueOf(c.getInt(3));
				in_inventory[i][4] = String.valueOf(c.getInt(4));
				in_inventory[i][5] = String.valueOf(c.getInt(5));
				Log.d("inventory", in_inventory[i][1]);

				c.moveToNext();
			}
		}


		Cursor d = mDB.rawQuery("select * from zukan",null);
		zukan_data_num = d.getCount();
		if(zukan_data_num > 0){
			zukan = new String[zukan_data_num][9];
			d.moveToFirst();

			for(int i = 0; i < zukan_data_num; i++){
				zukan[i][0] = String.valueOf(d.getInt(1));//fishid1
				zukan[i][1] = d.getString(2);//fishkind2
				zukan[i][2] = String.valueOf(d.getInt(3));//maxsize3
				zukan[i][3] = String.valueOf(d.getInt(4));//maxweight4
				zukan[i][4] = d.getString(5);//field5
				zukan[i][5] = d.getString(6);//point6
				zukan[i][6] = d.getString(7);//bait7
				zukan[i][7] = d.getString(8);//date8
				zukan[i][8] = d.getString(9);
				Log.d("zukan", zukan[i][1]);
				d.moveToNext();
			}
		}

		Cursor e = mDB.rawQuery("select * from mystatus",null);

		status_num = e.getCount();//データの数
		if(status_num > 0){
			status = new String[status_num][17];
			e.moveToFirst();
			for(int i = 0; i < status_num; i++){
				status[i][0] = String.valueOf(e.getInt(0));//0
				status[i][1] = e.getString(1);//Name
				status[i][2] = String.valueOf(e.getInt(2));//Power
				status[i][3] = String.valueOf(e.getInt(3));//Power_max
				status[i][4] = String.valueOf(e.getInt(4));//Money
				status[i][5] = String.valueOf(e.getInt(5));//Rod
				status[i][6] = String.valueOf(e.getInt(6));//Line
				status[i][7] = String.valueOf(e.getInt(7));
				status[i][8] = e.getString(8);
				status[i][9] = String.valueOf(e.getInt(9));
				status[i][10] = String.valueOf(e.getInt(10));
				status[i][11] = e.getString(11);
				status[i][12] = String.valueOf(e.getInt(12));
				status[i][13] = String.valueOf(e.getInt(13));
				status[i][14] = String.valueOf(e.getInt(14));
				status[i][15] = String.valueOf(e.getInt(15));
				status[i][16] = String.valueOf(e.getInt(16));
			}
		}

		e.close();
		mDB.close();
		File dbFile = new File("/data/data/" + mContext.getPackageName() + "/databases/nushi");		// DBファイルの削除
		dbFile.delete();


		Log.d("DBrevive:","count_status:"+status_num +"count_zukan:"+zukan_data_num+"count_iventory:"+count);

		mDB = mDatabaseHelper.getReadableDatabase(DBHelper_fish.getDB_PASSWORD());
		c = mDB.rawQuery("delete from IVENTORY;",null);

		//アイテム復活

		ContentValues inventorydata = new ContentValues ();

		for(int i = 0;i < count;i++){

			inventorydata.put("Name",in_inventory[i][1]);
			inventorydata.put("Kind",in_inventory[i][2]);
			inventorydata.put("Quantity",in_inventory[i][3]);
			inventorydata.put("Equip", in_inventory[i][4]);
			inventorydata.put("durability",in_inventory[i][5]);

			mDB.insert("IVENTORY", null, inventorydata);
		}

		//図鑑復活
		ContentValues fishdata = new ContentValues ();
		for(int i = 0;i < zukan_data_num;i++){
			fishdata.put("FISHKIND",zukan[i][1]);
			fishdata.put("maxsize",zukan[i][2]);
			fishdata.put("maxweight",zukan[i][3]);
			fishdata.put("field",zukan[i][4]);
			fishdata.put("point",zukan[i][5]);
			fishdata.put("bait", zukan[i][6]);
			fishdata.put("date", zukan[i][7]);
			mDB.insert("zukan", null, fishdata);
			Log.d("ZUKAN insert", "id:"+i+" "+zukan[i][1]);
		}

		//ステータス復活
		c = mDB.rawQuery("delete from mystatus where id = 1;",null);
		ContentValues statusdata = new ContentValues();

		statusdata.put("Name",status[0][1]);

		statusdata.put("Power",status[0][2]);

		statusdata.put("Power_max", status[0][3]);

		statusdata.put("Money", status[0][4]);

		statusdata.put("Rod", status[0][5]);

		statusdata.put("Line",status[0][6]);

		statusdata.put("Bait", status[0][7]);

		statusdata.put("Field",status[0][8]);

		statusdata.put("Level",status[0][9]);

		statusdata.put("playing",status[0][10]);

		statusdata.put("area",status[0][11]);

		statusdata.put("nuship",status[0][12]);

		statusdata.put("hungry",status[0][13]);

		statusdata.put("nushicount",status[0][14]);

		statusdata.put("nushippool",status[0][15]);

		statusdata.put("flag", status[0][16]);

		mDB.insert("MYSTATUS", null, statusdata);

		c.close();
		mDB.close();
		return;

	}






	/**
	 * Executes one SQL statement and returns 0 on success or -1 on any exception; the handle is
	 * closed only on the success path.
	 */
	public int exec_raw_sql(String sql){
		int result = 0;

		try{
		mDB = mDatabaseHelper.getReadableDatabase(DBHelper_fish.getDB_PASSWORD());
		mDB.execSQL(sql);
		mDB.close();

		}catch(Exception  e){
			result = -1;
		}

		return result;
	}



	/**
	 * Every open in this class uses this key: the fixed prefix plus the account name from
	 * Common.getAccountName, so a different account name gives a different key for the same file.
	 * mContext must already be set by getInstance.
	 */
	public static String getDB_PASSWORD() {
		return DBHelper_fish.DB_PASSWORD + Common.getAccountName(mContext);
	}


	/**
	 * Logs the name and stores it in the static field; called at the start of every getInstance
	 * call.
	 */
	public static void setmAccountName(String mAccountName) {
		Log.d(TAG, "account:"+mAccountName);
		DBHelper_fish.mAccountName = mAccountName;
	}


	private void copyDataBaseFromAsset() throws IOException {
	}

	/**
	 * Uses the helper passed in rather than the stored instance and returns the STATUS row count,
	 * which is 0 until init has seeded the game.
	 */
	public int checkStatusCount(DBHelper_fish db){
		int statusnum = 0;
		SQLiteDatabase rDB = db.getReadableDatabase(DBHelper_fish.getDB_PASSWORD());

		Cursor c = rDB.rawQuery("select * from STATUS;",null);
		statusnum = c.getCount();
		c.close();
		rDB.close();
		return statusnum;
	}

}
