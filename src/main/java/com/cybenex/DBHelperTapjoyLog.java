/*
 * Manages a SQLCipher-encrypted database through one shared helper instance. The database has
 * three tables: a log of currency awarded, spent and totalled, a single row of device identifiers,
 * and a purchase log. getInstance must run first: it loads the native libraries, builds the helper
 * and sets the file path that the openDB_R and openDB_W methods use. add_log and add_purchaselog
 * each open a writable handle and work inside a transaction. Each drops the oldest row once 500
 * are stored, inserts the new row, then closes the handle. The static mDB is shared by every open
 * method and by close.
 */
package com.cybenex;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import net.sqlcipher.SQLException;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;
import net.sqlcipher.database.SQLiteOpenHelper;

public class DBHelperTapjoyLog extends SQLiteOpenHelper {
	private static String TAG = "DBHelperTapjoyLog";
	/**
	 * Single helper instance; getInstance creates it, and initDB and the add methods use it.
	 */
	private static DBHelperTapjoyLog mDatabaseHelper;  
	/**
	 * Last handle opened by any method here; each open overwrites it and close() closes it.
	 */
	private static SQLiteDatabase mDB;
	/**
	 * Set in the constructor from the package name. openDB_R and openDB_W use it, so they only
	 * work after getInstance.
	 */
	private static String DB_PATH = "";									//データベース庫の絶対パス(あとで設定)
	private static String DB_NAME_ASSET = "tapjoylog";
	private static String DB_NAME = "tapjoylog";
	private static String DB_PASSWORD = "tapjoylogdatabase";
	/*
	 * 鍵をセットし、cipher_migrateを実行する無名クラスである。 
	 */
	static SQLiteDatabaseHook hook = new SQLiteDatabaseHook(){
	       @Override
	       public void preKey(SQLiteDatabase database ) {
	       }
	       // Runs after the library has applied the key. It sets the key again, then runs
	       // SQLCipher's cipher_migrate so a file in an older SQLCipher format is converted before
	       // use. The returned code is only logged.
	       @Override
	       public void postKey(SQLiteDatabase database)
	       {
	    	   Log.d(TAG,"マイグレート");
	    	   database.rawExecSQL("PRAGMA key = '" + DB_PASSWORD + "';");
	    	   
		       // Perform any defensive maintenance
		       Cursor cursor = database.rawQuery("PRAGMA cipher_migrate", new String[0]);
		       if (cursor != null) {
		           cursor.moveToFirst();
		           Log.d(TAG, "cipher_migrate return code: " + cursor.getString(0));
		           cursor.close();
		       } else {
		    	   Log.d(TAG, "cipher_migrate return cursor is null");
		       }
	       }
	};
	//端末情報の取得に使うContext
	public static Context mContext;

	//tapjoyLog用
    String SQL_CREATE_TAPJOY_LOG = "Create table if not exists TapjoyLog (" 
  	        + "ID integer primary key, "
  	        + "award integer , "
  	        + "spend integer , "

  	        + "total integer not null, "
  	        + "last_update text not null"
  	        + ")"
  	       ;
    
    //tapjoyユーザー用(つまり自分の）
    String SQL_CREATE_TAPJOY_USERDATA = "Create table if not exists TapjoyUserdata (" 
  	        + "ID integer primary key, "
  	        + "android_id  text, "
  	        + "imei text  , "
  	        + "mac text , "
  	        + "google_account text, "
  	        + "last_update text not null"
  	        + ")"
  	       ;
    
    //購入履歴用
    String SQL_CREATE_TAPJOY_PURCHASELOG = "Create table if not exists TapjoyPurchaselog (" 
  	        + "ID integer primary key, "
  	        + "item_id  integer  not null , "
  	        + "item_name  text  not null , "
  	        + "cost integer not null , "
  	        + "amount integer not null, "
  	        + "last_update text not null"
  	        + ")"
  	       ;
	
	/**
	 * Private, so instances come only from getInstance. Schema version 6 and the hook are passed
	 * on, so every open through the helper keys and migrates the file.
	 */
	private DBHelperTapjoyLog(Context context) {
		super(context, DB_NAME, null, 6, hook);
		mContext = context;

		DB_PATH = "/data/data/" + context.getPackageName() + "/databases/";
	}
	
