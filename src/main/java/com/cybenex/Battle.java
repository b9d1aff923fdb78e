/*
 * Runs one fishing fight: an Activity reads the hooked fish, tackle and purchase flags from its
 * launch intent, then hands play to a SurfaceView whose own thread repeats the player step, the
 * fish step, a movement clamp and a redraw for every frame. The two steps share a small set of
 * fields: top (the fish's depth in a 0..fieldh field), left (its screen x), line (tension counted
 * up toward lineMax), mypower and fishpower, plus fishmode, one flag per special action and the
 * mActionCount countdown. Touches, flings, D-pad keys and phone tilt change that shared state
 * between frames. A fight ends either when the fish is past catchfishpoint and an input calls
 * catch_fish, which opens CatchFish, or when line reaches lineMax, which removes gear unless the
 * player is platinum and returns to ParentActivity. On a first fish, tutorial dialogs are shown
 * and the loop idles until the player dismisses them.
 */
package com.cybenex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.tapjoy.TJConnectListener;
import com.tapjoy.TJGetCurrencyBalanceListener;
import com.tapjoy.Tapjoy;

import java.util.Calendar;
import java.util.Hashtable;

/**
 * Implements SensorEventListener so tilt can steer the fish, and TJGetCurrencyBalanceListener
 * because this activity is passed to Tapjoy.getCurrencyBalance after the tutorial connect
 * succeeds.
 */
public class Battle extends Activity implements SensorEventListener, TJGetCurrencyBalanceListener {
	private final String TAG = "Battle";

	/**
	 * mymode is a bit field tested with &; onLongPress increments it and ACTION_UP resets it to
	 * MODE_NONE, so one long press from 0 gives 1, which sets the MODE_TAERU (hold) bit.
	 */
	private static final int MODE_NONE = 0;
	private static final int MODE_TAERU = 0x00000001;

	/**
	 * Side chosen at random when a gill wash starts; FISH_MODE_GILLWASH drifts the fish toward it
	 * every frame.
	 */
	private static final int FISH_DIRECTION_LEFT = 0;
	private static final int FISH_DIRECTION_RIGHT = 1;
	
	/**
	 * Set true only at the end of the MySurfaceView constructor; the first tutorial page ignores
	 * clicks until then.
	 */
	private boolean mLoading;

	private Context mContext;
	
	/** 魚の行動モード */
	private static final int FISH_MODE_RUN = 1;
	/**
	 * RUN_RIGHT and RUN_LEFT slide the fish sideways while it keeps pulling away; each has a 10%
	 * chance per frame to fall back to FISH_MODE_RUN.
	 */
	private static final int FISH_MODE_RUN_RIGHT = 2;
	private static final int FISH_MODE_RUN_LEFT = 3;
	private static final int FISH_MODE_RUN_RUSH = 4;
	/**
	 * HEAL restores fishpower by 2 per frame up to half of maxfishpower and is limited by
	 * skilllimit; the remaining modes from HEADSHAKE on are timed by mActionCount.
	 */
	private static final int FISH_MODE_HEAL = 5;
	private static final int FISH_MODE_HEADSHAKE = 6;
	private static final int FISH_MODE_JUMP = 7;
	private static final int FISH_MODE_TAILWALK = 8;
	private static final int FISH_MODE_ROLLING = 9;
	private static final int FISH_MODE_LIGHTNINGBOLT = 10;
	private static final int FISH_MODE_GILLWASH = 11;

	private DBHelper_fish dbhelper;
	private DBHelper_GameData dbhelperGD;
	/**
	 * Player status row from DBHelper_fish, indexed with the Consts.TABLE_STATUS_* constants;
	 * make_fish and getmystatus read it, so it must be loaded before either runs.
	 */
	private int[] status;

	private int fishid;
	private int baitname;
	
	private String linename;
	private String rodname;
	/**
	 * Static, so it is passed on unchanged to CatchFish as RODID.
	 */
	private static int rodid;
	/**
	 * Static; besides the tutorial, it multiplies lineMax, fixes the spawn depth and stops the
	 * slow stamina drain in myFight.
	 */
	private static boolean firstfish;

	private int fishkind;
	private int fishsize;
	private int fishweight;
	private int fishpower;
	private int fishtaste;
	private int fishimage;
	
	private boolean ex_tacklebox;
	private boolean ex_livewell;
	private boolean ex_stomach;
	private boolean remove_ad;
	private boolean premium;
	private boolean platinum;

	/**
	 * Ambient sound plays only when this intent value is 1; onPause checks the same value before
	 * stopping the players.
	 */
	private int ini_se;
	MediaPlayer bgm;
	MediaPlayer bgm_night;

	/**
	 * Tackle ratings from the intent (default 1). myrod scales fish movement by (20 - myrod) / 20;
	 * myline adds 5 to lineMax per point and lowers the odds of tension gains.
	 */
	private static int myrod;
	private static int myline;
	private int maxmypower;
	private int mypower;
	private int hungry;

	private int field;
	private int area;

	/**
	 * Heals a fish may still use: fishsize / 10 + 1, so a size-45 fish can heal 5 times. Each heal
	 * start decrements it.
	 */
	private static int skilllimit;

	int mymode = MODE_NONE;
	/**
	 * Screen size in pixels, read once in onCreate; drawing, wall checks and the sensor limit all
	 * use it.
	 */
	private int disph, dispw;

	/**
	 * Static references to the two tutorial pages; both tutorial methods use them to keep only one
	 * page on screen, and onDestroy dismisses and clears them.
	 */
	private static Dialog dialog1;
	private static Dialog dialog2;

	private static ProgressDialog waitDialog;

	/**
	 * ini_help is the saved setting that allows help at all; disp_help is the on/off state the
	 * help button toggles during the fight.
	 */
	private static int ini_help;
	private static int disp_help;

	private MySurfaceView view;
	private Thread thread;

	/**
	 * Bounds for D-pad steering and for the fish's sideways runs: 20 px inside each screen edge
	 * horizontally, and 0 as the far end for top.
	 */
	private int x_min, x_max, y_min, y_max;
	
	private SensorManager sensorManager;

	private Vibrator mVib;
	
	private static int setting_vib;

	/**
	 * Static, so it keeps its value across instances of this activity in one process; onCreate
	 * does not set it.
	 */
	private static int fishmode = FISH_MODE_RUN;

	/**
	 * Divisor that turns power values into per-frame steps, e.g. mypower 2000 / 200 = 10 units per
	 * frame.
	 */
	private static int framespeed = 200;

	/** 魚の行動方向 */
	private int fishdirection;

	/**
	 * Written by the dialog listener on the UI thread and polled by the game thread, which is why
	 * it is volatile.
	 */
	private static volatile boolean tutorial;
	
	/**
	 * Tension at which the line breaks: 250 + 5 * myline, so myline 10 gives 300; a first fish
	 * multiplies it by 200 to 60000, so the tutorial fight cannot snap the line.
	 */
	private int lineMax;
	private final int LINEMAXDEFAULT = 250;
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		// Intent values are copied into fields before super.onCreate; the surface view's
		// constructor reads firstfish, so it must be set before that view is built.
		mLoading = false;
		System.gc();

		Intent intentR = getIntent();
		mContext = getApplicationContext();

		// Each missing extra falls back to 0 (or false), which leaves the fish with zero size,
		// weight and power.
		baitname = intentR.getIntExtra("BAITNAME", 0);
		rodid = intentR.getIntExtra("RODID", 0);
		linename = intentR.getStringExtra("LINENAME");
		rodname = intentR.getStringExtra("RODNAME");
		firstfish = intentR.getBooleanExtra("FIRSTFISH",false);

		fishkind = intentR.getIntExtra("FISHKIND", 0);
		fishsize = intentR.getIntExtra("FISHSIZE", 0);

		// Computed from the size before weight and skills are read; integer division means sizes 0
		// to 9 all give one heal.
		skilllimit = fishsize / 10 + 1;

		fishweight = intentR.getIntExtra("FISHWEIGHT", 0);
		fishSkill = intentR.getIntExtra("FISHSKILL", 0);
		fishpower = intentR.getIntExtra("FISHPOWER", 0);
		fishtaste = intentR.getIntExtra("FISHTASTE", 0);
	
		fishimage = intentR.getIntExtra("FISHIMAGE", 0);

		ini_se = intentR.getIntExtra("INI_SE", 0);
		
		// Rod and line specs default to 1 rather than 0, so lineMax and the rod movement factor
		// stay positive without them.
		myrod = intentR.getIntExtra("RODSPEC", 1);
		myline = intentR.getIntExtra("LINESPEC", 1);
	
		ex_tacklebox = intentR.getBooleanExtra("ex_tacklebox01", false);
		ex_livewell = intentR.getBooleanExtra("exlivewell01", false);
		ex_stomach = intentR.getBooleanExtra("ex_stomach", false);
		remove_ad = intentR.getBooleanExtra("remove_ad", false);
		premium = intentR.getBooleanExtra("premium_member", false);
		platinum = intentR.getBooleanExtra("platinum_member", false);
		
		Log.i(TAG,"課金状況 ex_tacklebox:"+ex_tacklebox+" ex_livewell:"+ex_livewell+" ex_stomach:"+ex_stomach+" remove_ad:"+remove_ad+" premium:"+premium+" platinum:"+platinum);
		
		// The tutorial multiplier must be applied after the base value is built from myline.
		lineMax = LINEMAXDEFAULT + (myline * 5);
		if(firstfish == true){
			Log.d(TAG, "firstfish");
			lineMax *= 200;

			// Raising tutorial before the loop thread starts makes run() idle from its first frame
			// until the dialog's "no" choice clears it.
			tutorial = true;
			tutorialDialog1();

			// Connect options for Tapjoy; logging is requested only for debuggable builds, and SDK
			// debug output is disabled otherwise.
			Hashtable<String, String> connectFlags = new Hashtable<String, String>();
			if (Common.isDebuggable(mContext)){
				connectFlags.put("TJC_OPTION_ENABLE_LOGGING", "true");
			}
			if(!Common.isDebuggable(mContext)){
				Tapjoy.setDebugEnabled(false);
			}
			connectFlags.put("TJC_OPTION_ENABLE_LOGGING", "false");

			// Uses the application context; on success it reports the tutorial action and asks for
			// the currency balance, which is answered through onGetCurrencyBalanceResponse.
			Tapjoy.connect(mContext, "YOUR_TAPJOY_SDK_KEY", connectFlags,
					new TJConnectListener() {
				@Override
				public void onConnectSuccess() {
					Log.d(TAG, "Tapjoy connect Success.");
					// チュートリアル達成のイベントを送信する
					Tapjoy.actionComplete("YOUR_TAPJOY_ACTION_ID");
					
					Tapjoy.getCurrencyBalance(Battle.this);
				}
				@Override
				public void onConnectFailure() {
				}
			});
			
		}

		Log.d("Battele", "rodid:" + rodid);


		// From here mContext is the activity itself rather than the application;
		// MediaPlayer.create and Common.isDebuggable use this value later.
		mContext = Battle.this;

		// The fish database helper is opened per account name, the game-data helper is shared;
		// status is read once here and not refreshed during the fight.
		dbhelper = DBHelper_fish.getInstance(Battle.this,Common.getAccountName(Battle.this));
		dbhelperGD = DBHelper_GameData.getInstance(mContext);
		status = dbhelper.get_status_int();

