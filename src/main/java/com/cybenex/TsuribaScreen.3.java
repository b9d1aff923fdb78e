package com.cybenex;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.widget.Toast;
import com.tapjoy.TJConnectListener;
import com.tapjoy.Tapjoy;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.TimeZone;

public class TsuribaScreen extends Activity implements Runnable  {
	private Context mContext;

	// 釣り場の背景
	private Bitmap bitmapbg;
	private Bitmap bitmapbgw;

	// SE
	MediaPlayer biteSE1;
	MediaPlayer biteSE2;
	MediaPlayer biteSE3;
	MediaPlayer biteSE4;

	// ルアー
	private Bitmap bitmapLure;
	private float top;
	private long[][] exp_table;

	//天気
	private Bitmap bitmapWeather;

	private boolean pickup;

	private int mHook;
	private int mLureKind;
	private int mReach; // ルアー飛距離
	private int kui;
	private int kui_base;
	private int point_pict;
	private int point_pict_w;
	private boolean firstfish;
	private String field;
	private Vibrator mVib;


	private static String[] matsuri_data;

	private static int[] status;
	private static int ini_se;
	private static int ini_hd;
	private static int iniOffsetX;

	private boolean deadstock;
	private boolean rig;
	private String rigmsg;

	private int[][] skill;
	private int skillOffsetDistance;
	private int skillOffsetLureSpec;
	private int skillOffsetHook;
	private int[][] nowEquip;
	private int[][] ItemDataAll;
	private int[][] nowEquipItemData;
	private int[] equipItemTotalSpec;
	private Toast my_toast;
	private Context my_context;

	private static DBHelper_fish dbhelper;
	private static DBHelper_GameData dbhelperGD;


	private String area;
	private float density;
	private static int hungry;
	private int offsetX;// 背景のオフセット座標
	private int lureDegree;
	private int lureDirection; // ルアーの回転
	private int lureWobbling; // ルアーのウォブリング
	private int mRodSpec;	// ロッドのパワー
	private int mLineSpec; // ラインの破断強度
	private int castArea;

	private int mSlide;
	private int mDogwalk;
	private int mSlash;
	private int mSlashPera;
	private int mLureSpec;
	private float night_alpha;

	ArrayList<rise> riseList;

	MediaPlayer bgm;
	MediaPlayer bgm_night;
	int dispw;
	int disph;

	private int mWeather;
	private String mWeatherString;
	private int mLureColorRED;
	private int mLureColorGREEN;
	private int mLureColorBLUE;
	private boolean mLureGlow;
	private int rainCount;



