/*
 * Shows the player's owned items in four tabs and lets each one be used, equipped, unequipped or
 * thrown away. onResume shows a tips progress dialog, reads the tackle-box flag and the saved tab
 * number, then starts a worker thread whose run loads status, inventory, item master, skills and
 * the experience table into fields. The handler then builds the tabs on the UI thread and sets
 * loading so keys and tab tracking become active. Each tab's list is the whole inventory filtered
 * by category, and a tap opens a detail dialog whose buttons write equip flags straight into the
 * INVENTORY table or delete the row. Point and ad callbacks hand their UI work to mHandler, and
 * the current tab number is kept in shared preferences across pauses.
 */
package com.cybenex;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * アイテム画面用アクティビティです。<br>
 * 現在所持しているアイテム一覧が表示されます。<br>
 * アイテムの使用や捨てることができます。
 * 
 */
public class ItemScreen extends TabActivity implements View.OnClickListener, TabHost.TabContentFactory,
		TabHost.OnTabChangeListener, Runnable {
	private final String TAG = "ItemScreen";
	// 装備中状態の値
	private final String EQUIP = "1";
	// 装備していない状態の値
	private final String NOT_EQUIP = "0";
	// タブに設置されるリストビュー
	private ListView listView;
	// リストビューのアダプター
	private CustomAdapter_Item customAdapater;
	// 表示されるデータ内容を設定したクラス
	private CustomData cd;
	// アイテムのDBヘルパー
	private static DBHelper_fish dbhelper;
	// ステータスのDBヘルパー
	private static DBHelper_GameData dbhelperGD;
	// ステータスの値を保持する配列
	private int[] status;
	// インベントリテーブルの全データを二次元配列で保持
	private int[][] inventory_all_item = null;
	// アイテムテーブルの全データを二次元配列で保持
	private int[][] item_all_data = null;
	// トースト表示用
	private Toast toast;
	// トースト表示文章用
	int rnd_jp = 0;
	// ハイデフ確認値
	private int mHd;
	// 表示文字列
	String displayText = "";
	/**
	 * Set by the point callbacks; updateResultsInUi clears it only after it shows the rnd_jp
	 * toast, so while rnd_jp is 0 it stays set.
	 */
	boolean update_text;// Textの更新
	/**
	 * Set by getDisplayAdResponse once adView has been resized; updateResultsInUi then puts adView
	 * into adLinearLayout and clears the flag.
	 */
	boolean update_display_ad;// ADバナー画像表示の更新
	/**
	 * When true, getUpdatePoints appends the new balance as an extra line of displayText instead
	 * of replacing it, then clears the flag.
	 */
	boolean earnedPoints;
	String currency_name;
	int point_total;
	TextView pointsTextView;
	TextView tapjoySDKVersionView;
	RelativeLayout relativeLayout;
	LinearLayout adLinearLayout;
	View adView;
	/**
	 * One-based tab number, 1 to 4, which doubles as the inventory category for getInventory and
	 * as the offset into the capacity columns of status; initUI selects tab mTabNo - 1.
	 */
	private int mTabNo = 0;// タブの番号保持
	// スレッドからのメッセージトリガ
	private Handler handler = new Handler() {// UIを初期化してプログレスダイアログを閉じる
		// Runs after initActivity has filled the data fields; building the views first and then
		// setting loading is what lets dispatchKeyEvent and onTabChanged start acting on input.
		public void handleMessage(Message msg) {
			initUI();
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			Common.getHeapSize();
			loading = true;
		}
	};
	/**
	 * Receives updateNP to refresh the points display; getUpdatePoints catches the
	 * NullPointerException raised while it is unset.
	 */
	private Handler lHandler;
	// ポイント表示更新用
	private Runnable updateNP;
	// タブのコンテントは使用しないため null を返します。
	@Override
	public View createTabContent(String tag) {
		// The tabs in initUI get their content from layout view ids, so this factory result is not
		// what they show.
		return null;
	}
	/** ローディング中フラグ */
    private boolean loading;
	// ダイアログから呼ばれた時のリストビュー参照を取得する時に使用
	AdapterView<?> adapter2;
	// Tips表示用プログレスダイアログ
	private ProgressDialog progressDialog; // 鑑定スキルEXP
	/**
	 * Static, so it is shared by every instance; Click_list resets it to 0 on each tap and fills
	 * it from the matching skill row.
	 */
	static int skill_exp; // 鑑定スキルレベル
	/**
	 * Defaults to 1 for items with no skill row; it is also the row index into exp_table and the
	 * input to getLevelOffset.
	 */
	static int skill_lv;// アイテム装備時に参照するスキルデータを格納
	/**
	 * Rows from show_skill, matched against the item master's item-id column when a list entry is
	 * tapped; null means every item shows level 1.
	 */
	private int[][] skill;
	//経験値データ
	private long[][] exp_table;
	//所持したチェック表示用画像
	private Bitmap check;
	//ゲームコンテキスト
	private Context mContext;
	//タックルボックス拡張フラグ
	private boolean ex_tacklebox;
	/**
	 * What value run() sends to handler; handleMessage does not check it.
	 */
	protected static final int SUCCESS = 0;
	/**
     * {@inheritDoc}
     */
	@Override
    public void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "onCreate() start");
        // Only a garbage collection and the super call happen here; the layout and all data are
        // built later on the onResume path.
        System.gc();
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate() complete");
		}
	@Override
	public void onResume() {
		// Cleared before the rebuild so that, until handler finishes, dispatchKeyEvent swallows
		// keys and onTabChanged keeps the saved mTabNo.
		this.loading = false;
		super.onResume();
		Log.d(TAG, "onResume()");
		mContext = this.getApplicationContext();
		// A new non-cancelable dialog is made on every resume; handler dismisses it once the
		// worker thread has finished loading.
		progressDialog = new ProgressDialog(this);
		//Tipsを取得し、プログレスダイアログに表示
		String tips = Common.getTips(mContext);
		progressDialog.setMessage("Tips : \n" + tips);
		progressDialog.setIndeterminate(false);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCancelable(false);
		progressDialog.show();
		// When true, every capacity shown in the header is the stored capacity times 1.5.
		ex_tacklebox = this.getIntent().getBooleanExtra("ex_tacklebox01",false);
		Log.d(TAG," ex_tacklebox:" + ex_tacklebox);
		//共有設定値
		SharedPreferences pref = this.getSharedPreferences("pref", MODE_PRIVATE);
		//ハイデフ設定確認
		mHd = pref.getInt("hdg", 1);
		// mHd comes from the "hdg" preference with default 1; only the value 0 switches
		// showItemList to small low-colour icons.
		Log.d(TAG,"high def graphic:"+ mHd);
		// Default 1 opens the first tab when nothing has been saved yet.
		mTabNo = pref.getInt("itemscreen_tabno", 1);
		Log.d(TAG,"mTabNo:" + mTabNo);
	
	// onResume is also called directly after a special item is used, so each such call starts
	// another load thread and rebuilds the whole layout.
	new Thread( this).start();
	}	
	@Override
	public void onPause() {
		super.onPause();
		// 共有設定値
				SharedPreferences pref = this.getSharedPreferences("pref",
						Context.MODE_PRIVATE);
				// Saving here lets the next onResume reopen the same tab; commit writes before
				// returning.
				SharedPreferences.Editor editor = pref.edit();
				editor.putInt("itemscreen_tabno", mTabNo);
				editor.commit();
				Log.d(TAG, "mTabNo:" + mTabNo);
	}

	@Override
	public void run() {
		// Runs on the worker thread; a failure is only printed, and the message is still sent so
		// the progress dialog gets dismissed.
		try {
			initActivity();
		} catch (Exception e) {
			e.printStackTrace();
		}

		handler.sendEmptyMessage(SUCCESS);
	}

	@Override
	public void onDestroy() {
		// skill_exp and skill_lv are static, so resetting them here also affects any other
		// instance that reads them.
		super.onDestroy();
		Log.d(TAG, "onDestroy()");
		dbhelperGD = null;
		dbhelper = null;
		cd = null;
		toast = null;
		status = null;
		inventory_all_item = null;
		item_all_data = null;
		skill = null;
		exp_table = null;
		mContext = null;
		rnd_jp = 0;
		customAdapater = null;
		listView = null;
		check = null;
		skill_exp = 0;
		skill_lv = 0;
		adapter2 = null;
		progressDialog = null;
		choiceItem = 0;
		mTabNo = 0;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent keyEvent) {

		// Only key-down events are handled below; key-up events of the back and menu keys go on to
		// super.
		final boolean actionDown = keyEvent.getAction() == KeyEvent.ACTION_DOWN;
		// Returning true while loading is false consumes every key, back included, so nothing
		// leaves the screen before the lists exist.
		if (!this.loading) {
			return true;
		}
		if (actionDown) {
			// ボタン押下時
			switch (keyEvent.getKeyCode()) {
			// Back and menu both open the menu screen and consume the event; all other keys go to
			// the default handling.
			case KeyEvent.KEYCODE_BACK:
				// 戻るボタン
				Log.v("UkiuScreen", "Menu");
				// メニュー画面を表示
				ParentActivity.showMenuScreen();
				return true;
			case KeyEvent.KEYCODE_MENU:
				// メニューボタン処理
				ParentActivity.showMenuScreen();
				return true;
			}
		}
		return super.dispatchKeyEvent(keyEvent);
	}

	// ダイアログで選択された項目
	private int choiceItem = 0;

	// 特殊アイテムを使用時
	public boolean specialItemUse(final int[] item_data, final int inventory_id) {
		// Returns true when the item was handled here, including when no reel is equipped and when
		// the capacity dialog is still open; it returns false for other item ids or when deleting
		// the item row fails, and the caller then goes on to its equip logic.
		Log.d(TAG, "specialItemUse() item_id" + item_data[Consts.TABLE_ITEM_ITEM_ID]);
		switch (item_data[Consts.TABLE_ITEM_ITEM_ID]) {
		//リペアキット
		case Consts.ITEM_OTHER_REPAIR1:
		case Consts.ITEM_OTHER_REPAIR2:
		case Consts.ITEM_OTHER_REPAIR3:
			// カテゴリー1の装備中アイテムを取得
			int[] reel_data = dbhelper.get_now_equip_by_category_alldata(1);
			int[] reel_item_statusdata;
			int reel_durability;
			int reel_durability_max;
			int repair_rank;
			// Without an equipped item only a toast is shown and the kit stays in the inventory,
			// yet true is returned.
			if(reel_data[Consts.TABLE_INVENTORY_ID] != 0 ){
			// マスターデータを取得
			reel_item_statusdata = dbhelperGD.get_item_data(reel_data[Consts.TABLE_INVENTORY_ITEM_ID]);
			//リールの耐久度を選択
			reel_durability = reel_data[Consts.TABLE_INVENTORY_DURABILITY];
			//アイテムIDからリールの耐久度最大値を取得
			repair_rank =  reel_data[Consts.TABLE_INVENTORY_RARE];
			// The full durability scales with the rank stored on the inventory row, for example
			// master durability 100 and rank 3 give 300.
			reel_durability_max = (reel_item_statusdata[Consts.TABLE_ITEM_DURABILITY] * repair_rank);
		
			// 使用成功
			if (dbhelper.del_inventory(inventory_id) > 0) {
				Toast.makeText(
						mContext,
						getString(R.string.item_use_repair1,
								getString(reel_item_statusdata[Consts.TABLE_ITEM_NAME])),
						Toast.LENGTH_SHORT).show();
				Toast.makeText(
						mContext,
						getString(R.string.item_use_repair2,
								getString(reel_item_statusdata[Consts.TABLE_ITEM_NAME])),
						Toast.LENGTH_SHORT).show();
				// The compound assignment adds 20, 40 or 75 percent of the full value and
				// truncates back to int; with a full value of 300 and current 100, the second kit
				// gives 100 + 120 = 220.
				if(item_data[Consts.TABLE_ITEM_ITEM_ID] == Consts.ITEM_OTHER_REPAIR1){
					reel_durability += reel_durability_max * 0.2;
				}else if(item_data[Consts.TABLE_ITEM_ITEM_ID] == Consts.ITEM_OTHER_REPAIR2){
					reel_durability += reel_durability_max * 0.4;
				}else if(item_data[Consts.TABLE_ITEM_ITEM_ID] == Consts.ITEM_OTHER_REPAIR3){
					reel_durability += reel_durability_max * 0.75;
				}
				// Below the full value the reached durability is copied into reel_durability_max,
				// so the write below stores it; otherwise the full value is stored, for example
				// 250 + 120 = 370 is capped to 300.
				if(reel_durability < reel_durability_max){
					Log.d(TAG,"リペアキット使用 耐久性："+reel_data[Consts.TABLE_INVENTORY_DURABILITY] + "⇒"+ reel_durability + "(max)");
					Toast.makeText(mContext, getString(R.string.item_use_repair2, (reel_durability - reel_data[Consts.TABLE_INVENTORY_DURABILITY])), Toast.LENGTH_SHORT).show();
					reel_durability_max = reel_durability;
				}else{
					Log.d(TAG,"リペアキット使用 耐久性："+reel_data[Consts.TABLE_INVENTORY_DURABILITY] + "⇒"+ reel_durability_max + "(max)");
				}				
				// 装備中アイテムの耐久を回復
				dbhelper.set_inventory2(reel_data[Consts.TABLE_INVENTORY_ID], "durability", reel_durability_max);
				return true;
			}
			}else{
				//装備していない
				Toast.makeText(
						mContext,
						getString(R.string.item_use_repair_nolure), 
						Toast.LENGTH_SHORT).show();
				return true;
			}
			// Reached only when deleting the kit failed, which ends in a false result.
			break;
		case Consts.ITEM_OTHER_OFUKURO1:
		case Consts.ITEM_OTHER_OFUKURO2:
		case Consts.ITEM_OTHER_OFUKURO3:
			// Increment added to one capacity: 1 for the first tier, 2 and 3 for the other two.
			final int spec;
			switch (item_data[Consts.TABLE_ITEM_ITEM_ID]) {
			// 補正値
			case Consts.ITEM_OTHER_OFUKURO2:
				spec = 2;
				break;
			case Consts.ITEM_OTHER_OFUKURO3:
				spec = 3;
				break;
			default:
				spec = 1;
				break;
			}
			// The order of these labels matches the four capacity columns that start at
			// TABLE_STATUS_INVENTORY_MAX_LURE, so the chosen index is also the column offset.
			final CharSequence[] items = { getString(R.string.item_tab_lure),
					getString(R.string.item_tab_rod_reel),
					getString(R.string.item_tab_misc),
					getString(R.string.item_tab_other) };
			// Reset so an OK without a tap matches the entry preselected by index 0 below.
			choiceItem = 0;
			AlertDialog.Builder alertDlg = new AlertDialog.Builder(this);
			alertDlg.setTitle(getString(R.string.item_use_ofukuro1));
			alertDlg.setSingleChoiceItems(items, 0,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int item) {
							choiceItem = item;
						}
					});
			alertDlg.setPositiveButton(getString(R.string.dlg_ok),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							dialog.dismiss();
							// 使用成功
							if (dbhelper.del_inventory(inventory_id) > 0) {
								// For example choosing the third label with the third tier adds 3
								// to status[TABLE_STATUS_INVENTORY_MAX_LURE + 2].
								status[choiceItem + Consts.TABLE_STATUS_INVENTORY_MAX_LURE] += spec;
								// The whole status array is written back, not just the changed
								// column.
								dbhelper.set_status_direct(status);
								Toast.makeText(
										mContext,
										items[choiceItem]
												+ getString(
														R.string.item_use_ofukuro2,
														items[choiceItem],
														status[choiceItem + Consts.TABLE_STATUS_INVENTORY_MAX_LURE]),
										Toast.LENGTH_SHORT).show();
								dialog.cancel();
								// 共有設定値
								SharedPreferences pref = getSharedPreferences(
										"pref", Context.MODE_PRIVATE);
								SharedPreferences.Editor editor = pref.edit();
								// The tab is saved before the reload so that onResume reopens the
								// same tab.
								editor.putInt("itemscreen_tabno", mTabNo);
								editor.commit();
								// Calling onResume directly reloads the status and inventory and
								// rebuilds every list, so the new capacity shows in the header.
								onResume();
							}
						}
					});
			alertDlg.setNeutralButton(getString(R.string.dlg_cancel),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});
			alertDlg.show();
			// Returns while the dialog is still open, so the caller reloads the screen before a
			// choice is made; the item is only consumed in the OK handler.
			return true;
			//満腹度回復アイテム
		case Consts.ITEM_FOOD_KATSU:
			// 使用成功
			if (dbhelper.del_inventory(inventory_id) > 0) {
				Toast.makeText(mContext, getString(R.string.item_use_food_katu1),
						Toast.LENGTH_SHORT).show();
				Toast.makeText(mContext, getString(R.string.item_use_food_katu2),
						Toast.LENGTH_SHORT).show();
				// Same id as the delete above; its result is not checked.
				dbhelper.del_inventory(inventory_id);
				// Raised only while below 2000, so one use can end above it, for example 1990 + 70
				// = 2060.
				if(status[Consts.TABLE_STATUS_POWER_MAX] < 2000){
					status[Consts.TABLE_STATUS_POWER_MAX] += 70;
					Toast.makeText(mContext, getString(R.string.item_use_food_katu3),
							Toast.LENGTH_SHORT).show();
				}
				//コンディションも全快にする
				status[Consts.TABLE_STATUS_HUNGRY] = 100;
				dbhelper.set_status_direct(status);
				return true;
			}
			break;
			//満腹度回復アイテム
		case Consts.ITEM_FOOD_ICE:
			// 使用成功
			if (dbhelper.del_inventory(inventory_id) > 0) {
				Toast.makeText(mContext, getString(R.string.item_use_food_soft1),
						Toast.LENGTH_SHORT).show();
				Toast.makeText(mContext, getString(R.string.item_use_food_soft2),
						Toast.LENGTH_SHORT).show();
				dbhelper.del_inventory(inventory_id);
				// Same pattern as the item above with a smaller step: +20 while below 2000.
				if(status[Consts.TABLE_STATUS_POWER_MAX] < 2000){
					status[Consts.TABLE_STATUS_POWER_MAX] += 20;
					Toast.makeText(mContext, getString(R.string.item_use_food_soft3),
							Toast.LENGTH_SHORT).show();
				}
				//コンディションも全快にする
				status[Consts.TABLE_STATUS_HUNGRY] = 100;
				dbhelper.set_status_direct(status);
				return true;
			}
			break;
		case Consts.ITEM_FOOD_TANKUSHI:
			// 使用成功
			if (dbhelper.del_inventory(inventory_id) > 0) {
				Toast.makeText(mContext, getString(R.string.item_use_food_tankushi1),
						Toast.LENGTH_SHORT).show();
				Toast.makeText(mContext, getString(R.string.item_use_food_tankushi2),
						Toast.LENGTH_SHORT).show();
				dbhelper.del_inventory(inventory_id);
				// This item uses a higher limit, +50 while below 3000.
				if(status[Consts.TABLE_STATUS_POWER_MAX] < 3000){
					status[Consts.TABLE_STATUS_POWER_MAX] += 50;
					Toast.makeText(mContext, getString(R.string.item_use_food_tankushi3),
							Toast.LENGTH_SHORT).show();
				}
				//コンディションも全快にする
				status[Consts.TABLE_STATUS_HUNGRY] = 100;
				dbhelper.set_status_direct(status);
				return true;
			}
			break;
		}
		// Reached for item ids not listed above and for failed deletes, so the caller treats the
		// item as equipment.
		return false;
	}

	// ボタンを押した時に呼び出されるメソッド
	public void onClick(View v) {
	}
	/**
	 * Built on the UI thread with the activity, so the callbacks below can post to it from any
	 * thread.
	 */
	final Handler mHandler = new Handler();

	/**
	 * 別スレッドからUIスレッドに更新を依頼するためのRunnable。<br>
	 * updateResultsInUi()メソッドでUIを更新します。
	 */
	final Runnable mUpdateResults = new Runnable() {
		public void run() {
			updateResultsInUi();
		}
	};

	/**
	 * 広告表示とトーストを更新する
	 */
	private void updateResultsInUi() {

		// The ad view is swapped in on the UI thread because getDisplayAdResponse may be called
		// from another thread.
		if (update_display_ad) {
			adLinearLayout.removeAllViews();
			adLinearLayout.addView(adView);
			update_display_ad = false;
		}

		// The toast is built from rnd_jp, not from displayText; updateResultsInUi does not read
		// displayText.
		if (update_text && rnd_jp != 0) {
			String msg = rnd_jp + "JP ゲット！！";
			toast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
			toast.show();
			update_text = false;
		}
	}

	/**
	 * ポイント残高の更新を受け取り、表示文字列を更新します。
	 * 
	 * @param currencyName
	 *            　ポイントの通貨名
	 * @param pointTotal
	 *            　ポイントの残高
	 */
	public void getUpdatePoints(String currencyName, int pointTotal) {
		Log.i("EASY_APP", "currencyName: " + currencyName);
		Log.i("EASY_APP", "Update pointTotal: " + pointTotal);

		currency_name = currencyName;
		point_total = pointTotal;
		update_text = true;
		// After an earned-points notice the balance becomes a second line; otherwise displayText
		// is replaced.
		if (earnedPoints) {
			displayText += "\n" + currencyName + ": " + pointTotal;
			earnedPoints = false;
		} else {
			displayText = currencyName + ": " + pointTotal;
		}

		// lHandlerでポイント表示を更新
		try {
			// Only NullPointerException is caught, which covers lHandler not being set yet.
			lHandler.post(updateNP);
		} catch (NullPointerException e) {
			// lHandlerが未設定の場合は無視します。
		}

		mHandler.post(mUpdateResults);
	}

	/**
	 * ポイント残高の取得に失敗した時に呼ばれます。
	 * 
	 * @param error
	 * 
	 */
	public void getUpdatePointsFailed(String error) {
		// Only the field and flag change here; the posted Runnable shows the rnd_jp toast or the
		// ad, not this text.
		Log.i("EASY_APP", "getTapPoints error: " + error);

		update_text = true;
		displayText = "Unable to retrieve tap points from server.";
		mHandler.post(mUpdateResults);
	}

	/**
	 * 表示する特集アプリがない時に呼ばれます。
	 * 
	 * @param error
	 */
	public void getFeaturedAppResponseFailed(String error) {
		Log.i("EASY_APP", "No Featured App to display: " + error);

		update_text = true;
		displayText = "No Featured App to display.";
		mHandler.post(mUpdateResults);
	}

	/**
	 * ポイント消費後に呼ばれ、新しい残高を表示します。
	 * 
	 * @param currencyName
	 *            ポイントの通貨名
	 * @param pointTotal
	 *            ポイントの残高
	 */
	public void getSpendPointsResponse(String currencyName, int pointTotal) {
		Log.i("EASY_APP", "currencyName: " + currencyName);
		Log.i("EASY_APP", "spend pointTotal: " + pointTotal);

		update_text = true;
		displayText = currencyName + ": " + pointTotal;

		// lHandlerでポイント表示を更新
		lHandler.post(updateNP);

		// Unlike getUpdatePoints, the lHandler post above has no catch.
		mHandler.post(mUpdateResults);
	}

	/**
	 * ポイント消費に失敗した時に呼ばれます。
	 * 
	 * @param error
	 */
	public void getSpendPointsResponseFailed(String error) {
		Log.i("EASY_APP", "spendTapPoints error: " + error);

		update_text = true;
		displayText = "Spend Tap Points: " + error;
		mHandler.post(mUpdateResults);
	}

	/**
	 * 表示用広告のビューを受け取り、幅に合わせて縮小して表示を依頼します。
	 * 
	 * @param view
	 */
	public void getDisplayAdResponse(View view) {
		adView = view;
		// The ad's own layout size is read before it is replaced below.
		final int adWidth = adView.getLayoutParams().width;
		final int adHeight = adView.getLayoutParams().height;
		Log.i("EASY_APP", "adView dimensions: " + adWidth + "x" + adHeight);

		int bannerWidth = adLinearLayout.getMeasuredWidth();

		// bannerWidth becomes the smaller of the measured container width and the ad width, so the
		// ad is shrunk but never enlarged.
		if (bannerWidth > adWidth) {
			bannerWidth = adWidth; // 最小
		}

		// The height keeps the aspect ratio with integer division: an ad of 480x75 in a 320-wide
		// container gets 320 * 75 / 480 = 50.
		int bannerHeight = (bannerWidth * adHeight) / adWidth;

		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				bannerWidth, bannerHeight);
		adView.setLayoutParams(layoutParams);

		Log.i("EASY_APP", "adLinearLayout dimensions: "
				+ adLinearLayout.getMeasuredWidth() + "x"
				+ adLinearLayout.getMeasuredHeight());

		update_display_ad = true;
		mHandler.post(mUpdateResults);
	}

	/**
	 * 表示用広告の取得に失敗した時に呼ばれます。
	 * 
	 * @param error
	 */
	public void getDisplayAdResponseFailed(String error) {
		Log.i("EASY_APP", "getDisplayAd error: " + error);

		update_text = true;
		displayText = "Display Ads: " + error;
		mHandler.post(mUpdateResults);
	}

	/**
	 * 引数のタブに合わせたインベントリを返します。<br>
	 * 全インベントリから指定のタブを選択するメソッド。
	 * 
	 * @param kind
	 *            カテゴリー
	 * @return インベントリの二次元配列
	 */
	private int[][] getInventory(int kind) {
		// Two passes over the same array: the first counts the rows of the category so the result
		// can be sized exactly, the second copies them in inventory order; no match gives an empty
		// array.
		int item_id_id;
		int selected_table_length = 0;
		for (int i = 0; i < inventory_all_item.length; i++) {
			// カテゴリー
			if (kind == inventory_all_item[i][Consts.TABLE_INVENTORY_CATEGORY]) {
				selected_table_length++;
			}
		}
		int[][] selected_table = new int[selected_table_length][Consts.TABLE_INVENTORY_COLUMN_COUNT];
		for (int i = 0, j = 0; i < inventory_all_item.length; i++) {
			// カテゴリー
			if (kind == inventory_all_item[i][Consts.TABLE_INVENTORY_CATEGORY]) {
				item_id_id = inventory_all_item[i][Consts.TABLE_INVENTORY_ID];
				// Every column is copied, so the result rows have the same layout as
				// inventory_all_item and the same TABLE_INVENTORY_* indexes apply.
				for (int k = 0; k < Consts.TABLE_INVENTORY_COLUMN_COUNT; k++) {
					selected_table[j][k] = inventory_all_item[i][k];
				}
				j++;
			}
		}
		return selected_table;
	}

	/**
	 * リストビューのタブにアイテムデータを設定表示する
	 * 
	 * @param listView
	 *            表示先のリストビュー
	 * @param kind
	 *            アイテムカテゴリー
	 */
	private void showItemList(ListView listView, final int kind) {
		// Purgeable RGB_565 decoding keeps memory per icon down, since every list entry decodes
		// its own bitmap.
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPurgeable = true;
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
	

	
		//ハイデフではない場合、アイコンイメージを縮小します。
		if (mHd == 0) {
			//低解像度
			Log.e(TAG, "低解像度");
				/*
				 * ディザリング=減色時に疑似的な色を作る
				 * 無色系の場合はOFFにするとパフォーマンスが良くなる。
				 */
				opt.inDither = false;
				/*
				 * 色指定の設定
				 * 8ビットで保持する
				 */
				opt.inPreferredConfig = Bitmap.Config.ALPHA_8;
				opt.outHeight = 48;
				opt.outHeight = 48;
				
				if (mHd == 0) {
					opt.inSampleSize = 4;
				} 
			
			
		} 
		
		
		/*
		 * リストビューに格納するデータ
		 * カスタムデータクラスを作って、そのクラスの変数に詰めます。
		 */
		List<CustomData> mItemList = new ArrayList<CustomData>();

		// [装備品]アイテムマスタのインデックスを取得
		int item_data_length = item_all_data.length;
		int item_id = 0;
		// 現在のインベントリを取得
		// 種類指定のカテゴリーインベントリを取得
		int[][] category = getInventory(kind);
		int category_length = category.length;
		// For each inventory row the item master is searched for the same item-id column, and the
		// matching master row index is kept in item_id; if none matches, item_id keeps its value
		// from the row before, or 0 on the first.
		for (int i = 0; i < category_length; i++) {
			// 装備品アイテムマスタのインデックスを取得
			for (int j = 0; j < item_data_length; j++) {
				// 装備品インベントリのアイテムIDと装備品マスタのアイテムIDが一致したとき
				if (item_all_data[j][Consts.TABLE_ITEM_ITEM_ID] == category[i][Consts.TABLE_INVENTORY_ITEM_ID]) {
					item_id = item_all_data[j][Consts.TABLE_ITEM_ID];
					break;
				}
			}
			// This local shadows the cd field, which is only set when an entry is tapped.
			CustomData cd = new CustomData();
			// 通し番号をstringとして取得
			cd.setTextData_id(String.valueOf(category[i][Consts.TABLE_INVENTORY_ID]));
			// アイコン画像を引っ張ってくる
			cd.setImagaData2(BitmapFactory.decodeResource(getResources(),
					item_all_data[item_id][Consts.TABLE_ITEM_IMAGE], opt));
			// アイテム名
			cd.setTextData_itemname(getString(item_all_data[item_id][Consts.TABLE_ITEM_NAME]));
			// 数量
			cd.setTextData_quantity(category[i][Consts.TABLE_INVENTORY_QUANTITY]);
			// アイテムID
			cd.setTextData_itemid(item_id);
			// カテゴリーの種類を追加
			cd.setTextData_kind(kind);
			// 装備状態を追加
			cd.setTextData_equip(String.valueOf(category[i][Consts.TABLE_INVENTORY_EQUIP]));
			// 耐久度を追加
			cd.setTextData_undefined(category[i][Consts.TABLE_INVENTORY_DURABILITY]);
			// 混色系の数値の保持
			if (category[i][Consts.TABLE_INVENTORY_COLOR_RED] != 0 || category[i][Consts.TABLE_INVENTORY_COLOR_GREEN] != 0
					|| category[i][Consts.TABLE_INVENTORY_COLOR_BLUE] != 0) {
				// The colour is packed only when one of the three channels is nonzero; otherwise
				// setTextData_sub is not called for this entry.
				cd.setTextData_sub(Color.argb(255, category[i][Consts.TABLE_INVENTORY_COLOR_RED],
						category[i][Consts.TABLE_INVENTORY_COLOR_GREEN], category[i][Consts.TABLE_INVENTORY_COLOR_BLUE]));
			}
			// ランク状態を保持（表示非表示に使用）
			cd.setRare(category[i][Consts.TABLE_INVENTORY_RARE]);
			//カテゴリー
			cd.setTextData_durability(category[i][Consts.TABLE_INVENTORY_CATEGORY]);
			mItemList.add(cd);
			// 既に装備中の場合、「使用」マークをつける
			if (category[i][Consts.TABLE_INVENTORY_EQUIP] == 1) {
				cd.setImagaData(BitmapFactory.decodeResource(getResources(),
						R.drawable.dlg_use, opt));
			}
		}
		// リストビューにアダプタを設定
		customAdapater = new CustomAdapter_Item(this, 0, mItemList);
		// The ad container is looked up in the parent activity, so this screen must run inside
		// that parent.
		FrameLayout mTab = (FrameLayout)getParent().findViewById(R.id.ad_parent_top);
		TabWidget tabWidget = (TabWidget) findViewById(android.R.id.tabs);
		int mdisph = this.getWindowManager().getDefaultDisplay().getHeight();
		int mscah = 0;
		int menuh = 0;
		int adh = mTab.getLayoutParams().height;
		
		int tabh = tabWidget.getLayoutParams().height;

		// List height is the display height minus the ad area and the tab bar, with mscah and
		// menuh both 0; for example 800 - (100 + 64) = 636.
		int height = mdisph - (adh + tabh + menuh + mscah);

		listView.getLayoutParams().height = height;

		listView.setAdapter(customAdapater);
		
		Log.d(TAG,"mdisph:" +mdisph + " adh:" + adh + " menuh:" + menuh + " tabh:" + tabh);

		// アイテムリストのクリックリスナー
		listView.setOnItemClickListener(new Click_list());

		// アクティビティの領域を獲得
		FrameLayout LL = (FrameLayout) findViewById(R.id.itemScreenArea);
		// LLの高さを広告以外の表示領域に合わせる
		LL.getLayoutParams().height = mdisph - adh + mscah;

	}

	/**
	 * アイテム一覧のクリックリスナー
	 */
	class Click_list implements AdapterView.OnItemClickListener {
		// ダイアログで表示する文字列の配列宣言

		String[] str_items = { getString(R.string.dialog_ItemScreen_use),
				getString(R.string.dialog_ItemScreen_putaway),
				getString(R.string.dialog_ItemScreen_drop),
				getString(R.string.dialog_ItemScreen_cancel) };

		/**
		 * Builds a detail dialog for the tapped entry with kind and rank, skill level and
		 * experience, stats and a colour-tinted icon, and adds buttons that change its equip state
		 * or throw it away.
		 */
		public void onItemClick(final AdapterView<?> adapter, final View view,
				int pos, final long id) {
			// アダプタクラスから呼び出したリストビューへの参照を取得
			adapter2 = adapter;
			// 選択された項目を取得
			cd = (CustomData) adapter.getItemAtPosition(pos);
			// Int型に変換しておく
			final Integer int_tag = pos;
			AlertDialog.Builder builder = new AlertDialog.Builder(
					ItemScreen.this);

			String setitemname = cd.getTextData_itemname();
			String equip = cd.getTextData_equip();

			// The item id stored in CustomData is the master row index found in showItemList, so
			// it indexes item_all_data directly.
			final int item_id = Integer.parseInt(cd.getTextData_itemid());
			final int inventory_id = Integer.parseInt(cd.getTextData_id());
			// このアイテムのカインドを取得
			final int kind = Integer.parseInt(cd.getTextData_kind());
			// 残りを取得
			int undefined_value = Integer.parseInt(cd.getTextData_undefined());
			final int item_category = Integer.parseInt(cd
					.getTextData_durability());
			// 特殊使用の種別(1:特殊アイテム)
			int enable_type = item_all_data[item_id][Consts.TABLE_ITEM_SPECIAL];
			/*
			 * 混色系の色の取得 色ごとに設定された色の名称を取得する
			 */

			int color_mix = Integer.parseInt(cd.getTextData_sub());
			// 赤、緑、青色の数値を渡して、DBで色名称を取得します。
			String set_colorName = DBHelper_GameData.getLureColorName(mContext,
					Color.red(color_mix), Color.green(color_mix),
					Color.blue(color_mix));
			// デフォルト値
			skill_exp = 0;
			// Level 1 with 0 experience is shown for items with no skill row.
			skill_lv = 1;
			if (skill != null) {

				// The first skill row whose item id equals the master item id is used.
				for (int i = 0; i < skill.length; i++) {

					if (skill[i][Consts.TABLE_SKILL_ITEM_ID] == item_all_data[item_id][Consts.TABLE_ITEM_ITEM_ID]) {

						skill_exp = skill[i][Consts.TABLE_SKILL_EXP];
						skill_lv = skill[i][Consts.TABLE_SKILL_LV];

						break;

					}
				}
			}
			// ランクごとの補正係数と、ランクの名称を区分けする
			int rare = 0;
			String rare_name = "";
			float rare_rate=1;
			if (cd.getRare() != null) {
				rare = Integer.parseInt(cd.getRare());

				if (rare > 0) {
					if (rare == 2) {
						// アンコモン
						rare_name = " (" + getString(R.string.item_rare_uncommon)
								+ ")";
						rare_rate = 1.1f;
					} else if(rare == 3) {
						// レア
						rare_name = " (" + getString(R.string.item_rare_rare)
								+ ")";
						rare_rate = 1.3f;
					} else if(rare == 4) {
						// スーパーレア
						rare_name = " ("
								+ getString(R.string.item_rare_srare) + ")";
						rare_rate = 1.5f;
					} else if(rare == 5) {
						// レジェンド
						rare_name = " (" + getString(R.string.item_rare_legend)
								+ ")";
						rare_rate = 2f;
					}
				}
			}
			// 詳細に表示する仕様データ
			String plus_spec = "";
			// 詳細に表示する種類データ
			String kind_spec = "";
			// 種類名を決める
			switch (item_category) {
			// ルアーの場合
			case 1:
				// Category 1 names the lure type; categories 2 to 4 name the item kind with an
				// "other" fallback; any other category leaves the kind text empty.
				switch (item_all_data[item_id][Consts.TABLE_ITEM_KIND]) {
				case Consts.LURE_KIND_PENCIL:
					kind_spec = getString(R.string.lc_pencil);
					break;
				case Consts.LURE_KIND_POPPER:
					kind_spec = getString(R.string.lc_popper);
					break;
				case Consts.LURE_KIND_SWISHER:
				case Consts.LURE_KIND_WSWISHER:
					kind_spec = getString(R.string.lc_swisher);
					break;
				case Consts.LURE_KIND_FROG:
					kind_spec = getString(R.string.lc_frog);
					break;
				case Consts.LURE_KIND_BUZZ:
					kind_spec = getString(R.string.lc_buzz);
					break;
				case Consts.LURE_KIND_NOISIY:
					kind_spec = getString(R.string.lc_noisy);
					break;
				case Consts.LURE_KIND_JITTERBUG:
					kind_spec = getString(R.string.lc_jitter);
					break;
				case Consts.LURE_KIND_CRANK:
					kind_spec = getString(R.string.lc_crank);
					break;
				case Consts.LURE_KIND_MINNOW:
					kind_spec = getString(R.string.lc_minnow);
					break;
				case Consts.LURE_KIND_WARM:
					kind_spec = getString(R.string.lc_worm);
					break;
				}
				break;
			case 2:
			case 3:
			case 4:
				switch (item_all_data[item_id][Consts.TABLE_ITEM_KIND]) {
				case Consts.ITEM_KIND_ROD:
					kind_spec = getString(R.string.ik_rod);
					break;
				case Consts.ITEM_KIND_REEL:
					kind_spec = getString(R.string.ik_reel);
					break;
				case Consts.ITEM_KIND_LINE:
					kind_spec = getString(R.string.ik_line);
					break;
				case Consts.ITEM_KIND_HOOK:
					kind_spec = getString(R.string.ik_hook);
					break;
				case Consts.ITEM_KIND_LIGHT:
					kind_spec = getString(R.string.ik_accessory);
					break;
				case Consts.ITEM_KIND_BOOK:
					kind_spec = getString(R.string.ik_book);
					break;
				case Consts.ITEM_KIND_FOOD:
					kind_spec = getString(R.string.ik_food);
					break;
				default:
					kind_spec = getString(R.string.ik_other);
					break;
				}
				break;
			}
			// 詳細文を作る
			switch (item_category) {
			// ロッドの場合
			case 2:
				// Category 2 has no break at its end: a rod (kind 2) or reel (kind 3) gets its own
				// text, any other kind falls through to the line check of case 3 and then to the
				// lure text of case 1.
				if (item_all_data[item_id][Consts.TABLE_ITEM_KIND] == 2) {
					plus_spec = getString(R.string.skill_lv) + " : "
							+ skill_lv + " " + getString(R.string.skill_exp)
							+ " : " + skill_exp + " / "
							+ exp_table[skill_lv][1] + " \n\n"
							+ getString(R.string.item_rodspec) + " : "
							+ item_all_data[item_id][Consts.TABLE_ITEM_SPEC] + "\n\n"
							+ getString(item_all_data[item_id][Consts.TABLE_ITEM_DISCRIPTION]) + "\n\n"
							+ getString(R.string.lspec_slide) + " : "
							+ item_all_data[item_id][Consts.TABLE_ITEM_SLIDE] + "\n"
							+ getString(R.string.lspec_dogwalk) + " : "
							+ item_all_data[item_id][Consts.TABLE_ITEM_DOGWALK] + "\n"
							+ getString(R.string.lspec_splash) + " : "
							+ item_all_data[item_id][Consts.TABLE_ITEM_SPLASH] + "\n"
							+ getString(R.string.lspec_distance) + " : "
							+ item_all_data[item_id][Consts.TABLE_ITEM_DISTANCE] + " + "
							+ getLevelOffset(Consts.TABLE_ITEM_DISTANCE, skill_lv) + "\n"
							+ getString(R.string.lspec_hook) + " : "
							+ item_all_data[item_id][Consts.TABLE_ITEM_HOOK] + " + "
							+ getLevelOffset(Consts.TABLE_ITEM_HOOK, skill_lv) + "\n\n";
					break;
				}
				// リールの場合
				if (item_all_data[item_id][Consts.TABLE_ITEM_KIND] == 3) {
					plus_spec = getString(R.string.skill_lv) + " : "
							+ skill_lv + " " + getString(R.string.skill_exp)
							+ " : " + skill_exp + " / "
							+ exp_table[skill_lv][1] + " \n\n"
							+ getString(R.string.item_reelspec) + " : "
							+ item_all_data[item_id][Consts.TABLE_ITEM_DISTANCE] + "\n\n"
							+ getString(item_all_data[item_id][Consts.TABLE_ITEM_DISCRIPTION]) + "\n\n"
							+ getString(R.string.lspec_slide) + " : "
							+ item_all_data[item_id][Consts.TABLE_ITEM_SLIDE] + "\n"
							+ getString(R.string.lspec_dogwalk) + " : "
							+ item_all_data[item_id][Consts.TABLE_ITEM_DOGWALK] + "\n"
							+ getString(R.string.lspec_splash) + " : "
							+ item_all_data[item_id][Consts.TABLE_ITEM_SPLASH] + "\n"
							+ getString(R.string.lspec_distance) + " : "
							+ item_all_data[item_id][Consts.TABLE_ITEM_DISTANCE] + " + "
							+ getLevelOffset(Consts.TABLE_ITEM_DISTANCE, skill_lv) + "\n"
							+ getString(R.string.lspec_hook) + " : "
							+ item_all_data[item_id][Consts.TABLE_ITEM_HOOK] + " + "
							+ getLevelOffset(Consts.TABLE_ITEM_HOOK, skill_lv) + "\n\n";
					break;
				}
			case 3:
				// ライン
				if (item_all_data[item_id][Consts.TABLE_ITEM_KIND] == 4) {
					plus_spec = getString(R.string.skill_lv) + " : "
							+ skill_lv + " " + getString(R.string.skill_exp)
							+ " : " + skill_exp + " / "
							+ exp_table[skill_lv][1] + " \n\n"
							+ getString(R.string.item_linespec) + " : "
							+ item_all_data[item_id][Consts.TABLE_ITEM_SPEC] + "\n\n"
							+ getString(item_all_data[item_id][Consts.TABLE_ITEM_DISCRIPTION]) + "\n\n"
							+ getString(R.string.lspec_slide) + " : "
							+ item_all_data[item_id][Consts.TABLE_ITEM_SLIDE] + "\n"
							+ getString(R.string.lspec_dogwalk) + " : "
							+ item_all_data[item_id][Consts.TABLE_ITEM_DOGWALK] + "\n"
							+ getString(R.string.lspec_splash) + " : "
							+ item_all_data[item_id][Consts.TABLE_ITEM_SPLASH] + "\n"
							+ getString(R.string.lspec_distance) + " : "
							+ item_all_data[item_id][Consts.TABLE_ITEM_DISTANCE] + " + "
							+ getLevelOffset(Consts.TABLE_ITEM_DISTANCE, skill_lv) + "\n"
							+ getString(R.string.lspec_hook) + " : "
							+ item_all_data[item_id][Consts.TABLE_ITEM_HOOK] + " + "
							+ getLevelOffset(Consts.TABLE_ITEM_HOOK, skill_lv) + "\n\n";
					break;
				}
			// ルアーの場合
			case 1:
				// Lure stats are scaled by the rank factor and truncated; for example distance 40
				// at rank 3 shows (int)(40 * 1.3) = 52, then "+" and the skill bonus.
				plus_spec = getString(R.string.skill_lv) + " : " + skill_lv
						+ " " + getString(R.string.skill_exp) + " : "
						+ skill_exp + " / " + exp_table[skill_lv][1]
						+ " \n\n" + getString(R.string.item_durability)
						+ " : " + undefined_value + "\n\n"
						+ getString(item_all_data[item_id][Consts.TABLE_ITEM_DISCRIPTION]) + "\n\n"
						+ getString(R.string.lspec_slide) + " : "
						+ item_all_data[item_id][Consts.TABLE_ITEM_SLIDE] + "\n"
						+ getString(R.string.lspec_dogwalk) + " : "
						+ item_all_data[item_id][Consts.TABLE_ITEM_DOGWALK] + "\n"
						+ getString(R.string.lspec_splash) + " : "
						+ item_all_data[item_id][Consts.TABLE_ITEM_SPLASH] + "\n"
						+ getString(R.string.lspec_distance) + " : "
						+ (int) (item_all_data[item_id][Consts.TABLE_ITEM_DISTANCE] * rare_rate)
						+ " + " + getLevelOffset(Consts.TABLE_ITEM_DISTANCE, skill_lv) + "\n"
						+ getString(R.string.lspec_hook) + " : "
						+ (int) (item_all_data[item_id][Consts.TABLE_ITEM_HOOK] * rare_rate)
						+ " + " + getLevelOffset(Consts.TABLE_ITEM_HOOK, skill_lv) + "\n\n"
						+ getString(R.string.lspec_charm) + " : "
						+ (int) (item_all_data[item_id][Consts.TABLE_ITEM_SPEC] * rare_rate)
						+ " + " + getLevelOffset(Consts.TABLE_ITEM_SPEC, skill_lv) + "\n\n";
				break;
			default:
				// The remaining value picks the durability line: 0 shows the unlimited text, 1
				// shows the single-use text, anything else shows the number.
				if (undefined_value == 0) {
					plus_spec = getString(R.string.skill_lv) + " : "
							+ skill_lv + " " + getString(R.string.skill_exp)
							+ " : " + skill_exp + " / "
							+ exp_table[skill_lv][1] + " \n\n"
							+ getString(R.string.item_durability) + " : "
							+ getString(R.string.item_durability_inf)
							+ "\n\n" + getString(item_all_data[item_id][Consts.TABLE_ITEM_DISCRIPTION])
							+ "\n\n";

				} else if (undefined_value == 1) {
					plus_spec = getString(R.string.skill_lv) + " : "
							+ skill_lv + " " + getString(R.string.skill_exp)
							+ " : " + skill_exp + " / "
							+ exp_table[skill_lv][1] + " \n\n"
							+ getString(R.string.item_durability_once) + "\n\n"
							+ getString(item_all_data[item_id][Consts.TABLE_ITEM_DISCRIPTION]) + "\n\n";
				} else {
					plus_spec = getString(R.string.skill_lv) + " : "
							+ skill_lv + " " + getString(R.string.skill_exp)
							+ " : " + skill_exp + " / "
							+ exp_table[skill_lv][1] + " \n\n"
							+ getString(R.string.item_durability) + " : "
							+ undefined_value + "\n\n"
							+ getString(item_all_data[item_id][Consts.TABLE_ITEM_DISCRIPTION]) + "\n\n";
				}
			}
			// 種類名とランク名を先頭に付ける
			plus_spec = kind_spec + rare_name + "\n\n" + plus_spec;

			// タイトルにアイテム名を設定
			builder.setTitle(setitemname);
			// 色名称がある場合
			if (!set_colorName.equals("")) {
				// タイトルに色名称を追加
				builder.setTitle(setitemname + "\n (" + set_colorName + ")");

			}

			/**
			 * テキストとイメージのビューを生成
			 */
			TextView spec = new TextView(ItemScreen.this);
			ImageView imageview = new ImageView(ItemScreen.this);
			/* 文字色を白設定 */
			spec.setTextColor(Color.WHITE);

			spec.setText(plus_spec);

			LinearLayout.LayoutParams Inntprms = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			Inntprms.setMargins(30, 0, 30, 10);
			spec.setLayoutParams(Inntprms);
			imageview.setLayoutParams(Inntprms);

			final BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inPurgeable = true;
			// The icon is decoded again at full size with its own options, not the reduced list
			// options.
			Bitmap competitor_bmp = BitmapFactory.decodeResource(
					getResources(), item_all_data[item_id][Consts.TABLE_ITEM_IMAGE], opt);
			Matrix matrix_lure = new Matrix();
			matrix_lure.setScale(1, 1);
			// 元画像と同じサイズのビットマップを作成
			Bitmap lureBackup = Bitmap
					.createBitmap(competitor_bmp, 0, 0,
							competitor_bmp.getWidth(),
							competitor_bmp.getHeight(), matrix_lure, true);

			competitor_bmp = null;

			// Two editable RGB_565 copies: mask marks the pixels to clear, work2 gets the colour
			// gradient.
			Bitmap mask = lureBackup.copy(Bitmap.Config.RGB_565, true);
			Bitmap work2 = lureBackup.copy(Bitmap.Config.RGB_565, true);
			lureBackup.recycle();
			lureBackup = null;
			// 透明部分を黒にしてマスクを作る
			for (int u = 0; u < mask.getWidth(); u++) {
				for (int i = 0; i < mask.getHeight(); i++) {
					// Pixels whose value is 0 are made opaque black in the mask, which is the
					// colour passed to createTransparentBitmap below.
					if (mask.getPixel(u, i) == 0x0000000) {
						mask.setPixel(u, i, 0xFF000000);
					}
				}
			}
			Canvas c;
			c = new Canvas(work2);
			GradientDrawable gd;
			// The gradient runs from the item's packed colour at the top to a fixed colour at the
			// bottom and covers all of work2.
			gd = new GradientDrawable(
					GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
							color_mix, 0x33969651 });
			Rect rect = new Rect(0, 0, work2.getWidth(), work2.getHeight());
			gd.setBounds(rect);
			gd.draw(c);

			// createTransparentBitmap gets the tinted copy, the mask and black, and its result is
			// what the dialog shows.
			imageview.setImageBitmap(Common.createTransparentBitmap(work2,
					mask, Color.BLACK));

			work2 = null;
			mask = null;

			// リストと色アイコン重ね合わせのため
			ScrollView layout = new ScrollView(mContext);
			LinearLayout layout1 = new LinearLayout(mContext);
			layout1.addView(imageview);
			layout1.addView(spec);
			// vertical
			layout1.setOrientation(1);
			layout.setLayoutParams(Inntprms);
			// 生成したレイアウトをスクロールビューに追加
			layout.addView(layout1);
			builder.setView(layout);

			// アイテムダイアログを作成して表示
			switch (item_category) {
			case 1:
			case 2:
			case 3:
			case 4:
				// The button depends on the stored equip text: "0" gives a use button, any other
				// value gives a put-away button.
				if (equip.equals(NOT_EQUIP)) {
					builder.setPositiveButton(
							getString(R.string.dialog_ItemScreen_use),
							new DialogInterface.OnClickListener() {
								/**
								 * 使用ボタンを押した時
								 */
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									// アイテムのカインドを取得
									// アイテムのカテゴリーを取得

									int kind = item_all_data[item_id][Consts.TABLE_ITEM_KIND];
									int category = item_all_data[item_id][Consts.TABLE_ITEM_CATEGORY];
									// 特殊使用の種別(1:特殊アイテム)
									int enable_type = item_all_data[item_id][Consts.TABLE_ITEM_SPECIAL];
									// インベントリを識別するidを取得
									final int inventory_id = Integer
											.parseInt(cd.getTextData_id());
									/** 装備しようとしている項目と同種の装備を調べる **/
									// アイテムマスタのID
									int select_item_id = item_all_data[item_id][Consts.TABLE_ITEM_ITEM_ID];
									// 装備SQL
									String select_equipment_sql = null;
									int positive_value = 0;
									// A special item is used through specialItemUse; when it
									// reports handled, the screen is reloaded and equipping is
									// skipped.
									if (enable_type == 1) {
										if (specialItemUse(
												item_all_data[item_id],
												inventory_id)) {
											onResume();
											return;
										}
									}
									// Lures conflict within their whole category, other items only
									// with the same kind, so one lure and one item per kind can be
									// equipped at a time.
									if (category == 1) {
										// ルアーはカテゴリーで検索
										select_equipment_sql = "select * from INVENTORY where equip = 1 and category = "
												+ category + ";";

									} else {
										select_equipment_sql = "select * from INVENTORY where equip = 1 and kind = "
												+ kind + ";";
									}
									// 外すアイテムの正性特性
									positive_value = item_all_data[item_id][Consts.TABLE_ITEM_SPEC];
									SQLiteDatabase db = dbhelper
											.getWritableDatabase(DBHelper_fish.getDB_PASSWORD());
									Cursor cursor = db.rawQuery(
											select_equipment_sql, null);
									cursor.moveToFirst();
									// Only logs the currently equipped row or the query that found
									// none.
									if (cursor.getCount() > 0) {
										Log.d(TAG, "装備中アイテム:"
												+ cursor.getInt(0));
									} else {
										Log.d(TAG, "装備中なし:"
												+ select_equipment_sql);
									}
									// 装備中の同種アイテムがあれば外してから装備する
									if (cursor.getCount() != 0) {
										cursor.moveToFirst();
										// 外す対象の更新
										ContentValues values1 = new ContentValues();
										values1.put("equip", false);
										db.update(
												"INVENTORY",
												values1,
												"id=?",
												new String[] { String
														.valueOf(cursor
																.getInt(0)) });
										// 指定idの要素を取得
										for (int i = 0; i < adapter.getCount(); i++) {
											CustomData tmp_cd = (CustomData) adapter
													.getItemAtPosition(i);
											if (tmp_cd.getTextData_id().equals(
													String.valueOf(cursor
															.getInt(0)))) {
												tmp_cd.setTextData_equip("0");
												tmp_cd.setImagaData(null);
												((ListView) findViewById(R.id.list_dashi)).invalidateViews();
												((ListView) findViewById(R.id.list_spice)).invalidateViews();
												((ListView) findViewById(R.id.list_topping)).invalidateViews();
												((ListView) findViewById(R.id.list_item)).invalidateViews();
												break;
											}
										}
										ContentValues values2 = new ContentValues();
										values2.put("equip", true);
										db.update(
												"INVENTORY",
												values2,
												"id=?",
												new String[] { String
														.valueOf(inventory_id) });
										cd.setTextData_equip("1");
										// 装着チェックマークを表示
										cd.setImagaData(check);
										((ListView) findViewById(R.id.list_dashi)).invalidateViews();
										((ListView) findViewById(R.id.list_spice)).invalidateViews();
										((ListView) findViewById(R.id.list_topping)).invalidateViews();
										((ListView) findViewById(R.id.list_item)).invalidateViews();
										// Cursor and database are closed before the early return;
										// the path below closes them as well.
										cursor.close();
										db.close();
										cd.setImagaData(check);
										return;
									}
									// No item of the same kind is equipped, so only the tapped row
									// is changed.
									cursor.moveToFirst();
									ContentValues values = new ContentValues();
									values.put("equip", true);
									db.update(
											"INVENTORY",
											values,
											"id=?",
											new String[] { String
													.valueOf(inventory_id) });
									cd.setTextData_equip("1");
									// 装着チェックマークを表示
									cd.setImagaData(check);
									((ListView) findViewById(R.id.list_dashi)).invalidateViews();
									((ListView) findViewById(R.id.list_spice)).invalidateViews();
									((ListView) findViewById(R.id.list_topping)).invalidateViews();
									((ListView) findViewById(R.id.list_item)).invalidateViews();
									ContentValues cont2 = new ContentValues();
									Log.d(TAG, "default");
									cursor.close();
									db.close();
								}

							});
				} else {
					builder.setPositiveButton(
							getString(R.string.dialog_ItemScreen_putaway),
							new DialogInterface.OnClickListener() {
								/**
								 * 外すボタンを押した時
								 */
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									// アイテムのカインドを取得
									int kind = item_all_data[item_id][Consts.TABLE_ITEM_KIND];
									int category = item_all_data[item_id][Consts.TABLE_ITEM_CATEGORY];
									// 外すアイテムの正性特性
									int positive_value = item_all_data[item_id][Consts.TABLE_ITEM_SPEC];
									// インベントリを識別するidを取得
									final int inventory_id = Integer
											.parseInt(cd.getTextData_id());
									// The same equipped-item query as the use button is run here
									// only for the log lines; the update changes only the tapped
									// id.
									SQLiteDatabase db = dbhelper
											.getWritableDatabase(DBHelper_fish.getDB_PASSWORD());
									// 装備SQL
									String select_equipment_sql = null;
									if (category == 1) {
										// ルアーはカテゴリーで検索
										select_equipment_sql = "select * from INVENTORY where equip = 1 and category = "
												+ category + ";";

									} else {
										select_equipment_sql = "select * from INVENTORY where equip = 1 and kind = "
												+ kind + ";";
									}

									Cursor cursor = db.rawQuery(
											select_equipment_sql, null);
									cursor.moveToFirst();
									if (cursor.getCount() > 0) {
										Log.d(TAG, "装備中アイテム:"
												+ cursor.getInt(0));
									} else {
										Log.d(TAG, "装備中なし:"
												+ select_equipment_sql);
									}
									// 外す対象の更新
									ContentValues values = new ContentValues();
									// 外す対象を更新
									values.put("equip", false);
									db.update("INVENTORY", values, "id=?",
											new String[] { String
													.valueOf(inventory_id) });
									// The list text and mark are cleared to match the database,
									// then every list is redrawn.
									cd.setTextData_equip("0");
									((ListView) findViewById(R.id.list_dashi)).invalidateViews();
									((ListView) findViewById(R.id.list_spice)).invalidateViews();
									((ListView) findViewById(R.id.list_topping)).invalidateViews();
									((ListView) findViewById(R.id.list_item)).invalidateViews();
									ContentValues cont2 = new ContentValues();
									Log.d(TAG, "default");
									cursor.close();
									db.close();
									cd.setImagaData(null);
								}
							});
				}
			}
			/**
			 * 捨てる処理を行う
			 * **/
			builder.setNeutralButton(
					getString(R.string.dialog_ItemScreen_drop),
					new DialogInterface.OnClickListener() {
						/**
						 * 捨てるボタンを押した時
						 */
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// The row is deleted first; the list and the header are then updated
							// from the position saved when the entry was tapped.
							dbhelper.delete_item(inventory_id);
							ListView listview = (ListView) adapter2;
							CustomData selected_data = null;
							try {
								selected_data = (CustomData) listview
										.getItemAtPosition(int_tag);
								// リストアダプターを取得
								CustomAdapter_Item listAdapter = (CustomAdapter_Item) listview
										.getAdapter();

								// 選択されたデータを削除
								listAdapter.remove(selected_data);
								// 一覧を再取得
								inventory_all_item = dbhelper
										.get_inventory_all();

								int inventory[][] = getInventory(item_category);
								// カテゴリー名称とアイテム数を取得

								TextView count = (TextView) findViewById(R.id.money);
								// The header shows count / capacity, where category 1 maps to the
								// first capacity column; with the bigger tackle box a capacity of
								// 20 is shown as (int)(20 * 1.5) = 30.
								count.setText(getString(R.string.item_tab_count)
										+ +inventory.length
										+ " / "
										+ (ex_tacklebox ? (int) (status[item_category + Consts.TABLE_STATUS_INVENTORY_MAX_LURE - 1] * 1.5) : status[item_category + Consts.TABLE_STATUS_INVENTORY_MAX_LURE - 1]));

								Log.d(TAG, getString(R.string.item_tab_count)
										+ +inventory.length
										+ " / "
										+ status[item_category + Consts.TABLE_STATUS_INVENTORY_MAX_LURE - 1]);
							} catch (IndexOutOfBoundsException e) {
								// An out-of-range position is only printed, leaving the list and
								// header as they were.
								e.printStackTrace();
							}
						}
					});
			/**
			 * キャンセルボタンの処理
			 */
			builder.setNegativeButton(
					getString(R.string.dialog_ItemScreen_cancel),
					new DialogInterface.OnClickListener() {
						// Only logs; closing the dialog is left to AlertDialog.
						public void onClick(DialogInterface dialog, int which) {
							Log.d("AlertDialog", "setNegative which :" + which);
						}
					});
			AlertDialog alert = builder.create();
			alert.show();
		}
	}// </= Inner class Click_List>

	/**
	 * Skill bonus for one stat by integer division: at level 8 the spec column gives (8 + 2) / 10
	 * = 1, distance (8 + 3) / 5 = 2 and hook (8 + 7) / 10 = 1; any other column gives 0.
	 */
	public int getLevelOffset(int column, int skill_lv) {

		int skill_offset = 0;
		switch (column) {

		case Consts.TABLE_ITEM_SPEC:
			skill_offset = (skill_lv + 2) / 10;
			break;
		case Consts.TABLE_ITEM_DISTANCE:
			skill_offset = (skill_lv + 3) / 5;
			break;
		case Consts.TABLE_ITEM_HOOK:

			skill_offset = (skill_lv + 7) / 10;

			break;

		}

		return skill_offset;

	}

	@Override
	public void onTabChanged(String tabId) {
		// タブ選択時にバックカラーを変更
		TabHost currentTabhost = getTabHost();
		// Every tab is reset to the unselected colours first, then the current one is highlighted.
		for (int i = 0; i < currentTabhost.getTabWidget().getChildCount(); i++) {
			currentTabhost.getTabWidget().getChildAt(i)
					.setBackgroundColor(Color.parseColor("#DDDDDD")); // unselected
			((TextView) currentTabhost.getTabWidget().getChildAt(i)
					.findViewById(android.R.id.title)).setTextColor(Color
					.parseColor("#333333"));
		}

		currentTabhost.getTabWidget()
				.getChildAt(currentTabhost.getCurrentTab())
				.setBackgroundColor(Color.parseColor("#e89494")); // selected
		((TextView) currentTabhost.getTabWidget()
				.getChildAt(currentTabhost.getCurrentTab())
				.findViewById(android.R.id.title)).setTextColor(Color
				.parseColor("#000000"));
		// 通常のタブ切り替え時から実行
		if (this.loading) {
			Log.d(TAG, tabId);
			if (tabId.equals("First")) {
				mTabNo = 1;
			} else if (tabId.equals("Second")) {
				mTabNo = 2;
			} else if (tabId.equals("Third")) {
				mTabNo = 3;
			} else if (tabId.equals("Fourth")) {
				mTabNo = 4;
			}
		}
		// タブ種類を取得
		int inventory[][] = getInventory(mTabNo);
		TextView money = (TextView) findViewById(R.id.money);
		//拡張タックルボックスを取得していたら
		if (ex_tacklebox) {
			money.setText(getString(R.string.item_tab_count) + +inventory.length
					+ " / " + (int) (status[mTabNo + Consts.TABLE_STATUS_INVENTORY_MAX_LURE - 1] * 1.5));
			Log.d(TAG,"タックルボックス拡張");
		} else {
			money.setText(getString(R.string.item_tab_count) + +inventory.length
					+ " / " + status[mTabNo + Consts.TABLE_STATUS_INVENTORY_MAX_LURE - 1]);
		}

	}

	/**
	 * Runs on the worker thread and uses mContext, which onResume sets before starting the thread.
	 */
	private void initActivity() {
		// ステータスDB
		dbhelperGD = DBHelper_GameData.getInstance(mContext);
		dbhelper = DBHelper_fish.getInstance(mContext,
				Common.getAccountName(mContext));

		// ステータス配列を取得
		status = dbhelper.get_status_int();
		// インベントリ全種類を取得
		inventory_all_item = dbhelper.get_inventory_all();

		// アイテムマスタ全種類を取得
		if (item_all_data == null) {
			// The item master is loaded once per instance and kept across resumes; status,
			// inventory and skills are reloaded on every resume.
			item_all_data = DBHelper_GameData.setItemData();
		}
		// スキル一覧を取得
		skill = dbhelper.show_skill();
		//経験値データ
		exp_table = DBHelper_GameData.set_exptable();
		//所持した画像表示
		check = BitmapFactory.decodeResource(getResources(), R.drawable.dlg_use);
	}

	/**
	 * setContentView replaces the whole layout, so each resume builds fresh tabs and lists from
	 * the reloaded data.
	 */
	private void initUI() {
		/*
		 * タブの初期化
		 */
		setContentView(R.layout.itemscreen);
		TabHost tabHost = getTabHost();
		// The listener is registered before the tabs are added, so tab changes made during setup
		// also reach onTabChanged.
		tabHost.setOnTabChangedListener(this);
		TabHost.TabSpec spec;
		// タブに種類を追加
		spec = tabHost.newTabSpec("First");
		spec.setIndicator(getString(R.string.item_tab_lure), getResources()
				.getDrawable(R.drawable.lure_poper1));
		spec.setContent(R.id.content1);
		tabHost.addTab(spec);
		spec = tabHost.newTabSpec("Second");
		spec.setIndicator(getString(R.string.item_tab_rod_reel), getResources()
				.getDrawable(R.drawable.baitrod));
		spec.setContent(R.id.content2);
		tabHost.addTab(spec);
		spec = tabHost.newTabSpec("Third");
		spec.setIndicator(getString(R.string.item_tab_misc), getResources()
				.getDrawable(R.drawable.item_line));
		spec.setContent(R.id.content3);
		tabHost.addTab(spec);
		spec = tabHost.newTabSpec("Fourth");
		spec.setIndicator(getString(R.string.item_tab_other), getResources()
				.getDrawable(R.drawable.item_klirin));
		spec.setContent(R.id.content4);
		tabHost.addTab(spec);

		for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
			tabHost.getTabWidget().getChildAt(i)
					.setBackgroundColor(Color.parseColor("#DDDDDD")); // unselected
			((TextView) tabHost.getTabWidget().getChildAt(i)
					.findViewById(android.R.id.title)).setTextColor(Color
					.parseColor("#333333"));
		}

		tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab())
				.setBackgroundColor(Color.parseColor("#e89494")); // selected
		((TextView) tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab())
				.findViewById(android.R.id.title)).setTextColor(Color
				.parseColor("#000000"));

		
		// ポイント獲得ボタンを非表示
		Button btnn = (Button) findViewById(R.id.buttonEarnLP);
		btnn.setVisibility(View.GONE);
		// フルスクリーン設定
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// イメージ格納用配列作成
		List<Integer> listForImage = new ArrayList<Integer>();

		// Each list shows the inventory category with the same number as its tab.
		ListView lv1 = (ListView) this.findViewById(R.id.list_dashi);
		showItemList(lv1, 1);
		ListView lv2 = (ListView) this.findViewById(R.id.list_spice);
		showItemList(lv2, 2);
		ListView lv3 = (ListView) this.findViewById(R.id.list_topping);
		showItemList(lv3, 3);
		ListView lv4 = (ListView) this.findViewById(R.id.list_item);
		showItemList(lv4, 4);

		// ディスプレイアクセスサービスを取得
		WindowManager windowManager = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();

		/**
		 * 画面上部のアイテム数表示を初期化する。
		 */
		TextView money = (TextView) findViewById(R.id.money);
		// The header spans the full display width.
		money.getLayoutParams().width = display.getWidth();

		// Restores the saved tab; mTabNo is one-based and the tab index is zero-based.
		tabHost.setCurrentTab(mTabNo - 1);
		Log.d(TAG, "mTabNo:" + mTabNo);
		// This field is separate from the listView parameter of showItemList, which fills the four
		// lists above.
		listView = (ListView) findViewById(android.R.id.list);

	}

}