		// 設定読み込み
		SharedPreferences pref = getSharedPreferences("pref", MODE_PRIVATE);
		// Both help values default to 1, so help is shown until the player turns it off.
		ini_help = pref.getInt("help", 1);
		disp_help = pref.getInt("disp_help", 1);

		// requestWindowFeature has to run before setContentView, and the view is created only
		// after super.onCreate.
		super.onCreate(savedInstanceState);

		// The constructor loads every sprite and sets fieldh, catchfishpoint, left and top; doDraw
		// and both fight steps depend on those values.
		view = new MySurfaceView(Battle.this);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(view);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// make_fish must run before the equipment bonuses below, and getmystatus must too, because
		// the book bonuses scale maxmypower and mypower as getmystatus sets them.
		make_fish();
		// 使用者データの初期化
		getmystatus(1);

		WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();

		// getWidth and getHeight on Display give raw pixel size; dispSizeV in onResume turns the
		// height into a text scale.
		dispw = display.getWidth();
		disph = display.getHeight();

		// The 20 px horizontal margin matches the wall test in fishFight, which adds tension
		// whenever left leaves 20..dispw-20.
		x_min = 20;
		y_min = 0;
		x_max = dispw  - 20;
		y_max = disph  - 20;

		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

		// 振動
		mVib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

		// Vibration is used only when this saved setting is 1, both for wall hits and lightning.
		setting_vib = pref.getInt("vib", 1);
		
		// 装備アイテムによる補正
		try {
			// Looks up the item in equip slot 4; the run loop deletes the same slot's item when
			// the line breaks.
			int invId = dbhelper.get_now_equip(4);

			// regenerate multiplies the recovery chance in myFight by regenerate / 100 + 1, so 25
			// gives 1.25x and 500 gives 6x; without a matching item it stays 1, or 1.01x.
			switch(invId){
			case 600004:
				/** 回復量アップ */
				regenerate = 25;
				break;
			case 600005:
				/** 回復量アップ */
				regenerate = 50;
				break;
			case 600006:
				/** 回復量アップ */
				regenerate = 75;
				break;
			case 600007:
				/** 回復量アップ */
				regenerate = 500;
				break;
			}

			// Compound assignment with a double truncates back to int: 1000 * 1.1 becomes 1100.
			if(invId==700000){
				/** 体力+10%  */
				Log.d("Battle","本:"+invId+":+"+maxmypower+"→"+(int)(maxmypower*1.1));
				maxmypower *= 1.1;
				mypower *=1.1;
			}
			else if(invId==700001){
				/** 体力+20%  */
				Log.d("Battle","本:"+invId+":+"+maxmypower+"→"+(int)(maxmypower*1.15));
				maxmypower *= 1.2;
				mypower *=1.15;
			}
		}
		catch (Exception e) {
			// Any database failure here is logged and the fight goes on with the base stats and
			// regenerate left as they were.
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		// Players are created on every resume because onPause releases and nulls them.
		super.onResume();

		// BGM
		bgm = MediaPlayer.create(mContext, R.raw.sound_river);
		bgm_night = MediaPlayer.create(mContext, R.raw.sound_amagaeru);

		if (ini_se == 1) {
			bgm.setLooping(true);
			bgm.start();

			// The frog ambience is added only when the time-of-day darkness from getNightAlpha is
			// above 200 of its 216 cap.
			if(getNightAlpha() > 200){
				bgm_night.setLooping(true);
				bgm_night.start();
			}
		}

		// Scale factors against an 800 x 480 layout; a 1600 px tall screen gives dispSizeV 2.0,
		// which doubles all scaled text.
		dispSizeV = ((float) disph / 800);
		dispSizeH = ((float) dispw / 480);
		Log.d("Battle","dispSize:"+dispSizeV);

		// Both sensors must report before onSensorChanged can build an orientation; both are
		// unregistered in onPause.
		sensorManager.registerListener(this,
				sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_GAME);
		sensorManager.registerListener(this,
				sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
				SensorManager.SENSOR_DELAY_GAME);

	}

	@Override
	public void onPause() {
		super.onPause();

		// Stops any repeating wall or lightning vibration so it does not continue after the screen
		// leaves.
		mVib.cancel();
		sensorManager.unregisterListener(this);

		if (ini_se == 1) {
			if (bgm != null) {
				bgm.stop();
			}
			if(getNightAlpha() > 200){
				if (bgm_night != null) {
					bgm_night.stop();
				}
			}

		}

		// Released whether or not sound was enabled, since both players were created in onResume
		// either way.
		bgm.release();
		bgm = null;

		bgm_night.release();
		bgm_night = null;

	}

	private void setWait() {

		// Spinner shown while loading; doDraw dismisses and clears it once a frame is drawn.
		waitDialog = new ProgressDialog(this);
		waitDialog.setMessage("Loading...");
		waitDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); // スタイル設定
		waitDialog.show();
		thread = new Thread();
		thread.start();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Both dialogs are static, so they are dismissed and cleared here so that no static field
		// keeps pointing at this activity's dialogs.
		if (dialog1 != null) {
			if (dialog1.isShowing()) {
				dialog1.dismiss();
			}
			dialog1 = null;
		}