	private void initActivity() {
		System.gc();
		mContext = getApplicationContext();
		my_context = getApplicationContext();
		matsuri_data = Common.getMatsuri(mContext, Common.getAccountName(mContext));
		riseList = new ArrayList<rise>();
		dbhelper = DBHelper_fish.getInstance(mContext, Common.getAccountName(mContext));
		dbhelperGD = DBHelper_GameData.getInstance(mContext);
		status = dbhelper.get_status_int();

		// ヒットSEの設定
		biteSE1 = MediaPlayer.create(mContext, R.raw.bite1);
		biteSE2 = MediaPlayer.create(mContext, R.raw.bite2);
		biteSE3 = MediaPlayer.create(mContext, R.raw.bite3);
		biteSE4 = MediaPlayer.create(mContext, R.raw.bite4);

		// 流れる水のBGM
		bgm = MediaPlayer.create(mContext, R.raw.sound_river);
		bgm_night = MediaPlayer.create(mContext, R.raw.sound_amagaeru);

		// Playback errors are caught so that a media failure does not stop the screen from setting
		// up.
		try {
			if (ini_se == 1) {
				bgm.setLooping(true);
				bgm.seekTo(0);
				bgm.start();
				// The night ambience plays on top of the river loop only when sound is on and
				// night_alpha is above 200.
				if (getNightAlpha() > 200) {
					bgm_night.setLooping(true); //ループ
					bgm.seekTo(0);
					bgm_night.start();
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		bgm.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				Log.d("Sound Manager", "Song Completed");
			}
		});

		skill = dbhelper.show_skill();

		exp_table = DBHelper_GameData.set_exptable(); // 経験値テーブル保持
		ItemDataAll = DBHelper_GameData.setItemData(); //　アイテムデータコピー保持
		nowEquip = dbhelper.get_now_equip_all_item();// 装着品の情報保持

		skillOffsetDistance = 0; //スキル　飛距離の補正値
		skillOffsetHook = 0; //スキル　フックの補正
		skillOffsetLureSpec = 0; //スキル　ルアー効果補正

		// With no skill rows, all three skill offsets stay 0.
		if(skill != null){
			for (int y = 0; y < nowEquip.length; y++) {
				for (int x = 0; x < skill.length; x++) {
					// Each equipped item is matched to its skill row by item id. The lure-spec
					// bonus applies only when nowEquip[y][2] is 1.
					if (nowEquip[y][1] == skill[x][1]) { // ID マッチ
						skillOffsetDistance += (int)getLevelOffset(17, skill[x][2],nowEquip[y][3]);
						skillOffsetHook += (int)getLevelOffset(18, skill[x][2],nowEquip[y][3]);
						if(nowEquip[y][2] == 1) skillOffsetLureSpec += getLevelOffset(11, skill[x][2],nowEquip[y][3]);
					}
				}
			}
		}
		Log.d("TsuribaScreen", " スキルLV補正 飛距離:" + skillOffsetDistance + " フック:" + skillOffsetHook + " ルアー性能:" + skillOffsetLureSpec );

		// 装着品とアイテムデータをマッチし、実際の装着品の能力データを読み込んでくる
		nowEquipItemData = new int[nowEquip.length][24];
		String nowEquipItemText = ""; //テスト表示用
		rigmsg = ""; //釣り場の判定用

		//装着品の数だけループ
		for (int i = 0, mh = 0; i < nowEquip.length; i++) {
			for (int k = 0; k < ItemDataAll.length; k++) {
				if (nowEquip[i][1] == ItemDataAll[k][1]) {
					for (int j = 0; j < 24; j++) {
						nowEquipItemData[mh][j] = ItemDataAll[k][j];
						nowEquipItemText += " " + nowEquipItemData[mh][j] + ", ";
					}
				}
			}
			mh++; //配列用カウンター
		}

		// 装着品の能力値を合計
		equipItemTotalSpec = new int[24];
		// Every one of the 24 columns is summed across all equipped items. Columns 13 to 18 are
		// then read as the lure action, hook and distance stats.
		for (int i = 0; i < nowEquipItemData.length; i++) {
			for(int j = 0; j < 24; j++){
				equipItemTotalSpec[j] += nowEquipItemData[i][j];
			}
			if (nowEquip[i][2] == 1) {// ルアーのカラー保持
				mLureColorRED = nowEquip[i][10];
				mLureColorGREEN = nowEquip[i][12];
				mLureColorBLUE = nowEquip[i][11];
				// A lure with a color of 0,0,0 is drawn as white.
				if(mLureColorRED == 0 && mLureColorGREEN == 0 && mLureColorBLUE == 0){
					mLureColorRED = 255;
					mLureColorGREEN = 255;
					mLureColorBLUE = 255;
				}
				if(mLureColorRED == 175 && mLureColorGREEN == 255 && mLureColorBLUE == 196) mLureGlow = true;
				Log.d("TsuribaScreen", "装備中ルアー：" + i + " " + nowEquip[i][1] + " カラー:" + mLureColorRED + "," + mLureColorGREEN + "," + mLureColorBLUE);
			}
			// Rod power and line strength are taken from column 11 of the item whose kind column
			// (nowEquip[i][3]) is 2 or 4. If several items match, the last one wins.
			if(nowEquip[i][3] == 2){
				mRodSpec = nowEquipItemData[i][11];
				Log.d("TsuribaScreen", "装備中ロッド\t\tパワー：" + mRodSpec);
			}
			if (nowEquip[i][3] == 4) {
				mLineSpec = nowEquipItemData[i][11];
				Log.d("TsuribaScreen", "装備中ライン\t破断強度：" + mLineSpec);
			}
		}
		Log.d("TsuribaScreen", "equipItemTotalSpec SLIDE:" + equipItemTotalSpec[13]);
		Log.d("TsuribaScreen", "equipItemTotalSpec DOGWALK:" + equipItemTotalSpec[14]);
		Log.d("TsuribaScreen", "equipItemTotalSpec HOOK:" + equipItemTotalSpec[18]);
		Log.d("TsuribaScreen", "equipItemTotalSpec SPLASH:" + equipItemTotalSpec[15]);
		Log.d("TsuribaScreen", "equipItemTotalSpec SPLASH PERA:" + equipItemTotalSpec[16]);
		Log.d("TsuribaScreen", "equipItemTotalSpec DISTANCE:" + equipItemTotalSpec[17]);
		mSlide = equipItemTotalSpec[13];
		mDogwalk = equipItemTotalSpec[14];
		mSlash = equipItemTotalSpec[15];
		mSlashPera = equipItemTotalSpec[16];
		// Hook and reach combine the equipment totals with the skill offsets computed above.
		mHook = equipItemTotalSpec[18] + skillOffsetHook;
		mReach = equipItemTotalSpec[17] + skillOffsetDistance;
		mLureSpec += skillOffsetLureSpec;
		hungry = status[13];

		// 現在地決定
		field = DBHelper_GameData.getFieldName(mContext, status[8]); // 釣り場名取得
		area = DBHelper_GameData.getPointName(mContext, status[11]);
		// アナリティクス
		googleAnaliticsTsuribal(field+" "+area, status[14]);

		// 初回判定
		if(dbhelper.get_history() == null && status[3] == 300){
			Log.d("TsuribaScreen", "初回 firstfish");

			Hashtable<String, String> connectFlags = new Hashtable<String, String>();
			if(Common.isDebuggable(mContext)) connectFlags.put("TJC_OPTION_ENABLE_LOGGING", "true");
			if(!Common.isDebuggable(mContext))  Tapjoy.setDebugEnabled(false);
			connectFlags.put("TJC_OPTION_ENABLE_LOGGING", "false");
			Tapjoy.connect(mContext, "YOUR_TAPJOY_SDK_KEY", connectFlags, new TJConnectListener(){

				@Override
				public void onConnectSuccess() {
					Log.d("TsuribaScreen", "Tapjoy connect Success.");
					setTapjoyIsAvailable(true);
					Tapjoy.actionComplete("YOUR_TAPJOY_ACTION_ID"); //初回
				}

				@Override
				public void onConnectFailure() {
					setTapjoyIsAvailable(false);
				}
			});
			firstfish = true;
		}

		Log.d("TsuribaScreen", "釣り場：" + field);

		Log.d("TsuribaScreen", ":" + status[2] +":"+status[3] + ":"+status[4] +
				":"+status[5] +":"+status[6] +":"+status[6] +
				":"+status[7] +":" + ":"+status[9] +":"+status[10] +
				":"+status[12] +":"+status[13] +":"+status[14] +
				":"+status[15] +":"+status[16]);

		mVib = (Vibrator)this.getSystemService(VIBRATOR_SERVICE); // バイブレーター

		mWeather = getWeather();
		rainCount = 0;
		
		mLureGlow = false;
		
		//釣れる魚を決定
		set_data();
		checkClln();
		checkBook();
		rigcheck();
		deadstock();//在庫処理
		makeFish();

		// The lure spec is added only after makeFish has set kui. kui_base keeps the value without
		// Globals.kui_plus, so the temporary bonus can be told apart from the base.
		kui += mLureSpec;//このタイミングでルアーのスペックいれておく
		kui_base = kui;
		kui += Globals.kui_plus;

		//ルアー画像セット
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPurgeable = true;// システムに メモリ領域を確保させるオプション
		options.inPreferredConfig = Bitmap.Config.RGB_565;

		Log.d("TsuribaScreen", "ルアーKIND" + mLureKind + "\tルアーspec:" + mLureSpec);

		switch (mLureKind) {
		case 1000:
			this.bitmapLure = BitmapFactory.decodeResource(my_context.getResources(),R.drawable.lure_action_pencil, options);
			break;
		case 1002:
			this.bitmapLure = BitmapFactory.decodeResource(my_context.getResources(),R.drawable.lure_action_poper, options);
			break;
		case 1004:
			this.bitmapLure = BitmapFactory.decodeResource(my_context.getResources(),R.drawable.lure_action_frog, options);
			break;
		case 1006:
		case 1007:
		case 1008:
			this.bitmapLure = BitmapFactory.decodeResource(my_context.getResources(),R.drawable.lure_action_noisy, options);
			break;
		case 1009:
			this.bitmapLure = BitmapFactory.decodeResource(my_context.getResources(),R.drawable.lure_action_minnow, options);
			break;
		case 1010:
			this.bitmapLure = BitmapFactory.decodeResource(my_context.getResources(),R.drawable.lure_action_warm, options);
			break;
		default:
			this.bitmapLure = BitmapFactory.decodeResource(my_context.getResources(),R.drawable.lure_action_pencil, options);
			break;
		}
		// Without a rig the "no lure" image replaces whatever the switch chose. This decode does
		// not use options.
		if(!rig) this.bitmapLure = BitmapFactory.decodeResource(my_context.getResources(),R.drawable.lure_none);


		pickup = true;

		lureDegree = 0;
		Log.d("TsuribaScreen", "ピックアップ");
		// The lure starts 30 px above castArea.
		top = castArea-30;

		lureDirection = 0;
		lureWobbling = 0;

		//背景
		if(ini_hd == 0){
			// In non-HD mode the background is decoded at half size in each dimension, which is a
			// quarter of the pixels.
			options.inSampleSize = 2; // サンプリングのサイズを指定（1/2にする）
		}
		if(ini_hd != 0){
			options.inSampleSize = 1; // サンプリングのサイズを指定
		}

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		Log.d("test", "density="+ metrics.density);
		Log.d("test", "densityDpi="+ metrics.densityDpi);
		Log.d("test", "scaledDensity="+ metrics.scaledDensity);
		Log.d("test", "widthPixels="+ metrics.widthPixels);
		Log.d("test", "heightPixels="+ metrics.heightPixels);
		Log.d("test", "xDpi="+ metrics.xdpi);
		Log.d("test", "yDpi="+ metrics.ydpi);


		bitmapbg = BitmapFactory.decodeResource(getResources(), point_pict,
				options);
		Log.d("TsuribaScreen", "1 bitmapbg width:" + bitmapbg.getWidth()
				+ " height:" + bitmapbg.getHeight());

		// The sample size is reset to 1 here, so the water layer below is decoded at full size in
		// both modes.
		if (ini_hd == 0) {
			options.inSampleSize = 1; // サンプリングのサイズを指定
		}
		Display disp = getWindowManager().getDefaultDisplay();
		dispw = disp.getWidth();
		disph = disp.getHeight();

		// The display height from the metrics replaces the value from getHeight.
		disph = metrics.heightPixels;

		//背景画像のリサイズ
		Log.d("TsuribaScreen","dispw:" + dispw + " disph:" + disph);
		Matrix mat = new Matrix();
		mat.setScale(1, 1); //等倍
		// HD mode scales the background evenly so its height fills the display. For example, a
		// 1080 px image on a 720 px display is scaled by about 0.667 in both directions.
		if (ini_hd == 1)mat.setScale((float) disph / bitmapbg.getHeight(),(float) disph / bitmapbg.getHeight());
		// Non-HD mode only narrows the width when the image is wider than the display. The height
		// is never changed, and narrower images stay at 1:1.
		if (ini_hd == 0) {
			float con = (float) dispw / bitmapbg.getWidth();
			if(con < 1) mat.setScale(con,1);
		}

		Log.i("TsuribaScreen","ini_hd:" + ini_hd);
		Log.d("TsuribaScreen", "2 bitmapbg width:"+ bitmapbg.getWidth() + " heigh:" + bitmapbg.getHeight()+" "+(float) dispw / bitmapbg.getWidth()+":"+(float) disph / bitmapbg.getHeight());
		Log.d("TsuribaScreen", "mat.Scale:" + (float) disph / bitmapbg.getHeight() + " ," +(float) disph / bitmapbg.getHeight());
		bitmapbg = Bitmap.createBitmap(bitmapbg, 0, 0, bitmapbg.getWidth(), bitmapbg.getHeight(), mat, true);
		Log.d("TsuribaScreen", "3 bitmapbg width:" + bitmapbg.getWidth()+ " heigh:" + bitmapbg.getHeight() + " mat:" + mat.toShortString());

		// The background scroll starts from the static iniOffsetX, which is shared by all
		// instances.
		offsetX = iniOffsetX;

		options.inPreferredConfig = Bitmap.Config.RGB_565;

		bitmapbgw = BitmapFactory.decodeResource(getResources(), point_pict_w, options);

		// The water layer is stretched to the final background size in each axis separately, so
		// the two bitmaps line up pixel for pixel.
		mat.setScale((float) bitmapbg.getWidth() / bitmapbgw.getWidth(),(float) bitmapbg.getHeight() / bitmapbgw.getHeight());

		bitmapbgw = Bitmap.createBitmap(bitmapbgw, 0, 0, bitmapbgw.getWidth(),bitmapbgw.getHeight(), mat, true);
		Log.d("TsuribaScreen", "bitmapbgw width:" + bitmapbgw.getWidth()+ " heigh:" + bitmapbgw.getHeight());
		Log.d("TsuribaScreen", "onResume() point_pict:" + point_pict);

		set_matsuri();

	}
	/**
	 * スキル昇格処理
	 * @param itemid
	 * @param itemkind
	 */
	public void checkSkillUp(int itemid, int itemkind) {
		boolean flag = false;
		if (skill != null) {
			for (int x = 0; x < skill.length; x++) {
				if (skill[x][1] == itemid) {
					// Level 100 is the cap. No further exp is counted, and no new skill row is
					// added for this item.
					if (skill[x][2] >= 100) {
						return;
					} else {
						if(Common.isDebugAble(mContext)) skill[x][3]++;
						else skill[x][3]++;
						// exp_table is indexed by the current level. Because of the cap it needs
						// rows for levels 0 to 99. When exp reaches the threshold, the level goes
						// up and exp restarts at 0.
						if (skill[x][3] >= exp_table[skill[x][2]][1]) {
							skill[x][2]++;
							skill[x][3] = 0;
							String message = "";
							switch (itemkind) {
							case 1:
								message = getString(R.string.skill_lv_up_lure);
								break;
							case 2:
								message = getString(R.string.skill_lv_up_rod);
								break;
							case 3:
								message = getString(R.string.skill_lv_up_reel);
								break;
							default:
								break;
							}
							my_toast = Toast.makeText(my_context, message,Toast.LENGTH_SHORT);
							my_toast.show();
						}
						flag = true;
						break;
					}
				}
			}
		}
		// スキルデータに新規登録
		if (flag == false) {
			dbhelper.add_skill(itemid);
			skill = dbhelper.show_skill();
		}
		// If the database still returns null here, this line would fail. It relies on add_skill
		// leaving at least one row.
		Log.d("TsuribaScreen", "checkSkillUp() skill.length:" + skill.length);
	}