	/**
	 * Synchronized, so concurrent first calls still create a single helper. mContext is replaced
	 * on every call, so initDB uses the most recent context. The native libraries load only on the
	 * first call.
	 */
	public static synchronized DBHelperTapjoyLog getInstance(Context context){
		mContext = context;
		if(mDatabaseHelper==null){
			SQLiteDatabase.loadLibs(context);
			mDatabaseHelper = new DBHelperTapjoyLog(mContext);
        }
		return mDatabaseHelper;
	}

    /**
     * Opens the file directly by path instead of through the helper, so onCreate and onUpgrade do
     * not run and the file must already exist.
     */
    public static SQLiteDatabase openDB_R() throws SQLException {
        mDB = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, DB_PASSWORD, null
                ,SQLiteDatabase.OPEN_READONLY
                | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        return mDB;
    }
    public static SQLiteDatabase openDB_W() throws SQLException {
        mDB = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, DB_PASSWORD, null
                ,SQLiteDatabase.OPEN_READWRITE
                | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        return mDB;
    }
	
    //初回データベース作成　以後更新などにかかわらず一回のみ行う
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only when the file has no schema yet. The "if not exists" clauses let initDB run
		// these same statements again without error.
		db.execSQL(SQL_CREATE_TAPJOY_LOG);
		db.execSQL(SQL_CREATE_TAPJOY_USERDATA);
		db.execSQL(SQL_CREATE_TAPJOY_PURCHASELOG);
	}
	
	 /**
	  * Runs when the file's stored version is lower than the 6 passed in the constructor; the
	  * tables are left unchanged.
	  */
	 @Override
	public void onUpgrade(SQLiteDatabase db, int arg1, int arg2) {
		 
		 // The transaction is empty. Upgrading only opens the database.
		 try{
			//初期化用のメソッドが実装されているため部分改修のときには改造が必要　
			db.beginTransaction();
			
			db.setTransactionSuccessful();

        }catch(Exception e){
            e.printStackTrace();
        }finally{
            db.endTransaction();
        }

		}


	 /**
	  * データベース使用後はこの関数を利用し、
	  * データアクセスの閉じきりを行う必要がある
	  */
	 @Override
	 public synchronized void close() {
		 // Closes the last handle from any open method first, then the helper's own database.
		 if (mDB != null) {
			 mDB.close();
		 }
		 super.close();
	 }
	 
	 /**
	  * 未だセットされていない初期データの挿入を行う
	  */
	 public void initDB() {
		 ContentValues values = new ContentValues();
		 // Needs getInstance first, because it uses the static helper and mContext.
		 mDB = mDatabaseHelper.getWritableDatabase(DB_PASSWORD);
		 try{
			 mDB.beginTransaction();
		    	mDB.execSQL(SQL_CREATE_TAPJOY_LOG);
		    	mDB.execSQL(SQL_CREATE_TAPJOY_USERDATA);
		    	mDB.execSQL(SQL_CREATE_TAPJOY_PURCHASELOG);
		    	Cursor c = mDB.rawQuery("select * from TapjoyUserdata;",null);
				int users = c.getCount();
				c.close();
				// The user row is inserted only when the table is empty, so repeated calls keep
				// exactly one row.
				if(users == 0)
				{
			    	ContentValues initAandroid = new ContentValues();
					initAandroid.put("android_id", Common.getAndroidID(mContext));
					initAandroid.put("imei", Common.getIMEI(mContext));
					initAandroid.put("mac", "mac");
					initAandroid.put("google_account", "accountName");
					initAandroid.put("last_update", "1");
					long insertReturnAndroid = mDB.insert("TapjoyUserdata", null, initAandroid);

					Log.d(TAG, "initStatus insert:"+ String.valueOf(insertReturnAndroid));
					
					// Replaces the placeholder "1" with local time. The statement has no WHERE
					// clause and would update every row, but only one row exists at this point.
					mDB.execSQL("UPDATE TapjoyUserdata SET last_update = datetime('now', 'localtime') ;");

				}
		    	
		    	mDB.setTransactionSuccessful();
		 }finally{
			 mDB.endTransaction();
			 // The handle is closed even when an error occurs, so the add methods reopen the
			 // database each time.
			 mDB.close();
		 }
		 
	}

	 public void add_log(int award ,int spend,int total){
		 Log.d(TAG,"add_log()");
		 Calendar calendar = Calendar.getInstance();
		 //databaseに一つ一つセットするための入れ物

		 ContentValues values = new ContentValues();
		 values.put("award", award);
		 values.put("spend",  spend);
		 values.put("total",  total);
		 Date nowDate = new Date();
		 // kk gives the hour as 1 to 24, and the trailing '' writes a literal apostrophe after the
		 // seconds. last_update is text, so "order by last_update" sorts by this string.
		 SimpleDateFormat sdf = new SimpleDateFormat("yyyy'/'MM'/'dd'/' kk':'mm':'ss''");
		 values.put("last_update", sdf.format(nowDate));

		 // Opening through the helper runs onCreate the first time, so the table exists before the
		 // query.
		 mDB = mDatabaseHelper.getWritableDatabase(DB_PASSWORD);
		 try{
			 mDB.beginTransaction();

		    int hitCount = 0;
			//500件まで　それ以上は一番古いものを削除してから更新
	        Cursor cursor = mDB.rawQuery("select * from TapjoyLog order by last_update asc;",null);
	        hitCount = cursor.getCount();
	        // Moves to the first row so columns can be read. On an empty table nothing is read,
	        // because hitCount is 0 and the delete branch is skipped.
	        cursor.moveToFirst();
			Log.d(TAG,"add_log() TapjoyLog.getCount():" + hitCount);

			// With 500 rows, one is deleted and one is inserted, so the count stays at 500. Column
			// 0 is ID, the table's first column.
			if(hitCount >= 500){
				String _id = String.valueOf(cursor.getInt(0));
				mDB.delete("TapjoyLog", "id = ?",new String[] {_id});
				Log.d("add_log() 一番古い履歴削除：", cursor.getString(1) + cursor.getString(2) + " " + cursor.getString(3)+ " 日付:" + cursor.getString(4));
			}

			// ID is left out, so SQLite assigns the next row id.
			mDB.insert("TapjoyLog", null, values);
			cursor.close();

		    	// Marks the transaction to commit. If anything in the try block throws,
		    	// endTransaction rolls it back and the handle is still closed.
		    	mDB.setTransactionSuccessful();
		 }finally{
			 mDB.endTransaction();
        		
	         mDB.close();
		 }

		}

	 /**
	  * Same flow as add_log, with the 500-row cap and oldest-first deletion applied to the
	  * purchase table.
	  */
	 public void add_purchaselog(int item_id ,String item_name,int cost,int amount){
		 Log.d(TAG,"add_purchaselog()");
		 Calendar calendar = Calendar.getInstance();
		 //databaseに一つ一つセットするための入れ物

		 ContentValues values = new ContentValues();
		 values.put("item_id", item_id);
		 values.put("item_name",  item_name);
		 values.put("cost",  cost);
		 values.put("amount",  amount);
		 Date nowDate = new Date();
		 SimpleDateFormat sdf = new SimpleDateFormat("yyyy'/'MM'/'dd'/' kk':'mm':'ss''");
		 values.put("last_update", sdf.format(nowDate));

		 mDB = mDatabaseHelper.getWritableDatabase(DB_PASSWORD);
		 try{
			 mDB.beginTransaction();

		    int hitCount = 0;
			//500件まで　それ以上は一番古いものを削除してから更新
	        Cursor cursor = mDB.rawQuery("select * from TapjoyPurchaselog order by last_update asc;",null);
	        hitCount = cursor.getCount();
	        cursor.moveToFirst();
			Log.d(TAG,"add_purchaselog() TapjoyLog.getCount():" + hitCount);

			if(hitCount >= 500){
				String _id = String.valueOf(cursor.getInt(0));
				mDB.delete("TapjoyPurchaselog", "id = ?",new String[] {_id});
				Log.d("add_purchaselog() 一番古い履歴削除：", cursor.getString(1) + cursor.getString(2) + " " + cursor.getString(3)+ " 日付:" + cursor.getString(4));
			}

			mDB.insert("TapjoyPurchaselog", null, values);
			cursor.close();

		    	mDB.setTransactionSuccessful();
		 }finally{
			 mDB.endTransaction();
        		
	         mDB.close();
		 }

		}
		
	 private void copyDataBaseFromAsset() throws IOException {

		}

}