		if (dialog2 != null) {
			if (dialog2.isShowing()) {
				dialog2.dismiss();
			}
			dialog2 = null;
		}
		Thread.interrupted();
	}

	// 魚の作成
	public void make_fish() {

		// Field and area come from the saved status and are passed to CatchFish; fishid is looked
		// up in the game-data table by fishkind.
		field = status[Consts.TABLE_STATUS_FIELD];
		area = status[Consts.TABLE_STATUS_AREA];

		fishid = dbhelperGD.get_fish_data(fishkind)[Consts.TABLE_FISH_ID];

		Log.d("Battle", "fishpower:" + fishpower + " power:"
				+ status[Consts.TABLE_STATUS_POWER] + " fishsize:" + fishsize);

		// Starting power is kept as the reference for the fish's health bar and for the heal cap
		// of half this value.
		maxfishpower = fishpower;
	}

	// ステータスの取得
	public void getmystatus(int id) {

		// 体力計算(10~100%)
		mypower = (int) ((status[Consts.TABLE_STATUS_POWER_MAX] * status[Consts.TABLE_STATUS_HUNGRY] / 100 * 0.9) + (status[Consts.TABLE_STATUS_POWER_MAX] / 10));
		// mypower above scales with hunger from 10% to 100% of the maximum, e.g. max 1000 and
		// hunger 50: 1000 * 50 / 100 = 500, times 0.9 = 450, plus 1000 / 10 = 100, giving 550.
		maxmypower = status[Consts.TABLE_STATUS_POWER_MAX];
		hungry = status[Consts.TABLE_STATUS_HUNGRY];

		// Caps the hunger figure that myFight's recovery chance reads at 100.
		if(hungry > 100){
			hungry = 100;
		}

		Log.d("Battle", "maxpower:" + maxmypower);
		Log.d("Battle", "mypower:" + mypower);
		Log.d("Battle", "myrod:" + myrod);
		Log.d("Battle", "myline:" + myline);
		Log.d("Battle", "hungry:" + hungry);

	}

	/**
	 * 戻るキーの無効化
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Swallows the back key's down event so the fight cannot be left that way; every other key
		// event, including the back key's up event, goes on to the normal dispatch.
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Only passes the change to the superclass; nothing in this activity is recomputed.
		super.onConfigurationChanged(newConfig);
	}

	// 変化値の取得
	@Override
	public void onSensorChanged(SensorEvent event) {
		// Each sensor event refreshes only its own reading; the copy keeps the values once the
		// event is handed back.
		switch (event.sensor.getType()) {
		case Sensor.TYPE_ACCELEROMETER:
			gravity = event.values.clone();// 加速度センサにより重力加速度成分を抜き出す
			break;
		case Sensor.TYPE_MAGNETIC_FIELD:
			geomagnetic = event.values.clone();// 地磁気センサが検知した値を保持
			break;
		}

		float roll = 0;
		// Orientation is derived only when both readings are present; attitude[2] is the roll
		// angle in radians.
		if (geomagnetic != null && gravity != null) {
			// 重力加速度、地磁気から回転行列を計算する。回転行列がrotationMatrixに返る。
			SensorManager.getRotationMatrix(rotationMatrix, null, gravity,
					geomagnetic);
			// 回転行列から姿勢を検出する
			SensorManager.getOrientation(rotationMatrix, attitude);
			// Because before_roll is set to 0 here, each tilt is measured from a level phone: roll
			// below -10 degrees moves the fish left one unit, above +10 degrees right one unit,
			// once per sensor event.
			before_roll = 0;
			roll = radianToDegree(attitude[2]);
		}

		// During rolling and gill washing, tilt has no effect; fishFight moves the fish instead.
		if (fishmode != FISH_MODE_ROLLING
				&& fishmode != FISH_MODE_GILLWASH) {

			if (roll < (before_roll - 10) && left > 0) {
				left--;
				return;
			}

			if (roll > (before_roll + 10) && left < dispw) {
				left++;
			}
		}

	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	// ラジアン→度（degree）変換
	int radianToDegree(float rad) {
		// Floors, so negative angles round away from zero: -0.2 rad is -11.46 degrees and becomes
		// -12.
		return (int) Math.floor(Math.toDegrees(rad));

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only the fish identity and its position are kept; line, stamina and fish power are not
		// part of the saved state.
		outState.putInt("fishkind", fishkind);
		outState.putInt("fishsize", fishsize);
		outState.putInt("fishweight", fishweight);
		outState.putInt("top", top);
		outState.putInt("left", left);
		Log.d(TAG, "saveInstanceState");
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Missing values fall back to 0 for the kind and -1 for size, weight and position.
		fishkind = savedInstanceState.getInt("fishkind");
		fishsize = savedInstanceState.getInt("fishsize", -1);
		fishweight = savedInstanceState.getInt("fishweight", -1);
		top = savedInstanceState.getInt("top", -1);
		left = savedInstanceState.getInt("left", -1);
	}

	// 釣れた時刻の取得
	private String getCatchTime() {
		// Each part is zero-padded to two digits; the returned text has the form yyyy/MM/dd HH:mm,
		// and the seconds computed below are not part of it.
		Calendar c = Calendar.getInstance();
		String m = "", d = "", h = "", mi = "", sec = "";
		m = (c.get(Calendar.MONTH) + 1) < 10 ? "0"
				+ String.valueOf(c.get(Calendar.MONTH) + 1) : String
				.valueOf(c.get(Calendar.MONTH) + 1);
		d = (c.get(Calendar.DAY_OF_MONTH)) < 10 ? "0"
				+ String.valueOf(c.get(Calendar.DAY_OF_MONTH)) : String
				.valueOf(c.get(Calendar.DAY_OF_MONTH));
		h = (c.get(Calendar.HOUR_OF_DAY)) < 10 ? "0"
				+ String.valueOf(c.get(Calendar.HOUR_OF_DAY)) : String
				.valueOf(c.get(Calendar.HOUR_OF_DAY));
		mi = (c.get(Calendar.MINUTE)) < 10 ? "0"
				+ String.valueOf(c.get(Calendar.MINUTE)) : String.valueOf(c
				.get(Calendar.MINUTE));
		sec = (c.get(Calendar.SECOND)) < 10 ? "0"
				+ String.valueOf(c.get(Calendar.SECOND)) : String.valueOf(c
				.get(Calendar.SECOND));

		return String.valueOf(c.get(Calendar.YEAR)) + "/" + m + "/" + d + " "
				+ h + ":" + mi;
	}

	/**
	 * Inner view that owns the sprites, the gesture detector and the game thread; it reads and
	 * writes the enclosing activity's fight fields directly. surfaceCreated starts the loop thread
	 * and surfaceDestroyed clears the reference that run() checks before each frame.
	 */
	class MySurfaceView extends SurfaceView implements Runnable,
	SurfaceHolder.Callback {
		private Context my_context = null;
		private Toast my_toast = null;
		private WindowManager windowManager = getWindowManager();
		private Display display = windowManager.getDefaultDisplay();

		/**
		 * line is the tension counter that is compared with lineMax; before_top holds top from the
		 * previous frame for the clamp in run(); frame counts frames that ended without a break.
		 */
		private int line, before_top, frame;
		private long time;
		/**
		 * Multiplier on the player's pull and on tension gains; a fling resets it to 1.
		 */
		private int speed = 1;
		private Paint paint = new Paint();
		private Paint paintFront = new Paint();
		private Bitmap bitmap, bitmap2, bitmap3, bitmap4, bitmap5, bitmap6, bitmapbg,
		bitmapminiplayer, bitmapminifish, bitmapline, bitmaphelp, bitmaphelpoff,
		bitmaphelppopup, bitmapbgland, bitmapbgland2;
		private int fishw, fishh;
		/**
		 * Set while a D-pad key is held: down works as reeling, left and right steer, up softens
		 * tension during a rush at the far end.
		 */
		private boolean dpadUp, dpadDown, dpadRight, dpadLeft;
		/** 透明度 */
		private float fishAlpha = 50;
		/**
		 * Width and half height of the base sprite, filled once and not changed afterwards.
		 */
		private int tx, ty;

		/** 落雷用 */
		private Bitmap bitmapLightningBolt1, bitmapLightningBolt2,
		bitmapLightningBolt3;
		/** ジャンプ用 */
		private Bitmap bitmapJump1, bitmapJump2, bitmapJump3, bitmapJump4,
		bitmapJump5;
		/** ローリング用 */
		private Bitmap bitmapRolling1, bitmapRolling2, bitmapRolling3;
		/** エラ洗い用 */
		private Bitmap bitmapGillwash1, bitmapGillwash2;

		private SurfaceHolder surfaceHolder;
		private Thread mainLoop;
		private GestureDetector gestureDetector;
		/** リーリング用 */
		private int reelingcount;

		/* コンストラクタ */
		public MySurfaceView(Context context) {
			
			
			// The superclass constructor has to come first; focus is requested so onKeyDown and
			// onKeyUp receive D-pad events.
			super(context);
			my_context = context;
			setFocusable(true);
			requestFocus();
			// One options object is reused for every decode below, so the RGB_565 and no-scaling
			// settings apply to all sprites.
			BitmapFactory.Options options = new BitmapFactory.Options();

			// 最初にbitmapのサイズを読み取り
			options.inJustDecodeBounds = true;
			// inPurgeable lets the system reclaim decoded pixel memory; RGB_565 halves memory
			// compared with ARGB_8888 but has no alpha channel.
			options.inPurgeable = true;
			options.inPreferredConfig = Bitmap.Config.RGB_565;

			// With inJustDecodeBounds true this call returns no bitmap and only fills the options'
			// size fields.
			BitmapFactory.decodeResource(context.getResources(),
					R.drawable.bg_water, options);

			//リサイズ無効化
			options.inScaled = false;
			// 読み取り
			options.inJustDecodeBounds = false;
			// inScaled false keeps every sprite at its stored pixel size regardless of screen
			// density, so all the pixel math below works in image pixels.
			bitmapbg = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.bg_water2, options);

			// 魚背景
			bitmapbgland = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.bg_water_land, options);
			bitmapbgland2 = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.bg_water_land2, options);

			// The field is a fixed 4500 units deep while the background image is tiled over it;
			// catchfishpoint is set just below to 4200, where the fish can be landed.
			fieldw = bitmapbg.getWidth();
			fieldh = 4500;

			// 釣り上げ可能ポイント
			catchfishpoint = fieldh - 300;
			
			//魚Bitmap
			bitmap = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.droid, options);
			// bitmap and bitmap3 alternate while the fish pulls away, bitmap2 and bitmap4 while it
			// is dragged back, bitmap5 and bitmap6 while it shakes its head.
			bitmap2 = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.droid2, options);
			bitmap3 = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.droid3, options);
			bitmap4 = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.droid4, options);
			bitmap5 = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.droid5, options);
			bitmap6 = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.droid6, options);
			bitmapminiplayer = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.miniplayer, options);
			bitmapminifish = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.minifish, options);
			bitmaphelp = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.button_help, options);
			bitmaphelpoff = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.button_help_off, options);

			bitmaphelppopup = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.help_popup, options);

			// 落雷用イメージ
			bitmapLightningBolt1 = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.lightningbolt1, options);
			bitmapLightningBolt2 = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.lightningbolt2, options);
			bitmapLightningBolt3 = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.lightningbolt3, options);

			// ジャンプ用イメージ
			bitmapJump1 = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.droid7, options);
			bitmapJump2 = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.droid8, options);
			bitmapJump3 = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.droid9, options);
			bitmapJump4 = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.droid10, options);
			bitmapJump5 = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.droid11, options);

			// ローリング用イメージ
			bitmapRolling1 = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.droid12, options);
			bitmapRolling2 = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.droid13, options);
			bitmapRolling3 = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.droid14, options);

			// エラ洗い用イメージ
			bitmapGillwash1 = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.droid15, options);
			bitmapGillwash2 = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.droid16, options);

			// Base sprite size; doDraw reads it again each frame and restores it after drawing a
			// special-action sprite.
			fishw = bitmap.getWidth();
			fishh = bitmap.getHeight();

			bitmapline = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.line, options);

			// 初期スポーン
			left = (int) (Math.random() * display.getWidth() / 2.0)
					+ (display.getWidth() / 4);
			// Random start depth in [fieldh/2, fieldh/2 + fieldh/3), i.e. 2250 to 3749; a first
			// fish always starts at 3750, about 450 units short of the catch point. left starts in
			// the middle half of the screen.
			top = (int) (Math.random() * (fieldh / 3)) + (fieldh / 2);
			if(firstfish == true){
				top = (fieldh / 3) + (fieldh / 2);
			}

			Log.d(TAG, "魚配置"+"\t魚POS x,y "+left + "," + top);

			// Only the first frame uses this setup; doDraw replaces paint with new Paint objects
			// during drawing.
			paint.setColor(0xFF0000FF); // いろ
			paint.setTextSize(12);

			tx = bitmap.getWidth();
			ty = (bitmap.getHeight() / 2);

			// Registering the callback is what makes surfaceCreated start the loop thread.
			surfaceHolder = getHolder();
			surfaceHolder.addCallback(this);

			gestureDetector = new GestureDetector(context,
					new GestureDetector.OnGestureListener() {

				@Override
				public boolean onDown(MotionEvent e) {

					// While the fish gill-washes, each tap shortens the action by 10 to 20 frames
					// (the double result is cast back to int).
					if(fishmode == FISH_MODE_GILLWASH) {
						mActionCount -= (10 + Math.random() * 10);
					}

					// Every gesture handler lands the fish once top is past catchfishpoint;
					// catch_fish's fight check keeps the later calls from doing anything.
					if (top > catchfishpoint) {
						catch_fish();
					}

					// ヘルプトグル
					if (e.getX() > (dispw - bitmaphelp.getWidth() * 2)
							&& e.getX() < (dispw - bitmaphelp.getWidth() )
							&& e.getY() > bitmaphelpoff.getHeight() / 2
							&& e.getY() < bitmaphelpoff.getHeight() / 2
							+ bitmaphelpoff.getHeight()) {
						// The hit box spans x from dispw - 2w to dispw - w and y from h/2 to 1.5h,
						// matching where drawHelp draws the button; returning true consumes the
						// tap.
						Log.d(TAG, "help:" + ini_help);
						if (disp_help == 1) {
							disp_help = 0;
						} else {
							disp_help = 1;
						}
						return true;
					}

					return false;
				}

				@Override
				public boolean onFling(MotionEvent e1, MotionEvent e2,
						float velocityX, float velocityY) {

					// Reeling lasts velocityY / 30 frames, e.g. a downward fling at 3000 px/s
					// gives 100 frames; an upward fling gives a negative count, which myFight
					// treats as no reeling.
					reelingcount = (int) velocityY / 30;
					speed = 1;

					if (top > catchfishpoint) {
						catch_fish();
					}

					// Each fling raises the fish sprite's alpha by 0.5 from its start of 50, up to
					// 100.
					if(fishAlpha < 100) {
						fishAlpha += 0.5f;
					}

					return true;
				}

				@Override
				public void onLongPress(MotionEvent e) {
					// From MODE_NONE this sets the MODE_TAERU bit (hold), which halves the fish's
					// moves and adds tension in fishFight; onTouchEvent clears it on ACTION_UP.
					mymode++;

				}

				@Override
				public boolean onScroll(MotionEvent e1, MotionEvent e2,
						float distanceX, float distanceY) {

					// Dragging does not reel; it only allows a landing once the fish is past the
					// catch point.
					if (top > catchfishpoint) {
						catch_fish();
					}

					return false;
				}

				@Override
				public void onShowPress(MotionEvent e) {

					if (top > catchfishpoint) {
						catch_fish();
					}
				}

				@Override
				public boolean onSingleTapUp(MotionEvent e) {

					if (top > catchfishpoint) {
						catch_fish();

					}
					return false;
				}

			});
			
			mLoading = true;
		}

		@Override
		public void surfaceCreated(SurfaceHolder arg0) {
			// A new loop thread is created every time the surface is created; run() exits when
			// mainLoop no longer names it.
			mainLoop = new Thread(this);
			mainLoop.start();
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			// Clearing the reference makes run() stop at its next check; the thread is not joined,
			// so a frame in progress may still try to lock the canvas.
			mainLoop = null;
		}

		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {

			// Holding D-pad down counts as reeling in myFight; keys not handled here return false
			// so default handling continues.
			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_UP:
				dpadUp = true;
				break;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				dpadDown = true;
				if (top > catchfishpoint) {
					catch_fish();
				}
				break;
			case KeyEvent.KEYCODE_DPAD_LEFT:
				dpadLeft = true;
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				dpadRight = true;
				break;
			default:
				return false;
			}
			return true;
		}

		@Override
		public boolean onKeyUp(int keyCode, KeyEvent event) {

			// Releasing down can also land the fish, so a short press works near the catch point.
			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_UP:
				dpadUp = false;
				break;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				if (top > catchfishpoint) {
					catch_fish();
				}

				dpadDown = false;
				break;
			case KeyEvent.KEYCODE_DPAD_LEFT:
				dpadLeft = false;
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				dpadRight = false;
				break;
			default:
				return false;
			}

			return true;
		}

		@Override
		public boolean onKeyLongPress(int keyCode, KeyEvent event) {
			// A long press on left or right sets the steering flag again; up does nothing here.
			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_UP:

				break;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				if (top > catchfishpoint) {
					catch_fish();
				}
				break;
			case KeyEvent.KEYCODE_DPAD_LEFT:
				dpadLeft = true;
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				dpadRight = true;
				break;
			default:
				return false;
			}

			return true;
		}

		@Override
		public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2,
				int arg3) {
		}

		/**
		 * ゲーム描画ループ
		 */
		void doDraw(int fishmove) {

			// lockCanvas returns null while the surface is unavailable; that frame is then skipped
			// entirely and not posted.
			Canvas canvas = getHolder().lockCanvas();

			if (canvas != null) {
				// The loading spinner, when present, goes away once the first frame can be drawn.
				if (waitDialog != null) {
					waitDialog.dismiss();
					waitDialog = null;
				}
				/**
				 * 背景のスクロール描画
				 */
				int overScroll = 0;
				// The background scrolls with top and wraps by modulo. With a 2000 px image and
				// disph 800: top 4300 gives srcTop 300, srcBottom 1100; top 1500 keeps srcTop 1500
				// but srcBottom 2300 exceeds the image.
				int persize = bitmapbg.getHeight();

				int srcTop = top;
				int srcBottom = srcTop + disph;
				if (srcTop < 0 || srcBottom > persize) {
					srcTop = Math.abs(srcTop % persize);
					srcBottom = srcTop + disph;
				}
				Log.d(TAG,"top:"+top+" screenTop:"+srcTop+" screenBottom:"+srcBottom+" ");
				Rect backrect2 = new Rect(0, srcTop, bitmapbg.getWidth(),
						srcTop + disph);

				paint.setColor(Color.TRANSPARENT);
				canvas.drawRect(new Rect(0, 0, dispw, disph), paint);

				// Overflowing window split in two: with srcTop 1500 and srcBottom 2300, overScroll
				// = |2000 - 2300| % 800 = 300, so image rows 1500..2000 fill the top 500 px and
				// rows 0..300 fill the bottom 300 px.
				if (srcBottom > persize) {
					overScroll = Math.abs((persize - (srcBottom)) % disph);
					Log.d(TAG, "overScrollAmount:"+overScroll);
					Rect r1 = new Rect(0, srcTop, bitmapbg.getWidth(), srcTop
							+ disph - overScroll);
					Rect d1 = new Rect(0, 0, dispw, disph - overScroll);
					canvas.drawBitmap(bitmapbg, r1, d1, null);
					Rect r2 = new Rect(0, 0, bitmapbg.getWidth(), overScroll);
					Rect d2 = new Rect(0, disph - overScroll, dispw, disph);
					canvas.drawBitmap(bitmapbg, r2, d2, null);
				} else {
					Rect d1 = new Rect(0, 0, dispw, disph);
					canvas.drawBitmap(bitmapbg, backrect2, d1, null);
				}

				// 陸
				if (top + (disph / 2) > catchfishpoint) {

					// The shore appears once top + disph/2 passes catchfishpoint: with disph 800
					// and top 4000, 4400 - 4200 = 200, so the land image starts 200 px above the
					// bottom and rises as top grows; the second land image fills the space below
					// it.
					Rect r = new Rect(0, 0, bitmapbgland.getWidth(),
							bitmapbgland.getHeight());
					Rect d = new Rect(0, disph
							- (top + (disph / 2) - catchfishpoint), dispw, disph
							- (top + (disph / 2) - catchfishpoint)
							+ bitmapbgland.getHeight());
					canvas.drawBitmap(bitmapbgland, r, d, null);

					d = new Rect(0, disph
							- (top + (disph / 2) - catchfishpoint)
							+ bitmapbgland.getHeight(), dispw, disph);
					canvas.drawBitmap(bitmapbgland2, r, d, null);
				}

				// 釣り糸
				Rect linerect = new Rect(0, 0, (int) (bitmapline.getWidth()
						* ((double) line / lineMax)), bitmapline.getHeight());
				Rect linerect2 = new Rect(0, disph - 200,
						(int) (bitmapline.getWidth() * ((double) line / lineMax)),
						disph - 200 + bitmapline.getHeight());

				canvas.drawBitmap(bitmapline, linerect, linerect2, null);

				fishh = bitmap.getHeight();
				fishw = bitmap.getWidth();

				// Sprites scale with fish size, 50 giving 1.0 and 100 giving 2.0; the fish is
				// always drawn at screen height disph/2 with x = left, and depth is shown only by
				// the scrolling background and the minimap.
				float fishsize_scale = fishsize / 50f;

				Rect fishrect = new Rect(0, 0, fishw, fishh);
				// Destination box centred on (left, disph/2); the health bar drawn later sits just
				// below its bottom edge.
				Rect fishrect2 = new Rect(left - (int) ((fishw * fishsize_scale) / 2),
						(disph / 2) - (int) ((fishh * fishsize_scale) / 2), left
								+ (int) ((fishw * fishsize_scale) / 2),
						(disph / 2)
								+ (int) ((fishh * fishsize_scale) / 2));

				/** 透明度設定 */
				paint.setAlpha((int) fishAlpha);

				// アンチエイリアス設定
				paint.setAntiAlias(true);

				// ヘッドシェイク時の魚・釣り線イメージ
				if (mHeadshake == true) {
					// The two head-shake frames are picked at random each frame, and the line's
					// attachment point moves to the side of the frame being shown.
					if (Math.random() * 100 > 50f) {
						// 元魚描画
						canvas.drawBitmap(bitmap5, fishrect, fishrect2, paint);

						// 釣り線描画
						paint.setColor(Color.argb(150, 255, 255, 100)); // 黄色

						// A quarter of the sprite width to the left of the fish's centre; the
						// other frame uses a point the same distance to the right.
						int fishMiddleX = left
								- (int) ((fishw * fishsize_scale) / 2) / 2;
						int fishMiddleY = (disph / 2)
								- (int) ((fishh * fishsize_scale) / 2) / 2;

						// The player end of the line is at (dispw/2, fieldh - top + disph/2): with
						// fieldh 4500, top 4200 and disph 800 that is y 700, on screen; at top
						// 2000 it is y 2900, far below the screen.
						canvas.drawLine(fishMiddleX, fishMiddleY, dispw / 2,
								fieldh - top + (disph / 2), paint);
					} else {
						// 元魚描画
						canvas.drawBitmap(bitmap6, fishrect, fishrect2, paint);

						// 釣り線描画（魚→プレイヤー）
						paint.setColor(Color.argb(150, 255, 255, 100)); // 黄色

						int fishMiddleX = left
								+ (int) ((fishw * fishsize_scale) / 2) / 2;
						int fishMiddleY = (disph / 2)
								- (int) ((fishh * fishsize_scale) / 2) / 2;

						canvas.drawLine(fishMiddleX, fishMiddleY, dispw / 2,
								fieldh - top + (disph / 2), paint);
					}
				}
				// ジャンプ時の魚・釣り線イメージ
				else if (mJump) {
					// Jump sprites are drawn fully opaque and at twice the usual half-extent, so
					// they cover double the normal fish box.
					paint.setAlpha(255);
					fishw = bitmapJump1.getWidth();
					fishh = bitmapJump1.getHeight();
					Rect jumpFishRect = new Rect(0, 0, fishw, fishh);
					Rect jumpfishrect2 = new Rect(left
							- (int) ((fishw * fishsize_scale) / 1),
							(disph / 2) - (int) ((fishh * fishsize_scale) / 1),
							left + (int) ((fishw * fishsize_scale) / 1),
							(disph / 2)
									+ (int) ((fishh * fishsize_scale) / 1));

					// The 50-frame jump steps through five frames: 41..50 shows the first, 31..40
					// the second, and so on down to 1..10 for the fifth.
					if (mActionCount > 40) {
						// 元魚描画
						canvas.drawBitmap(bitmapJump1, jumpFishRect,
								jumpfishrect2, paint);
					} else if (mActionCount > 30) {
						// 元魚描画
						canvas.drawBitmap(bitmapJump2, jumpFishRect,
								jumpfishrect2, paint);
					} else if (mActionCount > 20) {
						// 元魚描画
						canvas.drawBitmap(bitmapJump3, jumpFishRect,
								jumpfishrect2, paint);
					} else if (mActionCount > 10) {
						// 元魚描画
						canvas.drawBitmap(bitmapJump4, jumpFishRect,
								jumpfishrect2, paint);
					} else if (mActionCount > 0) {
						// 元魚描画
						canvas.drawBitmap(bitmapJump5, jumpFishRect,
								jumpfishrect2, paint);
					}

					// Restores the base sprite size and box because the fish health bar below is
					// sized from fishw, fishh and these values.
					fishh = bitmap.getHeight();
					fishw = bitmap.getWidth();
					fishrect = new Rect(0, 0, fishw, fishh);
					fishrect2 = new Rect(left
							- (int) ((fishw * fishsize_scale) / 2),
							(disph / 2) - (int) ((fishh * fishsize_scale) / 2),
							left + (int) ((fishw * fishsize_scale) / 2),
							(disph / 2)
									+ (int) ((fishh * fishsize_scale) / 2));
					paint.setAlpha((int) fishAlpha);

				}
				// ローリング時の魚・釣り線イメージ
				else if (mRolling) {
					fishh = bitmapRolling1.getHeight();
					fishw = bitmapRolling1.getWidth();
					Rect rollingFishRect = new Rect(0, 0, fishw, fishh);
					Rect rollingfishrect2 = new Rect(
							left - (int) ((fishw * fishsize_scale) / 2),
							(disph / 2) - (int) ((fishh * fishsize_scale) / 2),
							left + (int) ((fishw * fishsize_scale) / 2),
							(disph / 2)
									+ (int) ((fishh * fishsize_scale) / 2));

					paint.setAlpha((int) fishAlpha);
					// One of three rolling frames is picked at random each frame, about a third
					// each.
					int rolling = (int) (Math.random() * 100);

					if (rolling > 66) {
						// 元魚描画
						canvas.drawBitmap(bitmapRolling1, rollingFishRect,
								rollingfishrect2, paint);
					} else if (rolling > 33) {
						// 元魚描画
						canvas.drawBitmap(bitmapRolling2, rollingFishRect,
								rollingfishrect2, paint);
					} else {
						// 元魚描画
						canvas.drawBitmap(bitmapRolling3, rollingFishRect,
								rollingfishrect2, paint);
					}

					// 釣り線描画（魚→プレイヤー）
					paint.setColor(Color.argb(150, 255, 255, 100)); // 黄色
					canvas.drawLine(left, (disph / 2)
							- (int) ((fishh * fishsize_scale) / 2) / 2,
							dispw / 2, fieldh - top + (disph / 2), paint);

					// Same restore as after the jump, for the health bar.
					fishh = bitmap.getHeight();
					fishw = bitmap.getWidth();
					fishrect = new Rect(0, 0, fishw, fishh);
					fishrect2 = new Rect(left
							- (int) ((fishw * fishsize_scale) / 2),
							(disph / 2) - (int) ((fishh * fishsize_scale) / 2),
							left + (int) ((fishw * fishsize_scale) / 2),
							(disph / 2)
									+ (int) ((fishh * fishsize_scale) / 2));
					paint.setAlpha((int) fishAlpha);
					
				}
				// エラ洗い時の魚イメージ
				else if (mGillwash) {
					fishh = bitmapGillwash1.getHeight();
					fishw = bitmapGillwash1.getWidth();
					Rect gillwashFishRect = new Rect(0, 0, fishw, fishh);
					Rect gillwashfishrect2 = new Rect(
							left - (int) ((fishw * fishsize_scale) / 2),
							(disph / 2) - (int) ((fishh * fishsize_scale) / 2),
							left + (int) ((fishw * fishsize_scale) / 2),
							(disph / 2)
									+ (int) ((fishh * fishsize_scale) / 2));

					// Gill-wash frames ignore fishAlpha and are drawn opaque, alternating at
					// random.
					paint.setAlpha(255);
					int gillwash = (int) (Math.random() * 100);

					if (gillwash > 50) {
						// 元魚描画
						canvas.drawBitmap(bitmapGillwash1, gillwashFishRect,
								gillwashfishrect2, paint);
					} else {
						// 元魚描画
						canvas.drawBitmap(bitmapGillwash2, gillwashFishRect,
								gillwashfishrect2, paint);
					}

					// Same restore, again for the health bar.
					fishh = bitmap.getHeight();
					fishw = bitmap.getWidth();
					fishrect = new Rect(0, 0, fishw, fishh);
					fishrect2 = new Rect(left
							- (int) ((fishw * fishsize_scale) / 2),
							(disph / 2) - (int) ((fishh * fishsize_scale) / 2),
							left + (int) ((fishw * fishsize_scale) / 2),
							(disph / 2)
									+ (int) ((fishh * fishsize_scale) / 2));
					paint.setAlpha((int) fishAlpha);
					
				}
				// 特殊行動以外
				else {
					// fishmove is before_top - top, so zero or more means the fish held or pulled
					// away this frame and the normal sprites are used; negative means it was
					// dragged toward the player and the reversed sprites are used, with the line
					// leaving the lower half.
					if (fishmove >= 0) {

						if (Math.random() * 100 > 50f) {
							// 元魚描画
							canvas.drawBitmap(bitmap, fishrect, fishrect2, paint);
						} else {
							// 元魚描画
							canvas.drawBitmap(bitmap3, fishrect, fishrect2, paint);
						}

						// 釣り線描画（魚→プレイヤー）
						paint.setColor(Color.argb(150, 255, 255, 100)); // 黄色
						canvas.drawLine(left, (disph / 2)
								- (int) ((fishh * fishsize_scale) / 2) / 2,
								dispw / 2, fieldh - top + (disph / 2), paint);

					} else {

						// 反転イメージ
						if (Math.random() * 100 > 50f) {
							canvas.drawBitmap(bitmap2, fishrect, fishrect2, paint);
						} else {
							// 元魚描画
							canvas.drawBitmap(bitmap4, fishrect, fishrect2, paint);
						}
						paint.setColor(Color.argb(150, 255, 255, 100)); // 黄色
						canvas.drawLine(left, (disph / 2)
								+ (int) ((fishh * fishsize_scale) / 2) / 2,
								dispw / 2, fieldh - top + (disph / 2), paint);

					}
				}

				// 落雷イメージの描画
				if (mLightningbolt) {

					// Lightning frames cycle with the countdown: mActionCount 30 gives frame 0, 29
					// gives frame 2, 28 gives frame 1.
					int lightningbolt = mActionCount % 3;
					Log.d(TAG,"落雷");

					// 陸と重ならないよう高さを調整
					int riku = 0;
					// Keeps the lightning overlay above the shore: with top 4000 and disph 800,
					// riku is 200 and the overlay covers y 0..600.
					if (catchfishpoint < top + (disph / 2)) {
						riku = (top + (disph / 2)) - catchfishpoint ;
					}

					Rect lebolt1 = new Rect(0, 0, bitmapLightningBolt1.getWidth(),
							bitmapLightningBolt1.getHeight());
					Rect lebolt_d1 = new Rect(0, 0, dispw, disph - riku);

					switch (lightningbolt) {
					case 0:
						canvas.drawBitmap(bitmapLightningBolt1, lebolt1, lebolt_d1,
								null);
						break;
					case 1:
						canvas.drawBitmap(bitmapLightningBolt2, lebolt1, lebolt_d1,
								null);
						break;
					case 2:
						canvas.drawBitmap(bitmapLightningBolt3, lebolt1, lebolt_d1,
								null);
						break;

					}

				}

				// A fresh Paint drops the fish alpha and line colour set above. The stamina bar is
				// maxmypower / 30 px wide, e.g. 3000 gives 100 px, and is filled in proportion to
				// mypower / maxmypower.
				paint = new Paint();
				paint.setColor(Color.BLACK);
				canvas.drawRect(new Rect(30, (disph / 2) + bitmapminiplayer.getHeight()
						- 3 + 5, (maxmypower / 30) + 30, (disph / 2)
						+ bitmapminiplayer.getHeight() + 5), paint);
				paint.setColor(Color.GREEN);

				// Stamina turns red while lightning is draining it in fishFight.
				if (mLightningbolt) {
					paint.setColor(Color.RED);
				}

				canvas.drawRect(new Rect(30, (disph / 2) + bitmapminiplayer.getHeight()
						- 3 + 5, (int) (maxmypower / 30 * ((float) mypower / maxmypower)) + 30,
						(disph / 2) + bitmapminiplayer.getHeight() + 5), paint);

				paint = new Paint();
				paint.setColor(Color.BLACK);
				// Fish health bar, 3 px tall and as wide as the base sprite at its scale, filled
				// by fishpower / maxfishpower; cyan marks healing.
				canvas.drawRect(new Rect(left - (int) ((fishw * fishsize_scale) / 2),
						(disph / 2) + (int) ((fishh * fishsize_scale) / 2) + 10,
						left - (int) ((fishw * fishsize_scale) / 2)
								+ (int) (fishw * fishsize_scale),
						(disph / 2) + (int) ((fishh * fishsize_scale) / 2) + 13), paint);
				if (fishmode == FISH_MODE_HEAL) {
					paint.setColor(Color.CYAN);
				} else {
					paint.setColor(Color.GREEN);
				}

				canvas.drawRect(new Rect(left - (int) ((fishw * fishsize_scale) / 2),
						(disph / 2) + (int) ((fishh * fishsize_scale) / 2) + 10,
						left - (int) ((fishw * fishsize_scale) / 2)
								+ (int) ((fishw * fishsize_scale * ((float) fishpower / maxfishpower))),
								(disph / 2) + (int) ((fishh * fishsize_scale) / 2) + 13), paint);

				// パラメータ表示
				paint = new Paint();
				paint.setAntiAlias(true);
				long mTime = System.currentTimeMillis();

				// Minimap: the fish icon's y is (disph/2) * top / fieldh, so it reaches the player
				// icon at y disph/2 exactly when top reaches fieldh.
				canvas.drawBitmap(bitmapminifish, 30, (float) (disph / 2) * top / fieldh,
						paint);
				canvas.drawBitmap(bitmapminiplayer, 30, (disph / 2), paint);

				// The depth label is red only near the far end: with disph 800 the divisor is
				// 4050, top 0 gives 255, and anything below 200 is set to 0, so it turns black
				// once top passes about 873. The distance text is (fieldh - top) / 100 - 2 in
				// integer steps, e.g. top 4200 gives 1M.
				int red = 255 - (int) ((float) top / (fieldh - (disph / 2) - 50) * 255);
				if(red < 200){
					red = 0;
				}
				paint.setColor(Color.argb(255, red, 0, 0));

				paint.setTextSize(18 * dispSizeV);
				canvas.drawText((fieldh - top) / 100 - 2 + "M",
						bitmapminifish.getWidth() + 35, (float) (disph / 2) * top
								/ fieldh + bitmapminifish.getHeight(), paint);

				// 黒の白抜き
				paint.setAntiAlias(true);
				paint.setTextSize(24 * dispSizeV);

				// White text drawn 2 px up and left over the black copy, giving drawHelp its
				// outlined look.
				paintFront.setARGB(255, 255, 255, 255);
				paintFront.setAntiAlias(true);
				paintFront.setTextSize(24 * dispSizeV);

				int offset = ((int) (30 * dispSizeV));

				// drawHelp and drawDebug change the shared paint's size and colour, so the action
				// labels below set their own size afterwards.
				drawHelp(canvas);
				drawDebug(canvas);

				// ラッシュ
				paint.setTextSize(48 * dispSizeV);
				// Action labels are drawn twice: first at x 20 in whatever colour paint holds at
				// this point, then in red at x 18, so the first copy shows as a shadow.
				if (fishmode == FISH_MODE_RUN_RUSH) {
					canvas.drawText(getString(R.string.fishmode_rush), 20, offset * 5
							+ 40, paint);
				}
				if (mLightningbolt) {
					canvas.drawText(getString(R.string.fishmode_ligtningbolt),
							20, offset * 5 + 40, paint);
				}
				if (mJump) {
					canvas.drawText(getString(R.string.fishmode_jump), 20,
							offset * 5 + 40, paint);
				}
				if (mRolling) {
					canvas.drawText(getString(R.string.fishmode_rolling), 20,
							offset * 5 + 40, paint);
				}
				if (mHeadshake) {
					canvas.drawText(getString(R.string.fishmode_headshake), 20,
							offset * 5 + 40, paint);
				}
				if (mGillwash) {
					canvas.drawText(getString(R.string.fishmode_gillwash), 20,
							offset * 5 + 40, paint);
				}

				paint.setColor(Color.RED);
				if (fishmode == FISH_MODE_RUN_RUSH) {
					canvas.drawText(getString(R.string.fishmode_rush), 18,
							offset * 5 + 40, paint);
				}

				if(mLightningbolt) {
					canvas.drawText(getString(R.string.fishmode_ligtningbolt),
							18, offset * 5 + 40, paint);
				}

				if (mJump) {
					canvas.drawText(getString(R.string.fishmode_jump), 18,
							offset * 5 + 40, paint);
				}

				if (mRolling) {
					canvas.drawText(getString(R.string.fishmode_rolling), 18,
							offset * 5 + 40, paint);
				}

				if (mHeadshake) {
					canvas.drawText(getString(R.string.fishmode_headshake), 18,
							offset * 5 + 40, paint);
				}

				if (mGillwash) {
					canvas.drawText(getString(R.string.fishmode_gillwash), 18,
							offset * 5 + 40, paint);
				}

				// デバッグ用
				if (Common.isDebuggable(mContext)) {
					paint.setTextSize(16 * dispSizeV);
					if (mActionCount > 0) {
						canvas.drawText("mActionCount:" + mActionCount, 20, offset * 10 + 40, paint);
					}
				}

				// 釣り線のテクスチャに％表示
				int linePercent;
				double lengthpoint;

				linePercent = (int) (((double) line / lineMax) * 100);
				lengthpoint = ((double) line / lineMax) * 10;

				// Below 1% the integer percentage is 0 and nothing is drawn.
				if (linePercent != 0) {

					int altx = (int) (Math.random() * lengthpoint);
					int alty = (int) (Math.random() * lengthpoint);

					// Local Paint that hides the field of the same name, so the readout's size and
					// colour do not affect later frames.
					Paint paint = new Paint();
					paint.setTextSize((24
							+ (int) ((((double) line / lineMax)) * 50))
							* dispSizeV);
					paint.setColor(Color.BLACK);
					canvas.drawText(linePercent + "%", bitmapline.getWidth() * 0 + 20
							+ 2 + altx, (disph - 200) - bitmapline.getHeight()
							- 2 + alty, paint);
					paint.setColor(Color.rgb(
							(int) (((double) line / lineMax) * 255),
							(int) (255 - ((float) line / lineMax) * 255), 0));
					canvas.drawText(linePercent + "%", bitmapline.getWidth() * 0 + 20
							+ altx, (disph - 200) - bitmapline.getHeight() + alty,
							paint);

				}

				time = mTime;

				// Posting the locked canvas is what shows the frame; if an exception is thrown
				// earlier, run() ends the loop instead.
				getHolder().unlockCanvasAndPost(canvas);

			}

		}

		/**
		 * ヘルプ表示
		 */
		private void drawHelp(Canvas canvas) {
			// Only one hint is shown, chosen in order: a special action's hint first, then reel-in
			// advice while tension is under half, stop-reeling advice at half or more, and tilt
			// advice when the fish is within 20 px of a wall. The special-action hints are drawn
			// only in black; the others also get the white front layer.
			int offset = (int) (dispSizeV * 30);
			int baseY = (int) (dispSizeV * 40);

			// Help needs both the saved setting and the current toggle; when the setting is 0,
			// neither the text nor the button is drawn.
			if (ini_help == 1 && disp_help == 1) {
				paint.setTextSize(dispSizeV * 24);
				canvas.drawBitmap(bitmaphelp, dispw - bitmaphelp.getWidth() * 2,
						bitmaphelp.getHeight() / 2, null);

				paint.setARGB(255, 0, 0, 0);
				paint.setAntiAlias(true);

				if (fishmode == FISH_MODE_HEADSHAKE) {
					canvas.drawText(getString(R.string.help_Battle_headshake1), 20, baseY, paint);
					canvas.drawText(getString(R.string.help_Battle_headshake2), 20, baseY + offset, paint);
				} else if (fishmode == FISH_MODE_ROLLING) {
					canvas.drawText(getString(R.string.help_Battle_rolling1), 20, baseY, paint);
					canvas.drawText(getString(R.string.help_Battle_rolling2), 20, baseY + offset, paint);
				} else if (fishmode == FISH_MODE_GILLWASH) {
					canvas.drawText(getString(R.string.help_Battle_gillwash1), 20, baseY, paint);
					canvas.drawText(getString(R.string.help_Battle_gillwash2), 20, baseY + offset, paint);
				} else if (line < lineMax / 2 && left < dispw - 20 && left > 20) {
					canvas.drawText(getString(R.string.help_Battle_reeling1), 20, baseY, paint);
					canvas.drawText(getString(R.string.help_Battle_reeling2), 20, baseY + offset, paint);
					canvas.drawText(getString(R.string.help_Battle_reeling1), 18, baseY - 2, paintFront);
					canvas.drawText(getString(R.string.help_Battle_reeling2), 18, baseY + offset - 2, paintFront);
				} else if (line >= lineMax / 2 && left < dispw - 20 && left > 20) {
					canvas.drawText(getString(R.string.help_Battle_stopreeling1), 20, baseY, paint);
					canvas.drawText(getString(R.string.help_Battle_stopreeling2), 20, baseY + offset, paint);
					canvas.drawText(getString(R.string.help_Battle_stopreeling1), 18, baseY - 2, paintFront);
					canvas.drawText(getString(R.string.help_Battle_stopreeling2), 18, baseY + offset - 2, paintFront);
				} else if (left >= dispw - 20) {
					canvas.drawText(getString(R.string.help_Battle_leanphoneleft1), 20, baseY, paint);
					canvas.drawText(getString(R.string.help_Battle_leanphoneleft2), 20, baseY + offset, paint);
					canvas.drawText(getString(R.string.help_Battle_leanphoneleft3), 20, baseY + offset * 2, paint);
					canvas.drawText(getString(R.string.help_Battle_leanphoneleft1), 18, baseY - 2, paintFront);
					canvas.drawText(getString(R.string.help_Battle_leanphoneleft2), 18, baseY + offset - 2, paintFront);
					canvas.drawText(getString(R.string.help_Battle_leanphoneleft3), 18, baseY + offset * 2 - 2, paintFront);
				} else if (left <= 20) {
					canvas.drawText(getString(R.string.help_Battle_leanphoneright1), 20, baseY, paint);
					canvas.drawText(getString(R.string.help_Battle_leanphoneright2), 20, baseY + offset, paint);
					canvas.drawText(getString(R.string.help_Battle_leanphoneright3), 20, baseY + offset * 2, paint);
					canvas.drawText(getString(R.string.help_Battle_leanphoneright1), 18, baseY - 2, paintFront);
					canvas.drawText(getString(R.string.help_Battle_leanphoneright2), 18, baseY + offset - 2, paintFront);
					canvas.drawText(getString(R.string.help_Battle_leanphoneright3), 18, baseY + offset * 2 - 2, paintFront);
				}
			} else if (ini_help == 1 && disp_help == 0) {
				// Positioned using bitmaphelp's width so the off button sits exactly where
				// onDown's hit box expects it.
				canvas.drawBitmap(bitmaphelpoff, dispw - bitmaphelp.getWidth() * 2,
						bitmaphelpoff.getHeight() / 2, null);
			}
		}

		/**
		 * デバッグ情報表示
		 */
		private void drawDebug(Canvas canvas) {
			// Shown only in debuggable builds and only while help is hidden, because both use the
			// upper left of the screen.
			if (Common.isDebuggable(mContext) && disp_help != 1) {
				paint.setTextSize(18);
				canvas.drawText("rod：" + myrod, 20, 130, paint);
				canvas.drawText("line：" + myline, 20, 150, paint);
				canvas.drawText("fishpower：" + fishpower, 20, 170, paint);
				canvas.drawText("dispw：" + dispw, 20, 190, paint);
				canvas.drawText("disph：" + disph, 20, 210, paint);
				canvas.drawText("top：" + top, 20, 230, paint);
				paint.setTextSize(dispSizeV * 24);
			}
		}

		/**
		 * 挑戦者の処理
		 */
		void myFight() {

			// Once the fish is 50 units past the catch point the player step is skipped and
			// pending fling frames are dropped; only a landing gesture is left.
			if (top > (catchfishpoint + 50)) {
				reelingcount = 0;
				return;
			}

			// No reeling this frame, neither D-pad down nor fling frames left, so the player may
			// recover and the line loosens.
			if (dpadDown == false && reelingcount <= 0) {
				// とれない 体力回復処理
				if (mypower < maxmypower) {
					// Recovery chance is about 10% per frame, a little more when well fed, times
					// 1 + regenerate/100.
					if ( (Math.random() * 100) <= ((10.0 + ((hungry/2+1) / 100.0 * 0.9)) * (regenerate/100.0+1)) ) {
						// A recovery tick adds maxmypower / framespeed + 1, e.g. 2000 / 200 + 1 =
						// 11, or 5 while holding, because the integer result is halved.
						if ((mymode & MODE_TAERU) == MODE_TAERU) {
							mypower += (maxmypower / framespeed + 1) / 2;
						} else {
							mypower += maxmypower / framespeed + 1;

						}
					}
				}

				// 巻き戻し処理
				if (line > 0) {
					// Slack comes off at 2 units per frame while not reeling.
					line -= 2;
				}
			} else {
				// 釣り上げ処理
				switch(fishmode)
				{
				// During rush, head shake and rolling, reeling does not pull; holding instead
				// shortens the action by 2 extra frames. Jump, tail walk and gill wash get
				// neither.
				case FISH_MODE_RUN_RUSH:
				case FISH_MODE_HEADSHAKE:
				case FISH_MODE_ROLLING:
					if((mymode & MODE_TAERU) == MODE_TAERU) {
						mActionCount -= 2;
					}
					break;
				case FISH_MODE_JUMP:
				case FISH_MODE_TAILWALK:
				case FISH_MODE_GILLWASH:
					break;
				default:
					// 千切れ基準魚強さ
					top += (int) ((float) mypower / framespeed) * speed - fishweight / 3000;
					break;
				}

				// 曳き千切り処理
				if (fishpower - (mypower / 200) > 100 && Math.random() * 100 > 99) {
					fishpower -= (mypower / 200);
				}

				// 念のため
				if (mypower - (mypower / 200) > 200 && Math.random() * 100 > 50 && firstfish != true) {
					mypower--;
				}

				// ライン負荷判定
				if (Math.random() * fishpower > (mypower / 10)) {
					if ((float) (Math.random() * 100) >= (myline / 2)) {
						line += (1 * speed);
					}
				} else {
					switch(fishmode)
					{
					case FISH_MODE_RUN_RUSH:
					case FISH_MODE_ROLLING:
					case FISH_MODE_JUMP:
					case FISH_MODE_TAILWALK:
					case FISH_MODE_HEADSHAKE:
					case FISH_MODE_GILLWASH:
						break;
					default:
						top += (int)( Math.ceil((float) mypower / framespeed) + 1) * speed;
						break;
					}

				}

				// Each reeling frame uses up one of the frames granted by a fling.
				if (reelingcount > 0) {
					reelingcount--;
				}

			}

			// Steering moves one unit per frame and stops at the 20 px margins.
			if (dpadLeft == true && left > x_min) {
				left--;
			}

			if (dpadRight == true && left < x_max) {
				left++;
			}

		}

		/**
		 * 魚の処理
		 */
		void fishFight() {
			int fishmove;
			int fishrush;
			int befortop = top;

			long[] wallPattern = { 10, 10 }; // 10ミリ秒待って10ミリ秒振動を繰り返す
			long[] boltPattern = { 10, 10, 100, 500 }; // 余韻

			// 10% chance per frame that the fish tires by 1, whatever the mode.
			if (Math.random() * 100 > 90) {
				if (fishpower > 0) {
					fishpower--;
				}
			}

			// fishpower / framespeed is integer division first: fishpower 1000 with myrod 4 gives
			// 5 * 16 / 20 = 4; below 200 power it is 0. Rush speed is three times the power scaled
			// by the rod factor twice, e.g. 1000 * 3 * 0.8 / 200 * 0.8 = 9.6, rounded up to 10.
			fishmove = (int) Math.ceil(fishpower / framespeed * (20.0 - myrod) / 20.0);

			/** 魚ダッシュ特殊効果 */
			fishrush = (int) Math.ceil(fishpower * 3.0 * (20.0 - myrod) / 20.0 / framespeed
					* (20.0 - myrod) / 20.0);

			// Holding halves both moves but strains the line by 3 per frame while it is at or
			// below 60% of lineMax, and adds a second tiring chance.
			if ((mymode & MODE_TAERU) == MODE_TAERU) {
				fishmove = fishmove / 2;

				fishrush = fishrush / 2;

				if(line <= (lineMax*0.6f)) {
					line += 3;
				}

				if (Math.random() * 100 > 90) {
					if (fishpower > 0) {
						fishpower--;
					}
				}

			}

			// Low-power heal: below 110 power, with probability 2 / maxfishpower per frame, only
			// between actions and only for fish with skill bit 32 and heals left.
			if (fishpower < 110 && (Math.random() * maxfishpower) < 2 && (mActionCount <= 0) ) {
				if (checkSkill(fishSkill, 32)) // 回復しちゃう
				{
					if (skilllimit > 0) {

						fishmode = FISH_MODE_HEAL;
						skilllimit--;
					}
				}
			}

			switch (fishmode) {
			case FISH_MODE_RUN:

				// The fish pulls top toward 0 while it can; at the far end it cannot go further
				// and strains the line by 3 instead.
				if (top > y_min) {
					top -= fishmove;
					if (fishpower < 100) {
						if (Math.random() * 100 > 90) {
							top--;
						}
					}

				} else {
					line += 3;
				}

				// One draw from [0, 10000) per frame picks the next mode: 10% right, 10% left, 2%
				// rush, 0.4% heal, then 0.5% each for rolling, lightning and head shake, 0.3% jump
				// and 0.2% gill wash; every branch needs mActionCount at 0, and the special ones
				// need the matching skill bit (32, 16, 8, 1, 2, 64).
				double num = (Math.random() * 10000);
				if (num > 0 && num <= 1000 && mActionCount <= 0) {
					fishmode = FISH_MODE_RUN_RIGHT;
				} else if (num > 1000 && num <= 2000 && mActionCount <= 0) {
					fishmode = FISH_MODE_RUN_LEFT;
				} else if (num > 2000 && num <= 2200 && mActionCount <= 0) {

					Log.d(TAG, "ラッシュ開始");
					fishmode = FISH_MODE_RUN_RUSH;

				} else if (num > 9000 && num <= 9040 && mActionCount <= 0) {

					if (checkSkill(fishSkill, 32)) // 回復しちゃう
					{
						Log.d(TAG, "ヒール開始");
						if (skilllimit > 0) {

							fishmode = FISH_MODE_HEAL;
							skilllimit--;
						}
					}

				} else if (num > 9750 && num <= 9800 && mActionCount <= 0) {

					if (checkSkill(fishSkill, 16)) // ローリングしちゃう
					{
						Log.d(TAG, "ローリング開始");
						fishmode = FISH_MODE_ROLLING;
						mRolling = true;
						mActionCount = 100;
					}

				} else if (num > 9850 && num <= 9900 && mActionCount <= 0) {

					// Lightning also needs the line under two thirds of lineMax, e.g. under 200
					// when lineMax is 300.
					if (checkSkill(fishSkill, 8) && line < (lineMax/1.5f)) // 落雷しちゃう
					{
						Log.d(TAG, "落雷開始");
						fishmode = FISH_MODE_LIGHTNINGBOLT;
						mLightningbolt = true;

						mActionCount = 30;

						if(setting_vib == 1) {
							// Repeat index 1 makes the pattern loop from its second entry until
							// the lightning ends and cancels it.
							mVib.vibrate(boltPattern, 1);
						}

					}

				} else if (num > 9900 && num <= 9950 && mActionCount <= 0) {

					if (checkSkill(fishSkill, 1)) {
						Log.d(TAG, "ヘッドシェイク開始");
						fishmode = FISH_MODE_HEADSHAKE;
						mHeadshake = true;

						/** ヘッドシェイクの長さ */
						mActionCount = (int) (200 + (Math.random() * 50));

					}
				} else if (num > 9950 && num <= 9980 && mActionCount <= 0) {

					if (checkSkill(fishSkill, 2)) {
						Log.d(TAG, "ジャンプ開始");
						fishmode = FISH_MODE_JUMP;
						mJump = true;
						mActionCount = 50;
					}
				} else if (num > 9980 && num <= 10000 && mActionCount <= 0) {

					if (checkSkill(fishSkill, 64)) {

						Log.d(TAG, "エラ洗い開始");
						fishmode = FISH_MODE_GILLWASH;
						mGillwash = true;
						// Gill washing runs up to 500 frames toward a random side; taps during it
						// shorten the count.
						mActionCount = 500;

						// 方向指定
						if (Math.random() * 2 > 1) {
							fishdirection = FISH_DIRECTION_LEFT;
						} else {
							fishdirection = FISH_DIRECTION_RIGHT;
						}
					}
				}

				break;
			case FISH_MODE_RUN_RIGHT:

				// Sideways step is fishpower / framespeed per frame; some rods, matched by name
				// against string resources, cap it at 10 or 20.
				if (top > y_min) {
					top -= fishmove;

					if (left < x_max) {
						int slide = fishpower / framespeed;
						int slideMax = 10;
						if (rodname.equals(getString(R.string.in_rod_sennninmh))
								&& slide > slideMax) {
							Log.d(TAG, "竿特種効果");
							slide = slideMax;
						}

						if (rodname.equals(getString(R.string.in_rod_tn86mr))
								&& slide > 20) {
							Log.d(TAG, "竿特種効果");
							slide = 20;
						}
						left += slide;
					}
				} else {
					line += 3;
				}

				if ((Math.random() * 100) < 10) {
					fishmode = FISH_MODE_RUN;
				}
				break;
			case FISH_MODE_RUN_LEFT:

				// Same as the right run, with caps of 10 or 16 for the matching rods.
				if (top > y_min) {
					top -= fishmove;

					if (left > x_min) {

						int slider = fishpower / framespeed;
						if (rodname.equals(getString(R.string.in_rod_sennninmh))
								&& slider > 10) {
							Log.d(TAG, "竿特種効果");
							slider = 10;
						}

						if ((rodname.equals(getString(R.string.in_rod_tn70hr))
								|| rodname.equals(getString(R.string.in_rod_monster)) ||
								rodname.equals(getString(R.string.in_rod_ika))
								)&& slider > 16) {
							Log.d(TAG, "竿特種効果");
							slider = 16;
						}

						if (slider > 0) {

							Log.d(TAG, "Slide:" +slider+" fishpower:"+ fishpower + " framespeed:"+framespeed);
						}


						left -= slider;

					}
				} else {
					line += 3;
				}

				if ((Math.random() * 100) < 10) {
					fishmode = FISH_MODE_RUN;
				}
				break;
			case FISH_MODE_RUN_RUSH:

				// At the far end a rush adds 4 tension per frame, or 1 if D-pad up is held. The
				// rush ends with probability about 10 / fishpower per frame, e.g. 2% at 500 power,
				// and always once power is 10 or less.
				if (top > y_min) {
					top -= fishrush;
				} else {
					line += 4;
					if (dpadUp == true) {
						line -= 3;
					}
				}

				if (fishpower > 0) {

					fishpower -= 2;

				}
				if ((Math.random() * fishpower) < 10) {
					fishmode = FISH_MODE_RUN;
				}
				break;
			case FISH_MODE_HEAL:

				// If power is already at or above half its start when healing begins, this only
				// returns the fish to RUN.
				if (fishpower < (maxfishpower / 2)) {
					fishpower += 2;
				} else {
					fishmode = FISH_MODE_RUN;
				}

				break;
			case FISH_MODE_JUMP:

				// The jump only counts down here; its pull and tension effects are the ones in
				// myFight.
				mActionCount--;

				if (mActionCount <= 0) {
					mJump = false;
					fishmode = FISH_MODE_RUN;
					Log.d(TAG, "ジャンプ終了");
				}

				break;

			case FISH_MODE_HEADSHAKE:

				mActionCount--;

				if (mActionCount <= 0) {
					mHeadshake = false;
					fishmode = FISH_MODE_RUN;
					Log.d(TAG, "ヘッドシェイク終了");
				}

				// The last 30 frames of a head shake strain the line by 4 per frame unless the
				// player is holding.
				if (mActionCount <= 30) {
					if((mymode & MODE_TAERU) == MODE_TAERU) {

					} else {
						line += 4;
					}

				}

				break;

			case FISH_MODE_ROLLING:

				mActionCount--;

				// Rolling jitters the fish left or right by fishmove at random; its last 30 frames
				// add 4 tension whether or not the player holds.
				if (Math.random() * 2 > 1) {
					left -= fishmove;
				} else {
					left += fishmove;
				}

				if (mActionCount <= 0) {
					mRolling = false;
					fishmode = FISH_MODE_RUN;
					Log.d(TAG, "ローリング終了");
				}

				if (mActionCount <= 30) {
					line += 4;
				}

				break;

			case FISH_MODE_LIGHTNINGBOLT:

				mActionCount--;

				// Lightning drains stamina: 1 per frame with the matching rod, otherwise mypower /
				// 150, e.g. 13 per frame at 2000. It also adds 3 tension on each of its 30 frames.
				if(rodname.equals(getString(R.string.in_rod_nushi))) {
					if(mypower > 0) {
						mypower -= 1;
					}

				} else {
					if(mypower > 0) {
						mypower -= (mypower/150);
					}
				}

				if (mActionCount <= 0) {
					mLightningbolt = false;

					fishmode = FISH_MODE_RUN;

					// 落雷利用のバイブレーションをキャンセル
					mVib.cancel();

					Log.d(TAG, "落雷終了");
				}

				line += 3;

				break;

			case FISH_MODE_GILLWASH:

				mActionCount--;

				// Gill washing drifts fishmove + 1 per frame toward the chosen side while the fish
				// is still on screen.
				if (fishdirection == FISH_DIRECTION_LEFT) {
					if (left > 0) {
						left -= (fishmove + 1);
					}
				} else {
					if (left < dispw) {
						left += (fishmove + 1);
					}
				}

				if (mActionCount <= 0) {
					mGillwash = false;
					fishmode = FISH_MODE_RUN;
					Log.d(TAG, "エラ洗い終了");
				}

				break;

			}

			// 右壁
			if (left > (dispw - 20)) {

				// Touching either wall vibrates and, with probability 1 - myline / 200, adds 3
				// tension; the line whose name matches the resource string takes 1 back half of
				// the time.
				if (setting_vib == 1) {
					mVib.vibrate(wallPattern, 1);
				}
				if (Math.random() * 100 > (myline / 2)) {
					line += 3; // 釣り糸さわる
				}

				if (linename.equals(getString(R.string.in_line_tunawire))
						&& Math.random() * 100 > 50) { // マグロワイヤーは負荷を軽減
					line -= 1;
				}
				// 左壁
			} else if (left < 20) {

				if (setting_vib == 1) {
					mVib.vibrate(wallPattern, 1);
				}
				if (Math.random() * 100 > (myline / 2)) {
					line += 3; // 釣り糸さわる
				}

				if (linename.equals(getString(R.string.in_line_tunawire))
						&& Math.random() * 100 > 50) { // マグロワイヤーは負荷を軽減
					line -= 1;
				}
			}

			// Negative moves appear only if fishpower has gone below zero; they are just logged.
			if (fishmove < 0) {
				Log.d(TAG, "fish fishmove minus!!!!!!!!!!!" + fishpower);
			}

			if (fishrush < 0) {
				Log.d(TAG, "fish fishrush minus!!!!!!!!!!!" + fishpower);
			}

		}

		@Override
		public void run() {
			// Frame order: player step, fish step, clamp, draw, then pacing or line-break
			// handling.
			before_top = top;
			int fishmove;
			FPSManager fpsManager = new FPSManager();
			fpsManager.startFrame(System.currentTimeMillis());

			while (fight && mainLoop == Thread.currentThread()) {
				
				// チュートリアル表示中は待機
				if(firstfish == true && tutorial == true) {
					// While the first-fish tutorial is up the loop spins without sleeping or
					// drawing until the flag clears.
					continue;
				}

				myFight();

				fishFight();

				// fishmove is how far the fish moved up this frame; the per frame move is then clamped to
				// 5 units each way.
				fishmove = before_top - top;

				// Clamp on the net move: before_top 3000 and top 2990 give fishmove 10, so top
				// becomes 2995; a drop to 3008 is cut back to 3005. The pull-away clamp applies
				// only while top is above y_min.
				if (fishmove > 5 && top > y_min) {
					top = before_top - 5;
				}

				if (fishmove < -5) {
					top = before_top + 5;
				}
				// A drawing exception ends the loop, leaving the fight without a next frame.
				try {
					doDraw(fishmove);
				} catch (Exception e) {
					e.printStackTrace();
					break;
				}

				before_top = top;

				// Pacing: FPSManager is polled at 1 ms intervals until it reports the frame's time
				// has arrived.
				if (line < lineMax) {
					frame++;

					// FPS制御
					while (!fpsManager.checkArrival(System.currentTimeMillis())) {
						try {
							Thread.sleep(1);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}

				} else {

					// プラチナ会員の場合は装備を削除しない
					if(!ParentActivity.platinum) {
						// Line break without platinum: the equip-slot-4 item loses one unit and is
						// deleted at zero, then the current lure (category 1) and hook (kind 5)
						// are deleted.
						int invId = dbhelper.get_now_equip(4);
						int quantity = dbhelper.set_inventory(invId, "quantity",  -1);
						Log.d(TAG, "ラインブレイク！！ quantity:"+quantity);

						//残りがなければ削除
						if(quantity <= 0){
							dbhelper.del_inventory(invId);
						}

						//ルアー
						invId = dbhelper.get_now_equip_by_category(1);
						dbhelper.del_inventory(invId);
						Log.d(TAG, "ルアーロスト！！ invId:"+invId);
						//フック
						invId = dbhelper.get_now_equip_by_kind(5);
						dbhelper.del_inventory(invId);
						Log.d(TAG, "フックロスト！！ invId:"+invId);

					}
					// Clearing fight stops the loop and makes later catch_fish calls return early
					// before the screen switches.
					fight = false;

					Intent intent = new Intent(Battle.this, ParentActivity.class);
					intent.putExtra("activityName", "TsuribaScreen");
					startActivity(intent);
					finish();

					break;
				}
			}

		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// Every event goes to the gesture detector; returning true keeps the rest of the
			// gesture coming to this view.
			gestureDetector.onTouchEvent(event);

			if (event.getAction() == MotionEvent.ACTION_UP) {
				// Lifting the finger ends a hold begun by a long press.
				mymode = MODE_NONE;
			}

			return true;
		}

		// 獲得処理
		public void catch_fish() {

			// The catch time is read before the fight check, so it is fetched even on calls that
			// return early.
			String resultDate = getCatchTime();// 釣れた時刻記録

			// Several handlers may call this for one gesture; only the first call while fight is
			// true shows the toast and opens CatchFish.
			if(!fight) {
				return;
			}

			Toast my_toast = Toast.makeText(getApplicationContext(),
					getString(R.string.toast_Battle_catchfish),
					Toast.LENGTH_LONG);
			my_toast.show();

			Intent intent2 = new Intent(Battle.this, CatchFish.class);

			// Carries the fish, location, bait, rod, catch time and tutorial flag over to the
			// catch screen.
			intent2.putExtra("FISHKIND", fishkind);
			intent2.putExtra("FISHSIZE", fishsize);
			intent2.putExtra("FISHWEIGHT", fishweight);
			intent2.putExtra("FISHID", fishid);
			intent2.putExtra("FISHTASTE", fishtaste);
			intent2.putExtra("FISHIMAGE", fishimage);
			intent2.putExtra("FISHFIELD", field);
			intent2.putExtra("FISHPOINT", area);
			intent2.putExtra("FISHNBAIT", baitname);
			intent2.putExtra("RODID", rodid);
			intent2.putExtra("FISHDATE", resultDate);// 釣れた時刻記録
			intent2.putExtra("FIRSTFISH", firstfish);// チュートリアルフラグ
			intent2.putExtra("activityName", "CatchFish");

			// Purchase flags are copied from ParentActivity's static fields, not from this
			// activity's intent extras.
			intent2 = setBillingData(intent2);

			if(fight) {
				fight = false;

				startActivity(intent2);
			}

			// The fight screen finishes whether or not this call started CatchFish.
			finish();

		}

		public void onAccuracyChanged(Sensor sensor, int accuracy) {

		}

	}

	// スキル判定
	private static boolean checkSkill(int fishSkill, int skillName)
	{
		// Bit test on the skill mask: fishSkill 34 (32 + 2) allows heal and jump but not rolling
		// (16).
		Boolean ret = false;

		if ((fishSkill & skillName) > 0)
		{
			ret = true;
		} else
		{
			ret = false;
		}

		return ret;
	}

	private Intent setBillingData(Intent intent) {

		// Uses the same extra names that onCreate reads, so the catch screen gets the flags under
		// the keys this activity expects.
		intent.putExtra("energy_saving", ParentActivity.energy_saving);
		intent.putExtra("exlivewell01", ParentActivity.ex_livewell);
		intent.putExtra("ex_stomach", ParentActivity.ex_stmach);
		intent.putExtra("ex_tacklebox01", ParentActivity.ex_tacklebox);
		intent.putExtra("remove_ad", ParentActivity.remove_ad);
		intent.putExtra("premium_member", ParentActivity.premium);
		intent.putExtra("platinum_member", ParentActivity.platinum);

		return intent;
	}

	/** 夜の暗さ（アルファ値）の取得 */
	private float getNightAlpha() {

		// Darkness grows from the time of day and is shifted by the date. Mornings use (4.5 -
		// hours + adjust) * 108 and afternoons (hours - 18 + adjust) * 108, clamped to 0..216.
		float nightAlpha = 0f;
		float adjust = 0f;

		Calendar c = Calendar.getInstance();
		int month = c.get(Calendar.MONTH) + 1;
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int minutes = c.get(Calendar.MINUTE);

		if(month <= 7){
			// Early in the year the shift shrinks toward summer: on day 15 of month 6, (180 + 15)
			// * -0.5 / 30 + 3 = -0.25, so 20:00 gives (2 - 0.25) * 108 = 189, below the 200 needed
			// for night sound.
			adjust = (float) (((month*30) + c.get(Calendar.DAY_OF_MONTH)) * -0.5 / 30 + 3);
		}
		else if(month <= 7){
			adjust = 0;
		}
		else{
			// Later months add darkness: on day 1 of month 10 the shift is 301 * 0.5 / 30 - 3 =
			// 2.02, so 18:00 gives 218 and is capped at 216.
			adjust = (float) (((month*30) + c.get(Calendar.DAY_OF_MONTH)) * 0.5 / 30 - 3);
		}

		int hourMinuets = (hour * 60) + minutes;

		if(hourMinuets <= (12*60)) {
			nightAlpha = (float)(((-1 * hourMinuets / 60f)) + 4.5 + adjust) * 108;
		} else if(hourMinuets > (12*60)) {
			nightAlpha = ((hourMinuets / 60f) - (18f) + adjust) * 108;
		}

		// The cap of 216 leaves the value under 255; onResume and onPause compare it with 200.
		if(nightAlpha > 216f) nightAlpha = 216f;
		if(nightAlpha < 0f) nightAlpha = 0f;

		return nightAlpha;
	}

	/** チュートリアル */
	private void tutorialDialog1() {

		// Only one tutorial page may be on screen; a second call while either is showing does
		// nothing.
		if (dialog1 != null && dialog1.isShowing()) {
			return;
		}
		if (dialog2 != null && dialog2.isShowing()) {
			return;
		}
		dialog1 = new Dialog(Battle.this);
		dialog1.setContentView(R.layout.tutorial);
		// Not cancelable, so the page can only be left through the image click handler.
		dialog1.setCancelable(false);
		dialog1.setTitle(getString(R.string.tutorial_battle1));

		final ImageView imageView = (ImageView) dialog1
				.findViewById(R.id.imageViewTutorial);
		imageView.setImageBitmap(BitmapFactory.decodeResource(
				getResources(), R.drawable.tutorial_battle_1));
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {

				// Clicks are ignored until the surface view has finished loading; the click then
				// blocks the UI thread for 2 s before moving to page two.
				if(mLoading) {
					try {
						Thread.sleep(2000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					v.setVisibility(View.GONE);
					dialog1.dismiss();

					tutorialDialog2();
				}
			}
		});

		dialog1.show();
	}

	/**
	 * Second tutorial page; tapping it asks whether to watch again, where yes reopens page one and
	 * no clears tutorial, which releases the game loop.
	 */
	private void tutorialDialog2() {

		if (dialog1 != null && dialog1.isShowing()) {
			return;
		}
		if (dialog2 != null && dialog2.isShowing()) {
			return;
		}
		dialog2 = new Dialog(Battle.this);
		dialog2.setContentView(R.layout.tutorial);
		dialog2.setCancelable(false);
		dialog2.setTitle(getString(R.string.tutorial_battle2));

		final ImageView imageView = (ImageView) dialog2
				.findViewById(R.id.imageViewTutorial);
		imageView.setImageBitmap(BitmapFactory.decodeResource(
				getResources(), R.drawable.tutorial_battle_2));
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				v.setVisibility(View.GONE);
				dialog2.dismiss();

				AlertDialog.Builder oAlertDialogBuilder = new AlertDialog.Builder(Battle.this);
				oAlertDialogBuilder.setMessage(getString(R.string.tutorial_one_more));
				oAlertDialogBuilder.setCancelable(false);
				oAlertDialogBuilder.setPositiveButton(getString(R.string.tutorial_one_more_yes),new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						tutorialDialog1();
					}
				});
				oAlertDialogBuilder.setNegativeButton(getString(R.string.tutorial_one_more_no),new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Clearing this volatile flag is what lets run() start playing frames.
						tutorial = false;
						if(dialog1.isShowing()) {
							dialog1.dismiss();
						}
						if(dialog2.isShowing()) {
							dialog2.dismiss();
						}
					}
				});
			    AlertDialog oAlertDialog = oAlertDialogBuilder.create();
			    oAlertDialog.show();
			}
		});

		dialog2.show();
	}

	//TJGetCurrencyBalanceListener
	@Override
	public void onGetCurrencyBalanceResponse(String vcurrencyName, int balance) {
	}

	/**
	 * Balance failures are ignored; the fight does not depend on the Tapjoy response.
	 */
	@Override
	public void onGetCurrencyBalanceResponseFailure(String error) {
	}

	//フィールド定義
	private float dispSizeV = 1;
	private float dispSizeH = 1;

	/**
	 * Countdown shared by every timed action: 100 for rolling, 30 for lightning, 200 to 249 for
	 * head shake, 50 for jump, 500 for gill wash. While above 0 no new action can start.
	 */
	private int mActionCount;
	/** 落雷 */
	private boolean mLightningbolt;
	/** ヘッドシェイクフラグ */
	private boolean mHeadshake;
	private boolean mJump;
	private boolean mRolling;
	private boolean mGillwash;

	/**
	 * Fight loop condition; set false on line break or landing, and catch_fish checks it so the
	 * catch screen opens once.
	 */
	private boolean fight = true;
	/**
	 * Skill bit mask from the intent; checkSkill tests single bits of it.
	 */
	private int fishSkill = 0;

	/**
	 * Starting fish power, set in make_fish.
	 */
	private int maxfishpower;

	/** センサーの値を格納する変数 */
	private float[] rotationMatrix = new float[9];
	private float[] gravity = new float[3];
	private float[] geomagnetic = new float[3];
	private float[] attitude = new float[3];
	/** 前の位置 */
	private float before_roll = 0;

	/** 魚の位置 */
	private int top;
	/**
	 * top is depth in field units (0 is the far end, catchfishpoint and beyond is landable); left
	 * is the fish's screen x in pixels.
	 */
	private int left;

	/**
	 * Width of the background image, set in the view constructor.
	 */
	private int fieldw;
	// fieldh - top = 水底までの残り距離
	private int fieldh;

	/** 釣り上げ可能ポイント */
	private int catchfishpoint = 0;

	/**
	 * Default 1 gives a 1.01x recovery multiplier; onCreate raises it for certain slot-4 items.
	 */
	private int regenerate = 1;

}