	/**
	 * スキルレベルの補正（スキル補正)
	 * 飛距離、フック、ルアー性能をアップ
	 * 
	 * @param status
	 * @param lv
	 * @param item_kind
	 * @return　スキルLVに応じた補正値
	 */
	public int getLevelOffset(int status, int lv, int item_kind) {
		int offset = 0;
		// Any other status code gives an offset of 0.
		switch (status) {
			case 17: // 飛距離
				// Integer division sets the step of each bonus. At lv 12: distance (12+3)/5 = 3,
				// hook (12+7)/10 = 1, lure (12+2)/10 = 1. At lv 0 all three are 0. Distance gives
				// its first point at lv 2, hook at lv 3 and lure at lv 8.
				offset = (lv+3)/5;
				break;
			case 18: // フック
				offset = (lv+7)/10;
				break;
			case 11: // ルアー性能
				offset = (lv+2)/10;
				break;
		}
		return offset;
	}

	private int getWeather() {
		int weather = 0;

		// The very first fishing session always gets rain. firstfish is set earlier in
		// initActivity, before getWeather is called, so this branch sees the right value.
		if(firstfish) {
			bitmapWeather = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.weather_rainy, null);
			mWeatherString = getString(R.string.weather_rainy);
			weather = 1;
		}else {
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeZone(TimeZone.getTimeZone("GMT"));
			int month = calendar.get(Calendar.MONTH) + 1;
			int date = calendar.get(Calendar.DAY_OF_MONTH);
			int hour = calendar.get(Calendar.HOUR_OF_DAY);
			int minute = calendar.get(Calendar.MINUTE);
			// Every device gets the same weather in the same hour, because the time is read in
			// GMT. For example, March 14 at 05:xx gives (3+14+5)%10 = 2, which is cloudy. Buckets:
			// 0 is rain, 1 to 3 are cloudy, and 4 to 9 are sunny.
			int weatherData = (month + date + hour) % 10;
			Log.d("TsuribaScreen", month + "/" + date + " " + hour + ":" + minute + " weather:" + weatherData);
			switch(weatherData) {
				case 0: //10% 雨
					Log.d("TsuribaScreen", "WEATHER_RAINY");
					bitmapWeather = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.weather_rainy, null);
					mWeatherString = getString(R.string.weather_rainy);
					weather = 1;
					break;
				case 1: //30% 曇り
				case 2:
				case 3:
					Log.d("TsuribaScreen", "WEATHER_CLOUDY");
					bitmapWeather = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.weather_cloudy, null);
					mWeatherString = getString(R.string.weather_cloudy);
					weather = 2;
					break;
				default: //60% 晴れ
					Log.d("TsuribaScreen", "WEATHER_SUNNY");
					// night_alpha is only refreshed on the sunny path. Rain and cloud keep its
					// previous value, and setLureBiteOffset reads that value.
					night_alpha = getNightAlpha();
					// At 200 or above the sunny icon becomes the night icon. The night lure
					// bonuses need a higher value, 216.
					if (night_alpha >= 200) {
						bitmapWeather = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.weather_night, null);
					} else {
						bitmapWeather = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.weather_sunny, null);
					}
					mWeatherString = getString(R.string.weather_sunny);
					weather = 3;
					break;
			}
		}
		return weather;
	}

	/**
	 * ルアーの種類ごとに天気・夜・釣り場による食いつき補正を加算
	 * @param lureKind
	 */
	private void setLureBiteOffset(int lureKind) {
		Log.d("TsuribaScreen", "night_alpha:" + night_alpha);
		Log.d("TsuribaScreen", "mWeather:" + mWeather);
		// Each lure kind gets a fixed bite bonus under one condition: weather (1 is rain, 2 is
		// cloudy, 3 is sunny), the hamanako field, or deep night. Kinds with no case, such as
		// 1008, get no bonus.
		switch (lureKind) {
		case 1000:
			if (mWeather == 3) kui += 15;
			break;
		case 1002:
			if (field.equals(getString(R.string.field_hamanako))) kui += 20;
			if (mWeather == 1) kui += 15;
			break;
		case 1003:
			// These lures get their bonus only in deep night (night_alpha >= 216), not at dusk
			// when the night icon first appears.
			if (night_alpha >= 216) kui += 20;
			break;
		case 1004:
			if (mWeather == 3) kui += 20;
			break;
		case 1005:
			if (night_alpha >= 216) kui += 20;
			break;
		case 1006:
			if (night_alpha >= 216) kui += 20;
			break;
		case 1007:
			if (night_alpha >= 216) kui += 20;
			break;
		case 1009:
			if (mWeather == 2) kui += 20;
			break;
		case 1010:
			if (night_alpha >= 216) kui += 15;
			break;
		case 1011:
			if (night_alpha >= 216) kui += 20;
			break;
		case 1012:
			if (mWeather == 2) kui += 15;
			break;
		default:
			break;
		}
		Log.i("TsuribaScreen", "setLureBiteOffsetkui:" + kui);
	}

}
