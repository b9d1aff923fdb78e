/*
 * Runs the lure-fishing scene. onResume shows a tips spinner and starts a loader thread. That
 * thread's initActivity reads status, equipment, skills, weather and the fishing point from the
 * databases, adds up a bite rating (kui), and decodes the background and water-map bitmaps. When
 * loading ends, a Handler on the main thread swaps the layout for MySurfaceView, whose own thread
 * repeats fishFight, moveLure and doDraw about every 16 ms. An upward fling casts, a downward
 * fling jerks the lure, and a strong upward flick during a bite calls hookset, which hands the
 * fish and tackle to Battle in an Intent and finishes this activity. Many fields, several static,
 * are shared without locks between the main, loader and draw threads, and the view constructor
 * reads bitmaps that initActivity must already have decoded.
 */
package com.cybenex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.tapjoy.TJConnectListener;
import com.tapjoy.Tapjoy;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Random;
import java.util.TimeZone;

/**
 * Implements Runnable so that onResume can hand the activity itself to a Thread, which then runs
 * initActivity away from the main thread.
 */
public class TsuribaScreen extends Activity implements Runnable {

	/**
	 * Number of fish caught at this field and area within the point's time window, as counted by
	 * deadstock(). When it reaches pointStock, the point counts as fished out.
	 */
	private static int stock; //魚在庫
	/**
	 * The point's stock limit, read from dbhelperGD in deadstock(). It is doubled when mMatsuri is
	 * set, so a festival point allows twice as many catches before deadstock is raised.
	 */
	private static int pointStock; //ポイント在庫

	/**
	 * Both database helpers are static and assigned in initActivity on the loader thread. Code
	 * that runs before loading finishes, such as onPause, can still find them null.
	 */
	private static DBHelper_fish dbhelper = null;
	private static DBHelper_GameData dbhelperGD = null;
	/**
	 * A horizontal mirror matrix built in onResume with preScale(-1, 1). drawBite uses it to flip
	 * bite frames, and initBitmap uses it to build the mirrored festival frames.
	 */
	private static Matrix biteMat;
	/**
	 * Hunger counter loaded from status. Each cast lowers it and onFling clamps it to 0..150.
	 * onPause writes it back to status and the database. Its value scales cast strength and the
	 * width of the hunger bar.
	 */
	private static int hungry;
	/**
	 * Horizontal scroll offset that centres the background. The view constructor sets it, and
	 * because it is static it is kept for later instances.
	 */
	private static int iniOffsetX;
	/**
	 * Festival data from Common.getMatsuri. set_matsuri parses elements 3 and 4 as integers and
	 * compares them with the current point.
	 */
	private static String[] matsuri_data;
	/**
	 * Player status row from dbhelper.get_status_int(), indexed through Consts. checkBook may
	 * raise some entries, and onPause saves it back with the current hunger.
	 */
	private static int[] status;
	/**
	 * doDraw dismisses this dialog and clears it whenever it is non-null at the moment a canvas is
	 * obtained.
	 */
	private static ProgressDialog waitDialog;
	/**
	 * A ripple or fish-shadow effect at a position in background coordinates. It carries a frame
	 * countdown, an animation type and a mirror flag. fishFight creates rises and drawRise draws
	 * them and removes expired ones.
	 */
	private class rise{
		int left;//keep x
		int top;//keep y
		int type;
		int count;
		boolean reverse;
		rise(int _left,int _top){
			left=_left;
			top=_top;
			// Type comes from Common.random(15). Types 1 to 4 last 20 frames and use the short
			// bite and splash sequences in drawRise. Any other value lasts 50 frames and draws the
			// rise1 frames.
			type=Common.random(15);
			if(type==1||type==2||type==3||type==4)
				count=20;
			else
				count=50;
			// Only festival rises (type 100) look at reverse, to choose between the normal and the
			// mirrored festival frames.
			if(Common.random(2)==1)
				reverse=true;
			else
				reverse=false;
		}
		/**
		 * Used for festival rises created with type 100. They always run for 25 frames, which
		 * matches the five 5-frame steps drawRise uses for that type.
		 */
		rise(int _left,int _top,int _type){
			left=_left;
			top=_top;
			type=_type;
			count=25;
			if(Common.random(2)==1)
				reverse=true;
			else
				reverse=false;
		}
		/**
		 * Counts down first and then tests, so a rise made with count 20 returns true 19 times.
		 * The call that takes count from 1 to 0 returns false, and drawRise then removes the rise.
		 */
		boolean timeLeft(){
			count--;
			if(count<=0)
				return false;
			else
				return true;
		}
	}
	/**
	 * fishFight adds to this list and drawRise iterates and removes from it. Both run on the
	 * view's draw thread, so the iterator is not disturbed by concurrent adds.
	 */
	ArrayList<rise> riseList; //魚影リスト
	/**
	 * The three tutorial dialogs are static. Each tutorialDialog method refuses to open while any
	 * of them is showing, so at most one tutorial is on screen, and onPause dismisses and drops
	 * all three.
	 */
	private static Dialog dialog1 = null;
	private static Dialog dialog2 = null;
	private static Dialog dialog3 = null;

	/**
	 * Set when the menu button first opens the menu screen, so that repeated taps start it once.
	 * onResume clears it.
	 */
	private boolean mLoading = false;
	/**
	 * Set by set_matsuri when today's festival matches this point. It doubles pointStock in
	 * deadstock, is passed to the fish-data queries, and lets fishFight add festival rises.
	 */
	private boolean mMatsuri = false;
	/**
	 * Written by the Tapjoy connect listener, which runs only on a first session.
	 */
	private boolean TapjoyIsAvailable = false;
	public boolean isTapjoyIsAvailable() {
		return TapjoyIsAvailable;
	}
	public void setTapjoyIsAvailable(boolean tapjoyIsAvailable) {
		TapjoyIsAvailable = tapjoyIsAvailable;
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		// Reads the energy-saving extra before anything else. onFling uses it to cut hunger loss
		// per cast to 70 percent.
		ex_energy_saving = this.getIntent().getBooleanExtra("energy_saving", false);
		mContext = this.getApplicationContext();
		super.onCreate(savedInstanceState);
	    // Requests a window with no title. setContentView is not called until onResume, so the
	    // feature request comes before any content is added, as Android requires.
	    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

	/**
	 * Every resume rebuilds the whole scene. It reloads the preferences, shows the loading
	 * spinner, checks the clock setting, and starts a fresh loader thread; the previous state is
	 * not reused.
	 */
	@Override
	public void onResume() {
		Log.d(TAG, "onResume()");

		//一旦初期化
		mLoading = false;

		super.onResume();

		mContext = this.getApplicationContext();

		// Defaults when a key is missing: help available, vibration on, help text shown, clock
		// hidden, HD background on, sound on. The help toggle in onDown writes disp_help back to
		// the same file.
		final SharedPreferences pref = getSharedPreferences("pref", MODE_PRIVATE);
		ini_help = pref.getInt("help", 1);
		ini_vib = pref.getInt("vib", 1);
		disp_help = pref.getInt("disp_help", 1);
		ini_clock = pref.getInt("clock", 0);
		ini_hd = pref.getInt("hdg", 1);
		ini_se = pref.getInt("se", 1);

		Log.d(TAG, "onResume()");

		//ローディング準備
		setContentView(R.layout.loading);
    	// Non-cancelable spinner with a random tip. The Handler dismisses it once the loader
    	// thread has sent its message.
    	progressDialog = new ProgressDialog(this);
        String tips = Common.getTips(mContext);
		progressDialog.setMessage("Tips : \n" + tips);
    	progressDialog.setIndeterminate(false);
    	progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    	progressDialog.setCancelable(false);
    	progressDialog.show();

		// Rebuilt on every resume even though it is static, so the mirror matrix is always a fresh
		// horizontal flip.
		biteMat = new Matrix();
		biteMat.preScale(-1f,1f);
		// Outside debuggable builds the scene only runs when automatic time is enabled. Otherwise
		// it shows a toast and finishes before the loader starts. The stock window, weather and
		// night tint all come from the device clock.
		if(!Common.isDebugAble(mContext)){
			boolean isAutoState;
			// From API level 17 upward a separate Common helper reads the automatic-time setting.
			if(Build.VERSION.SDK_INT >= 17) {
				isAutoState = Common.getAutoState17(mContext);
			} else {
				isAutoState = Common.getAutoState(mContext);
			}
			if(!isAutoState) {
				Toast.makeText(this, mContext.getResources().getString(R.string.check_autotime), Toast.LENGTH_LONG).show();
				finish();
				return;
			}
			if(!isAutoState) {
				Toast.makeText(this, mContext.getResources().getString(R.string.check_autotime), Toast.LENGTH_LONG).show();
				finish();
				return;
			}
		}
		(new Thread(this)).start();
	}

	//ローディング処理
	public void run(){
		// Any exception in initActivity is printed and swallowed, so the Handler always gets
		// message 0 and the loading dialog is always dismissed.
		try{
			initActivity();
		}catch(final Exception e){
			e.printStackTrace();
		}
		//ローディングを終わる
		handler.sendEmptyMessage(0);
	}

	/**
	 * Stops and releases all sound, closes tutorials, saves hunger and skills, and puts the lure
	 * back in hand. A later onResume then rebuilds everything.
	 */
	@Override
	public void onPause() {
		super.onPause();

		//音止める
		if(ini_se == 1){
			if(bgm != null) bgm.stop();
			if(getNightAlpha() > 200){
				if(bgm_night != null) bgm_night.stop();
			}
		}

		// Each tutorial dialog is dismissed if showing and its static reference cleared. The
		// tutorialDialog guards then see no open dialog on the next session.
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
		if (dialog3 != null) {
			if (dialog3.isShowing()) {
				dialog3.dismiss();
			}
			dialog3 = null;
		}

		// Every MediaPlayer is released and set to null, so no player survives into the next
		// onResume, which creates new ones in initActivity.
		if (bgm != null) bgm.release();
		bgm = null;
		if (bgm_night != null) bgm_night.release();
		bgm_night = null;
		if (biteSE1 != null) biteSE1.release();
		biteSE1 = null;
		if (biteSE2 != null) biteSE2.release();
		biteSE2 = null;
		if (biteSE3 != null) biteSE3.release();
		biteSE3 = null;
		if (biteSE4 != null) biteSE4.release();
		biteSE4 = null;

	
	  Log.d(TAG, "onPause()");
	  	// Copies the in-memory hunger into status before saving, because status is what
	  	// set_status_direct writes. If the loader has not yet set status or dbhelper, the
	  	// exception is ignored and nothing is saved.
	  	try {
	  		status[Consts.TABLE_STATUS_HUNGRY] = hungry;//腹の減り具合を保存
	  		dbhelper.set_status_direct(status);
	  		if(skill != null) dbhelper.update_skill(skill);
	  	}catch(Exception e) {
	  		
	  	}
		// Clears the bite rating and bait power and returns the lure to the picked-up state at
		// castArea. initActivity recomputes kui from scratch on the next resume.
		kui = 0;
		esapower = 0;
		casting = false;
		pickup = true;
		mCastCount = 0;
		top = castArea;
		mainLoop = null;
		if(mVib != null)
		mVib.cancel();
	}

	@Override
	protected void onDestroy() {
		recycleBitmap();
		Log.d(TAG, "onDestroy()");
		super.onDestroy();
		Thread.interrupted();
		fishon=true;
	}

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back and Menu both set fishon, which stops the draw loop, and send the player to the
        // world map. Back then passes the event on to the default handling, while Menu consumes it
        // by returning true.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                	Log.d(TAG, "KEYCODE_BACK");
                	fishon = true;
            		pickup = true;
            		fishmode = 0;
            		System.gc();
            		ParentActivity.showWorldMap();
                    return super.dispatchKeyEvent(event);
                case KeyEvent.KEYCODE_MENU:
                	fishon = true;
            		pickup = true;
            		fishmode = 0;
            		System.gc();
            		ParentActivity.showWorldMap();
                	return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

	/**
	 * Builds the base bite rating kui for the current point. It sums the point's fish-shadow
	 * value, the bait power from status and the point's kui offset, then applies weather. Example:
	 * shadow 40, bait 10, offset 5 gives 55; cloudy makes (int)(55 * 1.07) = 58; rain would make
	 * 85 instead. mWeather must already be set, which initActivity ensures by calling getWeather
	 * first.
	 */
	public void set_data(){
		// id identifies the fishing point for the later stock and kui-offset lookups in deadstock
		// and here. interval is the number of minutes that deadstock looks back.
		id = dbhelperGD.get_where_point(status);
		interval = dbhelperGD.get_point_interval(id);
		esapower = 0;
		esapower += status[Consts.TABLE_STATUS_BAIT];
		int[] pointData = dbhelperGD.set_kui(status);
		kui = 0;
		kui += pointData[Consts.TABLE_POINT_GYOEI];
		Log.d(TAG, "kui:" + kui);
		point_pict = pointData[Consts.TABLE_POINT_POINT_PICT];
		point_pict_w = pointData[Consts.TABLE_POINT_POINT_PICT_W];
		point_pict_b = pointData[Consts.TABLE_POINT_POINT_PICT_B];
		//水平線の位置(0は既定値)
		if(pointData[Consts.TABLE_POINT_HORIZON] == 0)
			horizon = 1f;
		else
			horizon = pointData[Consts.TABLE_POINT_HORIZON] / 100f;
		Log.d(TAG, "point_pict\uff1a" + point_pict + "point_pict_w\uff1a" + point_pict_w + "point_pict_b\uff1a" + point_pict_b);
		kui += esapower;
		Log.d(TAG, "kui:" + kui);
		kui += dbhelperGD.get_point_kui_offset(id);
		Log.d(TAG, "kui:" + kui);
		//天気による補正
		if(mWeather == WEATHER_RAINY){
			kui += 30;
		}else if(mWeather == WEATHER_CLOUDY){
			kui = (int)(kui * 1.07f);
		}
		Log.d(TAG, "kui:" + kui);
	}

	/**
	 * The same tag string is also written out literally in most Log calls in this class.
	 */
	private final String TAG = "TsuribaScreen";
	//ID define
	static private int rodid;
	static private int reelid;
	static private int lineid;
	static private int lureid;
	//魚ﾓｰﾄﾞ
	private int fishmode = 1;
	int disph;
	int dispw;
	static private int ini_help;
	static private int ini_vib;
	static private int disp_help;
	static private int ini_clock;
	static private int ini_hd;
	static private int ini_se;
	/**
	 * Colour of the water-map pixel under the lure centre, refreshed every frame by doDraw. Opaque
	 * black counts as land: jerks there do not move the lure and bites do not start.
	 */
	private int areaColor;
	private float density;
	/**
	 * Screen size relative to a 480x800 reference, set in surfaceCreated and surfaceChanged.
	 * Example: a 720x1280 screen gives dispSizeV 1.6 and dispSizeH 1.5.
	 */
	private float dispSizeV = 1,dispSizeH = 1;
	private Bitmap bitmapbg;
	private Bitmap bitmapbg2;
	private Bitmap bitmapbgw;
	/**
	 * Static like a few other fields. Nothing shown here assigns it.
	 */
	static private Bitmap bitmapbgmask;
	private Bitmap bitmapWeather;
	private Bitmap bitmapRain;
	private Bitmap bitmaphelp;
	private Bitmap bitmaphelpoff;
	private Bitmap bitmapprev;
	private Bitmap bitmapPickup;
	private Bitmap bitmaphelppopup;
	private Bitmap bitmapLure;
	private Bitmap bitmapLureRotate;
	/**
	 * Darkness of the night tint, from 0 to 216, as computed by getNightAlpha. getWeather sets it
	 * for a sunny day and doDraw refreshes it every frame.
	 */
	private float night_alpha;//時間毎の空模様
	static private boolean tutorial;//TUTORIAL
	private Bitmap bitmapSplash1_1;
	private Bitmap bitmapSplash1_2;
	private Bitmap bitmapSplash1_3;
	private Bitmap bitmapSplash1_4;
	private Bitmap bitmapSplash2_1;
	private Bitmap bitmapSplash2_2;
	private Bitmap bitmapSplash2_3;
	private Bitmap bitmapSplash2_4;
	private Bitmap bitmapRise1_1;
	private Bitmap bitmapRise1_2;
	private Bitmap bitmapRise1_3;
	private Bitmap bitmapRise1_4;
	private Bitmap bitmapRise2_1;
	private Bitmap bitmapRise2_2;
	private Bitmap bitmapRise2_3;
	private Bitmap bitmapRise2_4;
	private Bitmap bitmapBite1_1;
	private Bitmap bitmapBite1_2;
	private Bitmap bitmapBite1_3;
	private Bitmap bitmapBite1_4;
	private Bitmap bitmapBite2_1;
	private Bitmap bitmapBite2_2;
	private Bitmap bitmapBite2_3;
	private Bitmap bitmapBite2_4;
	private Bitmap bitmapBite3_1;
	private Bitmap bitmapBite3_2;
	private Bitmap bitmapBite3_3;
	private Bitmap bitmapBite3_4;
	private Bitmap bitmapBite4_1;
	private Bitmap bitmapBite4_2;
	private Bitmap bitmapBite4_3;
	private Bitmap bitmapBite4_4;
	private Bitmap bitmapBite4_5;
	private Bitmap bitmapBite5_1;
	private Bitmap bitmapBite5_2;
	private Bitmap bitmapBite5_3;
	private Bitmap bitmapBite5_4;
	private Bitmap bitmapBite6_1;
	private Bitmap bitmapBite6_2;
	private Bitmap bitmapBite6_3;
	private Bitmap bitmapBite6_4;
	private Bitmap bitmapBite10_1;
	private Bitmap bitmapBite10_2;
	private Bitmap bitmapBite10_3;
	private Bitmap bitmapBite10_4;
	private Bitmap bitmapMatsuri1_1;
	private Bitmap bitmapMatsuri1_2;
	private Bitmap bitmapMatsuri1_3;
	private Bitmap bitmapMatsuri1_4;
	private Bitmap bitmapMatsuri1_5;
	private Bitmap bitmapMatsuri2_1;
	private Bitmap bitmapMatsuri2_2;
	private Bitmap bitmapMatsuri2_3;
	private Bitmap bitmapMatsuri2_4;
	private Bitmap bitmapMatsuri2_5;
	private Bitmap bitmapmenu;
	private Bitmap bitmaphungry;
	private Bitmap bitmapArrowLeft;
	private Bitmap bitmapArrowRight;
	/**
	 * Fish attributes chosen by makeFish and makeFishSize. hookset copies them into the Battle
	 * intent.
	 */
	private int fishimage;//画像ｾｯﾄの保持
	private int maxfishpower;//釣れる魚の闘争本能の最大値
	private int fishpower;//釣れる魚の闘争本能
	private int fishsize;
	private int fishweight;
	private int fishtaste;
	private int fishPrice;
	private int fishSkill;
	private int fishid;
	private int fishkind;
	private String fish_name;
	private int[] fish_data;
	private int[] field_fish_data;
	private int[][] ItemDataAll;
	private String area;
	private String field;
	private int baitname;
	private int biteColor;
	MediaPlayer biteSE1;
	MediaPlayer biteSE2;
	MediaPlayer biteSE3;
	MediaPlayer biteSE4;
	private int[] equipItemTotalSpec;
	private long[][] exp_table;
	FPSManager fpsManager;
	private int frameCount;
	/**
	 * Screen point where the lure landed or where a bite started. Landing splashes and bite
	 * sprites are anchored here.
	 */
	private int hitLeft;
	private int hitTop;
	/**
	 * Lure position in screen pixels. top grows toward the player, and castArea is the resting
	 * line.
	 */
	private float left;
	private float top;
	private String rodname;
	private String reelname;
	private String linename;
	/**
	 * Size class from 1 to 4, set by makeFishSize from fishsize. drawBite turns it into a sprite
	 * scale of 0.5, 1, 3 or 6.
	 */
	private int mBiteSize;
	private int mDogwalk;
	private Handler mHandler;
	private int mHook;
	private int mLineSpec;
	private int mLureColorBLUE;
	private int mLureColorGREEN;
	private int mLureColorRED;
	private int mLureDistance;
	/**
	 * Remaining durability of the equipped lure. A landing on land lowers it, and at zero or below
	 * the lure is deleted.
	 */
	private int mLureDurability;
	/**
	 * Set when the lure colour is exactly (175, 255, 196). doDraw then draws the lure a second
	 * time on top of the night tint, so it stays visible in the dark.
	 */
	private boolean mLureGlow;
	private int mLureHeight;
	private int mLureHook;
	/**
	 * Inventory row of the equipped lure. moveLure uses it to wear down or delete the lure after a
	 * landing on land.
	 */
	private int mLureInventoryID;
	private int mLureSize;
	private int mLureSpec;
	private int mReach;
	private int mRodSpec;
	private Runnable mRunnable;
	private boolean mScroll;
	/**
	 * mSlide and mDogwalk are the summed sideways-move and rotation values of the equipped items;
	 * moveLure uses them for jerk motion. mSlash and mSlashPera choose between single splashes and
	 * trailing splashes.
	 */
	private int mSlash;
	private int mSlashPera;
	private int mSlide;
	private Vibrator mVib;
	private PowerManager.WakeLock mWakeLock;
	private Thread mainLoop;
	/**
	 * nowEquip holds the inventory rows of equipped items. nowEquipItemData holds the matching
	 * item-table row at the same index, with all zeros when no item row matched.
	 */
	private int[][] nowEquip;
	private int[][] nowEquipItemData;
	private int point_pict;
	private int point_pict_b;
	private int point_pict_w;
	ProgressDialog progressDialog;
	private int rainCount;
	private int[][] skill;
	private Thread thread;
	private MySurfaceView view;
	/**
	 * Perspective weight from the point data. Drawing and movement use the factor (castArea + 1 -
	 * (castArea - y) * horizon) / castArea, which is about 1 at the resting line and smaller for
	 * points further up the screen.
	 */
	private float horizon = 1f;
	/**
	 * Lure state flags. pickup means the lure is in hand. casting means it is in flight. fishon
	 * means a fish has been handed to Battle or the scene is closing, and it ends the draw loop.
	 * pickuping runs the reel-in animation.
	 */
	private boolean pickup = true;
	private boolean fishon = false;
	private boolean casting = false;
	private boolean debugHide = false;
	private boolean mCllnBreak = false;
	private boolean pickuping = false;
	private final int LURE_DIRECTION_CENTER = 0;
	private final int LURE_DIRECTION_LEFT = 1;
	private final int LURE_DIRECTION_RIGHT = 2;
	/**
	 * 0 means centre, 1 and 2 the two sideways jerk directions. Each jerk in onFling switches
	 * between 1 and 2.
	 */
	private int lureDirection = 0;
	private int lureWobbling = 0;
	private int lureDegree = 0;
	/**
	 * Lure kind from the item table. It picks the lure sprite, the kind bite bonus in
	 * setLureBiteOffset, and whether jerks wobble in moveLure.
	 */
	private int mLureKind = 0;
	/**
	 * True only when a lure, line, rod and reel are all equipped. rigmsg then holds the toast text
	 * for the first missing part.
	 */
	private boolean rig = true;
	private String rigmsg = "";
	/**
	 * Bite rating used by fishFight for rises and bites. kui_base is its value before
	 * Globals.kui_plus is added, and setFishTension compares against it when it raises kui.
	 */
	private int kui = 0;
	private int kui_base = 0;
	private int esapower = 0;
	private Context my_context = null;
	private Toast my_toast = null;
	private int quantity = 0;
	/**
	 * Frames the lure is drawn sunk below its position. doDraw lowers it by one each frame.
	 * Landing, jerking and bites set it.
	 */
	public int luresinking = 0;
	/**
	 * Bite strength. It climbs by 2 per frame until lureBiteMax, then falls. lureBiteReachMax
	 * marks the falling phase, which is what lets a flick set the hook.
	 */
	public int lureBite = 0;
	public int lureBiteMax = 0;
	public boolean lureBiteReachMax = false;
	private ArrayList<Splash> splash = new ArrayList<>();
	private ArrayList<SplashRear> splashrear = new ArrayList<>();
	/**
	 * Boxed flags read and written only on the view's thread: gesture callbacks set them and
	 * drawSplash clears them.
	 */
	private Boolean mSplashAdd = false;
	private Boolean mSplashPeraAdd = false;
	/**
	 * Fish excitement. Jerks and landings set it through setFishTension, and moveLure lowers it by
	 * one per frame once fishTensionDuration milliseconds have passed since fishTensionDate.
	 */
	private int fishTension = 0;
	private int fishTensionDuration = 0;
	private long fishTensionDate = 0L;
	/**
	 * Derived each frame from the water-map colour under the lure plus a third of mLureSpec. A
	 * higher value makes the bite roll in fishFight easier to pass.
	 */
	private int fishRate = 0;
	/**
	 * Countdown of bite animation frames: 40 for normal bites, 100 for the special type. drawBite
	 * picks frames by its value and lowers it by one per frame.
	 */
	private int mBiteMotion = 0;
	private int mBiteType = 0;
	private final int BITE_TYPE_SHITO = 1000;
	/**
	 * Landing-splash countdown set to 40 when the lure lands in water. drawSplash draws frames
	 * while it is above 20.
	 */
	private int mSplashMotion = 0;
	private int esaid = 0;
	private int id = 0;
	private int interval = 0;
	/**
	 * Raised by deadstock() when recent catches reach the point's stock. fishFight then quarters
	 * the bite rating and the debug view shows the reduced value.
	 */
	private boolean deadstock = false;
	/**
	 * Set by checkClln when a light item is equipped. doDraw then draws a gradient instead of the
	 * flat night tint once darkness reaches 100.
	 */
	private boolean clln = false;
	private float hungryBoost = 1f;
	private int skillOffsetDistance = 0;
	private int skillOffsetHook = 0;
	private int skillOffsetLureSpec = 0;
	/**
	 * Remaining flight frames of a cast. The frame where it equals 1 is the landing frame and 0
	 * means not in flight. Any tap during flight in onDown cuts it to 1, so the lure lands on the
	 * next frame.
	 */
	private int mCastCount = 0;
	/**
	 * Total frames of the current cast, kept for the arc shape in moveLure and for the sink depth
	 * after landing.
	 */
	private int mCastCountMem = 0;
	private int mCastFallCount = 0;
	/**
	 * Alpha of the distance label. It starts at DISP_DISTANCE_TIME (254) and drops by 2 per frame
	 * once casting ends, fading out over 127 frames.
	 */
	private int mCasDispCount = 0;
	private int mCastDirection = 0;
	/**
	 * Frames flown in the current cast. The label shows half of it as metres, and moveLure forces
	 * a landing at 120 frames, which is 60 m.
	 */
	private int mCastDistance = 0;
	private int mScrollCount = 0;
	private int mScrollAmount = 0;
	private final int DISP_DISTANCE_TIME = 254;
	/**
	 * fishsize thresholds for the bite size class, and the class numbers makeFishSize stores in
	 * mBiteSize.
	 */
	private final int BITE_SIZE_EX_BIG = 100;
	private final int BITE_SIZE_BIG = 60;
	private final int BITE_SIZE_MID = 30;
	private final int BITE_SIZE_SMALL = 10;
	private final int BITE_SPLASH_EX_BIG = 4;
	private final int BITE_SPLASH_BIG = 3;
	private final int BITE_SPLASH_MID = 2;
	private final int BITE_SPLASH_SMALL = 1;
	/**
	 * MAX_DISTANCE caps the shown distance at 60 m. onFling caps flight frames at mReach + 60.
	 */
	private final int BASE_DISTANCE = 60;
	private final int MAX_DISTANCE = 60;
	private final int MIN_DISTANCE = 10;
	/**
	 * Remaining jerk movement. It starts at up to 5 per jerk and moveLure lowers it by 1 per
	 * frame, or by 0.2 for lures with a trailing splash, so those jerks last five times longer.
	 */
	private float jarkCount = 0f;
	private Boolean bitmapReverse = false;
	/**
	 * Left edge of the visible slice of the background. It is always clamped to 0..bitmapbg width
	 * - dispw.
	 */
	private int offsetX = 0;
	private int offsetY = 0;
	/**
	 * Last finger position seen by onScroll. When it is non-zero, the next pan step is measured
	 * from it.
	 */
	private int beforeScroolX = 0;
	private int beforeScroolY = 0;
	private boolean ex_energy_saving = false;
	private float hungry_boost = 1f;
	private boolean mTimeup = false;
	/**
	 * Screen y of the lure's resting line, set to three quarters of the display height in
	 * surfaceChanged. It is also the depth reference in every perspective formula.
	 */
	private int castArea = 0;
	private final int FIELD_COLOR_LAND = 0xFF000000;
	private final int FIELD_COLOR_WATER = 0xFFFFFFFF;
	private final int WEATHER_RAINY = 1;
	private final int WEATHER_CLOUDY = 2;
	private final int WEATHER_SUNNY = 3;
	private int mWeather = WEATHER_SUNNY;
	private String mWeatherString = "";
	/**
	 * Both Handlers are created with the activity instance on the main thread. Runnables posted
	 * from the draw thread therefore run on the main thread, where toasts, dialogs and
	 * startActivity are allowed.
	 */
	Handler mLureBreakHandler = new Handler();
	Handler mAutoHookingHandler = new Handler();
	/**
	 * Size range for this point's fish, from the field fish row. A value of 0 falls back to the
	 * species range in makeFish.
	 */
	private int field_maxsize = 0;
	private int field_minsize = 0;
	MediaPlayer bgm = null;
	MediaPlayer bgm_night = null;
	/**
	 * Set in initActivity for a player with no catch history and maximum power 300. It forces
	 * rain, caps fish at size 20, adds bite rating, skips hunger loss and shows the tutorials.
	 */
	private boolean firstfish = false;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			if(progressDialog != null) progressDialog.dismiss();

			// The view constructor calls initBitmap and reads bitmapbg and bitmapLure, so it
			// depends on initActivity having decoded them on the loader thread.
			view = new MySurfaceView(getApplicationContext());
			setContentView(view);
			view.setVisibility(View.VISIBLE);

			Common.getHeapSize();//heap取得

			// Warns once per load that the point is fished out, using the deadstock flag computed
			// during initActivity.
			if(deadstock == true) {
				my_toast = Toast.makeText(my_context, getString(R.string.toast_UkiScreen_feelnobite1), Toast.LENGTH_SHORT);
				my_toast.show();
				my_toast = Toast.makeText(my_context, getString(R.string.toast_UkiScreen_feelnobite2), Toast.LENGTH_SHORT);
				my_toast.show();
			}
			// Reports a light item that wore out during checkClln, then clears the flag so the
			// toast shows only once.
			if(mCllnBreak == true){
				my_toast = Toast.makeText(my_context, getString(R.string.toast_UkiScreen_kurilinbroken), Toast.LENGTH_SHORT);
				my_toast.show();
				mCllnBreak = false;
			}

			if(firstfish) tutorialDialog1();

		}//handleMessage
	};
	HashMap<CatchFish.TrackerName, Tracker> mTrackers = new HashMap<>();
	private Context mContext;

    /**
     * Checks the equipped tackle in a fixed order: lure (kind 1), line (kind 4), rod (kind 2),
     * reel (kind 3). rig becomes true only when all four are present; otherwise rigmsg names the
     * first part missing. Each step maps the inventory item id to its row index in the item table.
     */
    public void rigcheck() {


        // The full item table. Each loop below turns an item id into the row index by linear
        // search and stops at the first match.
        int[][] itemdata = DBHelper_GameData.setItemData();




        dbhelper.get_inventory_all();
        int kind=1;
        int[] equip = dbhelper.get_now_equip_inventory_data(kind);
        Log.d("TsuribaScreen", "inventory_id:" + equip[0] + "item_id:" + equip[1]);

        int tempid = equip[Consts.TABLE_INVENTORY_ITEM_ID];
        mLureDurability = equip[Consts.TABLE_INVENTORY_DURABILITY];
        mLureInventoryID = equip[Consts.TABLE_INVENTORY_ID];
        for (int i = 0; i < itemdata.length; i++) {
            if (itemdata[i][Consts.TABLE_ITEM_ITEM_ID] == tempid){
                Log.d("TsuribaScreen", "itemID:" + tempid);
                tempid = i;
                break;
            }
        }
        int lure_equip;
        // An equip value of 0 means nothing of this kind is equipped. rig is cleared and
        // lure_equip remembers the lack, so the line check can choose the combined message.
        if (equip[Consts.TABLE_INVENTORY_EQUIP] == 0) {//化け防止

            rig=false;
            rigmsg=getString(R.string.toast_UkiScreen_choicebait);
            lure_equip = 0;
            Log.d("TsuribaScreen", "rigcheck ルアー無し");

        }else{
            //---------------------------------------
            //　色・サイズの設定
            //---------------------------------------

            // ルアーの種類による釣れる確率の補正
            setLureBiteOffset(equip[Consts.TABLE_INVENTORY_KIND]);
            // ルアーの色による釣れる確率の補正
            setLureColorBiteOffset(mContext, equip[Consts.TABLE_INVENTORY_COLOR_RED], equip[Consts.TABLE_INVENTORY_COLOR_GREEN], equip[Consts.TABLE_INVENTORY_COLOR_BLUE]);

            mLureKind = itemdata[tempid][Consts.TABLE_ITEM_KIND];
            mLureSize = itemdata[tempid][Consts.TABLE_ITEM_LENGTH];
            lureid = itemdata[tempid][Consts.TABLE_ITEM_ITEM_ID];


            mLureSpec = itemdata[tempid][Consts.TABLE_ITEM_SPEC];

            mLureDistance = itemdata[tempid][Consts.TABLE_ITEM_DISTANCE];
            mLureHook = itemdata[tempid][Consts.TABLE_ITEM_HOOK];

            // Runs after initActivity has already set mHook and mReach from equipment and skills,
            // so the rarity bonus is added on top of those totals.
            applyLureRareOffset(equip, itemdata[tempid]);
            esaid = itemdata[tempid][Consts.TABLE_ITEM_ID];
            baitname = itemdata[tempid][Consts.TABLE_ITEM_ITEM_ID];
            Log.d("TsuribaScreen", "ルアーid:" + esaid + " ルアー名："
                    + DBHelper_GameData.getItemName(mContext,baitname) + " ルアー種別:" + mLureKind);

            // Records that a lure is equipped. The line check uses it to choose between the
            // line-only and the lure-and-line message.
            lure_equip=1;

        }


        kind=4;
        equip=dbhelper.get_now_equip_inventory_data_by_kind(kind);
        Log.d("TsuribaScreen", "inventory_id:" + equip[0] + "item_id:" + equip[1]);

        tempid=equip[Consts.TABLE_INVENTORY_ITEM_ID];
        for (int i=0;i<itemdata.length;i++){
            if (itemdata[i][Consts.TABLE_ITEM_ITEM_ID] == tempid){
                Log.d("TsuribaScreen","itemID:"+tempid);
                tempid = i;
                break;
            }

        }

        if(equip[Consts.TABLE_INVENTORY_EQUIP]==0){//化け防止
            rig=false;
            if(lure_equip==1){
                rigmsg=getString(R.string.toast_UkiScreen_choiceline);
                Log.d("TsuribaScreen","rigcheck ライン無し");
            }else{
                rigmsg=getString(R.string.toast_UkiScreen_choicebaitandline);
                Log.d("TsuribaScreen","rigcheck ルアー＆ライン無し");
            }

        }else{
            // Even with a line present, a missing lure stops the chain here, so rod and reel are
            // not checked.
            if(lure_equip==0){//化け防止
                rig=false;
                rigmsg=getString(R.string.toast_UkiScreen_choicebait);
                Log.d("TsuribaScreen","rigcheck ルアー無し");
            }else{
                linename=getString(itemdata[tempid][Consts.TABLE_ITEM_NAME]);
                lineid=itemdata[tempid][Consts.TABLE_ITEM_ITEM_ID];
                Log.d("TsuribaScreen", "ラインid:"+lineid+" ライン名："+linename);


                kind=2;
                equip=dbhelper.get_now_equip_inventory_data_by_kind(kind);
                Log.d("TsuribaScreen", "inventory_id:"+equip[0]+"item_id:"+equip[1]);

                tempid=equip[Consts.TABLE_INVENTORY_ITEM_ID];
                for (int i=0;i<itemdata.length;i++){
                    if (itemdata[i][Consts.TABLE_ITEM_ITEM_ID] == tempid){
                        Log.d("TsuribaScreen","itemID:"+tempid);
                        tempid = i;
                        break;
                    }
                }

                if(equip[Consts.TABLE_INVENTORY_EQUIP]==0){//化け防止
                    rig=false;
                    rigmsg=getString(R.string.toast_UkiScreen_choicerod);

                }else{
                    rodname=getString(itemdata[tempid][Consts.TABLE_ITEM_NAME]);
                    rodid=itemdata[tempid][Consts.TABLE_ITEM_ITEM_ID];
                    Log.d("TsuribaScreen", "ロッドid:" + rodid+" ロッド名："+rodname);




                    kind=3;
                    equip=dbhelper.get_now_equip_inventory_data_by_kind(kind);
                    Log.d("TsuribaScreen", "inventory_id:"+equip[0]+"item_id:"+equip[1]);

                    tempid = equip[Consts.TABLE_INVENTORY_ITEM_ID];
                    for (int i=0;i<itemdata.length;i++){
                        if (itemdata[i][Consts.TABLE_ITEM_ITEM_ID] == tempid){
                            Log.d("TsuribaScreen","itemID:"+tempid);
                            tempid = i;
                            break;
                        }
                    }


                    if(equip[Consts.TABLE_INVENTORY_EQUIP]==0){//化け防止
                        rig=false;
                        rigmsg=getString(R.string.toast_UkiScreen_choicereel);

                    }else{

                        reelname=getString(itemdata[tempid][Consts.TABLE_ITEM_NAME]);
                        reelid = itemdata[tempid][Consts.TABLE_ITEM_ITEM_ID];
                        Log.d("TsuribaScreen", "リールid:"+reelid+" リール名："+reelname);

                        // A complete rig starts with the lure not sunk. rig is set to true only on
                        // this innermost path.
                        luresinking=0;


                        rig=true;
                    }
                }

            }
        }

    }

    /**
     * Scales the lure's values by rarity: 1.1, 1.3, 1.5 or 2.0 for rarity 2 to 5, and 1.0
     * otherwise. Only the gain over the base value is added to the equipment totals. Example at
     * rarity 3 with hook 10 and distance 20: mHook gains 13 - 10 = 3 and mReach gains 26 - 20 = 6;
     * mLureSpec 15 becomes (int) 19.5 = 19.
     */
    private void applyLureRareOffset(int[] equip, int[] itemdata) {
        // レアリティを考慮したルアースペックの補正値を計算
        float offset;
        switch (equip[Consts.TABLE_INVENTORY_RARE]) {
            case 2:
                offset = 1.1f;
                break;
            case 3:
                offset = 1.3f;
                break;
            case 4:
                offset = 1.5f;
                break;
            case 5:
                offset = 2.0f;
                break;
            default:
                offset = 1.0f;
                break;
        }
        mLureSpec *= offset;
        mHook += (int) (mLureHook * offset) - mLureHook;
        mReach += (int) (mLureDistance * offset) - mLureDistance;
    }


    /**
     * True only when an active network exists, is Wi-Fi and is connected. A device with no active
     * network gives false.
     */
    public static boolean isWifiConnected(Context context) {

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo info = manager.getActiveNetworkInfo();



        return info != null &&

                info.getType() == ConnectivityManager.TYPE_WIFI &&

                info.isConnected();

    }


    /**
     * Same test as isWifiConnected but for mobile data: a null active network gives false.
     */
    public static boolean is3gConnected(Context context) {

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo info = manager.getActiveNetworkInfo();



        return info != null &&

                info.getType() == ConnectivityManager.TYPE_MOBILE &&

                info.isConnected();

    }

    /**
     * Decides whether the point is fished out. It builds a timestamp interval minutes in the past
     * as yyyy-MM-dd and HH:mm:ss, counts fish caught here since then, and sets deadstock when the
     * count reaches the point's stock. Example: with interval 30 at 14:05:07 the window starts at
     * 13:35:07.
     */
    public void deadstock() {
        Calendar c = Calendar.getInstance();
        c = Calendar.getInstance();
        c.add(Calendar.MINUTE, -interval);
        String date = "", time = "", year, month, day, hour, minute, second;
        year = String.valueOf(c.get(Calendar.YEAR));
        // Each part is padded to two digits, so month 3 becomes "03". The null fallbacks cannot be
        // reached, because every value is either below 10 or not.
        if ((c.get(Calendar.MONTH) + 1) < 10) {
            month = "0" + String.valueOf((c.get(Calendar.MONTH) + 1));
        } else if ((c.get(Calendar.MONTH) + 1) >= 10) {
            month = String.valueOf((c.get(Calendar.MONTH) + 1));
        } else month = null;
        if ((c.get(Calendar.DATE)) < 10) {
            day = "0" + String.valueOf((c.get(Calendar.DATE)));
        } else if ((c.get(Calendar.DATE)) >= 10) {
            day = String.valueOf((c.get(Calendar.DATE)));
        } else day = null;
        if (c.get(Calendar.HOUR_OF_DAY) < 10) {
            hour = "0" + String.valueOf(c.get(Calendar.HOUR_OF_DAY));
        } else if (c.get(Calendar.HOUR_OF_DAY) >= 10) {
            hour = String.valueOf(c.get(Calendar.HOUR_OF_DAY));
        } else hour = null;
        if (c.get(Calendar.MINUTE) < 10) {
            minute = "0" + String.valueOf(c.get(Calendar.MINUTE));
        } else if (c.get(Calendar.MINUTE) >= 10) {
            minute = String.valueOf(c.get(Calendar.MINUTE));
        } else minute = null;


        if (c.get(Calendar.SECOND) < 10) {
            second = "0" + String.valueOf(c.get(Calendar.SECOND));
        } else if (c.get(Calendar.SECOND) >= 10) {
            second = String.valueOf(c.get(Calendar.SECOND));
        } else second = null;
        date = year + "-" + month + "-" + day;
        time = hour + ":" + minute + ":" + second;

        stock = dbhelper.get_fishstock(status[Consts.TABLE_STATUS_FIELD], status[Consts.TABLE_STATUS_AREA], date, time);
        Log.d("TsuribaScreen","最近ここで釣った魚:"+stock+"　"+date+" "+time);

        pointStock=dbhelperGD.get_point_stock(id);

        // A festival doubles the stock: a point with stock 5 tolerates 10 recent catches.
        if(mMatsuri){
            pointStock=pointStock*2;
        }

        if(stock>=pointStock){deadstock=true;
            Log.d("TsuribaScreen",stock+"■■■deadstock■■■"+pointStock);}
        else{deadstock=false;
            Log.d("TsuribaScreen",stock+"○○○stock○○○"+pointStock);}

        // The three nushi lures mark the point as fished out after a single recent catch, whatever
        // the stock.
        if((baitname==Consts.ITEM_LURE_nushi_pen || baitname==Consts.ITEM_LURE_nushi_pop || baitname==Consts.ITEM_LURE_nushi_swish) && stock>=1){deadstock=true;
            Log.d("TsuribaScreen",stock+"■■■deadstock■■■"+pointStock);}
    }

    /**
     * Reads equipment slot 9. Item ids 600000 to 600002 set clln and, after dark (night alpha
     * above 200), wear down by one each time the scene loads. Ids 600003 and 600006 set clln
     * without wear.
     */
    public void checkClln() {
        int[] equip = dbhelper.get_now_equip_all_data(9);
        int equip_id = equip[Consts.TABLE_INVENTORY_ID];
        int item_id = equip[Consts.TABLE_INVENTORY_ITEM_ID];


        if (equip_id != 0) {
            switch (item_id) {

                // クリリン（夜間に耐久値を消耗）
                case 600000:
                case 600001:
                case 600002:
                    clln = true;

                    if (getNightAlpha() > 200) {

                        dbhelper.set_inventory(equip_id, "durability", -1);

                        // The remaining durability is taken as the value read back minus one. For
                        // example, a read-back of 1 gives 0, which counts as used up.
                        int leftoverDurability = dbhelper.get_inventory_durability(equip_id) - 1;

                        Log.d("TsuribaScreen", "クリリン消耗:" + leftoverDurability);

                        mCllnBreak= false;
                        // At zero or below, one unit of a stack is used up and the next one starts
                        // at the item's full durability. A single item has its inventory row
                        // deleted instead, and mCllnBreak tells the caller it is gone.
                        if (leftoverDurability <= 0) {
                            if (dbhelper.get_inventory_quantity(equip_id) > 1) {
                                dbhelper.set_inventory(equip_id, "quantity", -1);
                                dbhelper.set_inventory2(equip_id, "durability", dbhelperGD.get_item_data(item_id)[Consts.TABLE_ITEM_DURABILITY]);
                            } else {
                                dbhelper.del_inventory(equip_id);
                            }

                            Log.d("TsuribaScreen","クリリン消滅");
                            clln=false;
                            mCllnBreak = true;

                        }
                    }


                    break;
                // 耐久値を消耗しないクリリン
                case 600003:
                case 600006:
                    clln = true;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Reads equipment slot 11 and applies the equipped book. Ramen and sushi raise hunger loss per
     * cast to 1.5 and 2 times. GOKUI1 raises three status entries to fixed minimums and sets
     * hunger to 100. GOKUI2 adds 200 to kui and forces rain. GOKUI3 stops hunger loss. GOKUI1 and
     * GOKUI2 leave hungry_boost unchanged.
     */
    private void checkBook() {
        Log.d("TsuribaScreen","checkBook()");
        int[] equip = dbhelper.get_now_equip_all_data(11);
        int equip_id = equip[Consts.TABLE_INVENTORY_ID];
        int item_id = equip[Consts.TABLE_INVENTORY_ITEM_ID];
        switch (item_id) {
            case Consts.ITEM_BOOK_RAMEN:
                hungry_boost = 1.5f;
                break;
            case Consts.ITEM_BOOK_SUSHI:
                hungry_boost = 2.0f;
                break;
            case Consts.ITEM_BOOK_GOKUI1:
                if(status[3] < 4000) {
                    status[3] = 4000;
                }
                if(status[14] < 2000) {
                    status[14] = 2000;
                }
                if(status[4] < 100000000) {
                    status[4] = 100000000;
                }
                hungry = 100;
                debugHide = true;
                break;
            case Consts.ITEM_BOOK_GOKUI2:
                // checkBook runs after set_data, so this forced rain misses set_data's weather
                // bonus. It still counts for the lure-kind bonuses in rigcheck, for the rain
                // overlay, and for the debug hiding this case clears.
                kui += 200;
                if (item_id == Consts.ITEM_BOOK_GOKUI2) {
                    mWeather = WEATHER_RAINY;
                }
                debugHide = false;
                break;
            case Consts.ITEM_BOOK_GOKUI3:
                Log.d("TsuribaScreen", "釣りの極意" + item_id);
                hungry_boost = 0.0f;
                debugHide = true;
                break;
            default:
                hungry_boost = 1.0f;
                break;
        }
    }

    /***
     * ファイトの振動・バーの設定
     */
    private void setFishTension(int time, int power) {
        // Records when the fish was stirred and for how long. moveLure starts lowering fishTension
        // only after fishTensionDuration milliseconds have passed since fishTensionDate.
        Date now = new Date();
        fishTensionDate = now.getTime();
        fishTension = time;

        // Repeated stirring can slowly raise the bite rating. If the previous duration is above
        // the new one minus 500 (for example 3500 against 3800), then with a 15 percent roll, kui
        // under 70 and no deadstock, kui and the shared Globals.kui_plus each go up by one. Since
        // kui_base includes no kui_plus, the 1.5 times kui limit rarely blocks this.
        if (fishTensionDuration > power - 500) {
            if (kui_base < kui * 1.5 && Math.random() * 100 > 85) {
                if (kui < 70 && !deadstock) {
                    kui++;
                    Globals.kui_plus++;
                }
            }
        }

        fishTensionDuration = power;
    }

	/**
	 * Runs on the loader thread and prepares the whole scene. The order matters. getWeather must
	 * come before set_data, which applies the weather bonus. set_data sets id and interval for
	 * deadstock. checkBook and rigcheck add to kui and set baitname, which deadstock and makeFish
	 * read. The lure spec and Globals.kui_plus are added last.
	 */
	private void initActivity() {
		System.gc();
		mContext = getApplicationContext();
		my_context = getApplicationContext();
		// Festival data and both database helpers are keyed to the current account name. The
		// static helpers are replaced on every load.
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

		// The river loop starts only when sound is on. After dark (alpha above 200) a second night
		// track is layered on top. Any MediaPlayer failure is printed and loading continues
		// without sound.
		try {
			if (ini_se == 1) {
				bgm.setLooping(true);
				bgm.seekTo(0);
				bgm.start();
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

		// For each equipped item with a skill row, level bonuses for distance and hook are added,
		// and for lures a spec bonus too. Example at level 12: distance (12+3)/5 = 3, hook
		// (12+7)/10 = 1, lure spec (12+2)/10 = 1.
		if(skill != null){
			for (int y = 0; y < nowEquip.length; y++) {
				for (int x = 0; x < skill.length; x++) {
					if (nowEquip[y][Consts.TABLE_INVENTORY_ITEM_ID] == skill[x][Consts.TABLE_SKILL_ITEM_ID]) { // ID マッチ
						skillOffsetDistance += getLevelOffset(Consts.TABLE_ITEM_DISTANCE, skill[x][Consts.TABLE_SKILL_LV],nowEquip[y][Consts.TABLE_INVENTORY_KIND]);
						skillOffsetHook += getLevelOffset(Consts.TABLE_ITEM_HOOK, skill[x][Consts.TABLE_SKILL_LV],nowEquip[y][Consts.TABLE_INVENTORY_KIND]);
						if(nowEquip[y][Consts.TABLE_INVENTORY_CATEGORY] == Consts.ITEM_CATEGORY_LURE) skillOffsetLureSpec += getLevelOffset(Consts.TABLE_ITEM_SPEC, skill[x][Consts.TABLE_SKILL_LV],nowEquip[y][Consts.TABLE_INVENTORY_KIND]);
					}
				}
			}
		}
		Log.d("TsuribaScreen", " スキルLV補正 飛距離:" + skillOffsetDistance + " フック:" + skillOffsetHook + " ルアー性能:" + skillOffsetLureSpec );

		// 装着品とアイテムデータをマッチし、実際の装着品の能力データを読み込んでくる
		nowEquipItemData = new int[nowEquip.length][Consts.TABLE_ITEM_COLUMN_COUNT];
		String nowEquipItemText = ""; //テスト表示用
		rigmsg = ""; //釣り場の判定用

		//装着品の数だけループ
		for (int i = 0, mh = 0; i < nowEquip.length; i++) {
			for (int k = 0; k < ItemDataAll.length; k++) {
				if (nowEquip[i][Consts.TABLE_INVENTORY_ITEM_ID] == ItemDataAll[k][Consts.TABLE_ITEM_ITEM_ID]) {
					for (int j = 0; j < Consts.TABLE_ITEM_COLUMN_COUNT; j++) {
						nowEquipItemData[mh][j] = ItemDataAll[k][j];
						nowEquipItemText += " " + nowEquipItemData[mh][j] + ", ";
					}
				}
			}
			mh++; //配列用カウンター
		}

		// 装着品の能力値を合計
		equipItemTotalSpec = new int[Consts.TABLE_ITEM_COLUMN_COUNT];
		mLureGlow = false;
		// Sums every column of the equipped items' rows, so values such as slide, hook and
		// distance add up across rod, reel, line and lure. The lure's inventory colour is kept for
		// tinting, and an all-zero colour is treated as white.
		for (int i = 0; i < nowEquipItemData.length; i++) {
			for(int j = 0; j < Consts.TABLE_ITEM_COLUMN_COUNT; j++){
				equipItemTotalSpec[j] += nowEquipItemData[i][j];
			}
			if (nowEquip[i][Consts.TABLE_INVENTORY_CATEGORY] == Consts.ITEM_CATEGORY_LURE) {// ルアーのカラー保持
				mLureColorRED = nowEquip[i][Consts.TABLE_INVENTORY_COLOR_RED];
				mLureColorGREEN = nowEquip[i][Consts.TABLE_INVENTORY_COLOR_GREEN];
				mLureColorBLUE = nowEquip[i][Consts.TABLE_INVENTORY_COLOR_BLUE];
				if(mLureColorRED == 0 && mLureColorGREEN == 0 && mLureColorBLUE == 0){
					mLureColorRED = 255;
					mLureColorGREEN = 255;
					mLureColorBLUE = 255;
				}
				if(mLureColorRED == 175 && mLureColorGREEN == 255 && mLureColorBLUE == 196) mLureGlow = true;
				Log.d("TsuribaScreen", "装備中ルアー：" + i + " " + nowEquip[i][1] + " カラー:" + mLureColorRED + "," + mLureColorGREEN + "," + mLureColorBLUE);
			}
			// Rod power and line strength are taken from the matching item rows rather than the
			// summed totals, and are passed to Battle through hookset.
			if(nowEquip[i][Consts.TABLE_INVENTORY_KIND] == Consts.ITEM_KIND_ROD){
				mRodSpec = nowEquipItemData[i][Consts.TABLE_ITEM_SPEC];
				Log.d("TsuribaScreen", "装備中ロッド\t\tパワー：" + mRodSpec);
			}
			if (nowEquip[i][Consts.TABLE_INVENTORY_KIND] == Consts.ITEM_KIND_LINE) {
				mLineSpec = nowEquipItemData[i][Consts.TABLE_ITEM_SPEC];
				Log.d("TsuribaScreen", "装備中ライン\t破断強度：" + mLineSpec);
			}
		}
		Log.d("TsuribaScreen", "equipItemTotalSpec SLIDE:" + equipItemTotalSpec[13]);
		Log.d("TsuribaScreen", "equipItemTotalSpec DOGWALK:" + equipItemTotalSpec[14]);
		Log.d("TsuribaScreen", "equipItemTotalSpec HOOK:" + equipItemTotalSpec[18]);
		Log.d("TsuribaScreen", "equipItemTotalSpec SPLASH:" + equipItemTotalSpec[15]);
		Log.d("TsuribaScreen", "equipItemTotalSpec SPLASH PERA:" + equipItemTotalSpec[16]);
		Log.d("TsuribaScreen", "equipItemTotalSpec DISTANCE:" + equipItemTotalSpec[17]);
		// The drawing and gesture code reads these totals. mHook and mReach include the skill
		// bonuses, and rigcheck later adds the lure's rarity bonus to them.
		mSlide = equipItemTotalSpec[Consts.TABLE_ITEM_SLIDE];
		mDogwalk = equipItemTotalSpec[Consts.TABLE_ITEM_DOGWALK];
		mSlash = equipItemTotalSpec[Consts.TABLE_ITEM_SPLASH];
		mSlashPera = equipItemTotalSpec[Consts.TABLE_ITEM_SPLASH_PARA];
		mHook = equipItemTotalSpec[Consts.TABLE_ITEM_HOOK] + skillOffsetHook;
		mReach = equipItemTotalSpec[Consts.TABLE_ITEM_DISTANCE] + skillOffsetDistance;
		mLureSpec += skillOffsetLureSpec;
		hungry = status[Consts.TABLE_STATUS_HUNGRY];

		// 現在地決定
		field = DBHelper_GameData.getFieldName(mContext, status[Consts.TABLE_STATUS_FIELD]); // 釣り場名取得
		area = DBHelper_GameData.getPointName(mContext, status[Consts.TABLE_STATUS_AREA]);
		// アナリティクス
		googleAnaliticsTsuribal(field+" "+area, status[14]);

		// 初回判定
		if(dbhelper.get_history() == null && status[Consts.TABLE_STATUS_POWER_MAX] == 300){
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

		// Weather is chosen before set_data so that the rain and cloud bonuses apply to the base
		// kui.
		mWeather = getWeather();
		rainCount = 0;
		
		//釣れる魚を決定
		set_data();
		checkClln();
		checkBook();
		rigcheck();
		deadstock();//在庫処理
		makeFish();

		// The lure's spec is added after deadstock and makeFish. kui_base captures the rating
		// before the Globals.kui_plus bonus, and setFishTension uses it as its reference.
		kui += mLureSpec;//このタイミングでルアーのスペックいれておく
		kui_base = kui;
		kui += Globals.kui_plus;

		//ルアー画像セット
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPurgeable = true;// システムに メモリ領域を確保させるオプション
		options.inPreferredConfig = Bitmap.Config.RGB_565;

		Log.d("TsuribaScreen", "ルアーKIND" + mLureKind + "\tルアーspec:" + mLureSpec);

		// Lure kinds without their own sprite, including the default case, use the pencil image.
		// Noisy, jitterbug and crank share one image.
		switch (mLureKind) {
		case Consts.LURE_KIND_PENCIL:
			this.bitmapLure = BitmapFactory.decodeResource(my_context.getResources(),R.drawable.lure_action_pencil, options);
			break;
		case Consts.LURE_KIND_POPPER:
			this.bitmapLure = BitmapFactory.decodeResource(my_context.getResources(),R.drawable.lure_action_poper, options);
			break;
		case Consts.LURE_KIND_FROG:
			this.bitmapLure = BitmapFactory.decodeResource(my_context.getResources(),R.drawable.lure_action_frog, options);
			break;
		case Consts.LURE_KIND_NOISIY:
		case Consts.LURE_KIND_JITTERBUG:
		case Consts.LURE_KIND_CRANK:
			this.bitmapLure = BitmapFactory.decodeResource(my_context.getResources(),R.drawable.lure_action_noisy, options);
			break;
		case Consts.LURE_KIND_MINNOW:
			this.bitmapLure = BitmapFactory.decodeResource(my_context.getResources(),R.drawable.lure_action_minnow, options);
			break;
		case Consts.LURE_KIND_WARM:
			this.bitmapLure = BitmapFactory.decodeResource(my_context.getResources(),R.drawable.lure_action_warm, options);
			break;
		default:
			this.bitmapLure = BitmapFactory.decodeResource(my_context.getResources(),R.drawable.lure_action_pencil, options);
			break;
		}
		// Without a complete rig the lure sprite is replaced by the no-lure image, whatever the
		// kind.
		if(!rig) this.bitmapLure = BitmapFactory.decodeResource(my_context.getResources(),R.drawable.lure_none);


		// The lure starts in hand, 30 px above the resting line. castArea is still 0 at this
		// point; surfaceChanged sets it later and resets top.
		pickup = true;

		lureDegree = 0;
		Log.d("TsuribaScreen", "ピックアップ");
		top = castArea-30;

		lureDirection = 0;
		lureWobbling = 0;

		//背景
		if(ini_hd == 0){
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

		// The water map is always decoded at full resolution, because it is later scaled to the
		// background's exact size anyway.
		if (ini_hd == 0) {
			options.inSampleSize = 1; // サンプリングのサイズを指定
		}
		Display disp = getWindowManager().getDefaultDisplay();
		dispw = disp.getWidth();
		disph = disp.getHeight();

		// The display height comes from the DisplayMetrics filled above, replacing the value from
		// getHeight.
		disph = metrics.heightPixels;

		//背景画像のリサイズ
		Log.d("TsuribaScreen","dispw:" + dispw + " disph:" + disph);
		// With HD on, the background is scaled uniformly so its height matches the display:
		// 1600x800 on a 1280 px screen becomes 2560x1280. With HD off, only a background wider
		// than the screen is narrowed, and only in width, so it cannot scroll and doDraw stretches
		// its height to the display.
		Matrix mat = new Matrix();
		mat.setScale(1, 1); //等倍
		if (ini_hd == 1)mat.setScale((float) disph / bitmapbg.getHeight(),(float) disph / bitmapbg.getHeight());
		if (ini_hd == 0) {
			float widthScale = (float) dispw / bitmapbg.getWidth();
			if(widthScale < 1) mat.setScale(widthScale,1);
		}

		Log.i("TsuribaScreen","ini_hd:" + ini_hd);
		Log.d("TsuribaScreen", "2 bitmapbg width:"+ bitmapbg.getWidth() + " heigh:" + bitmapbg.getHeight()+" "+(float) dispw / bitmapbg.getWidth()+":"+(float) disph / bitmapbg.getHeight());
		Log.d("TsuribaScreen", "mat.Scale:" + (float) disph / bitmapbg.getHeight() + " ," +(float) disph / bitmapbg.getHeight());
		bitmapbg = Bitmap.createBitmap(bitmapbg, 0, 0, bitmapbg.getWidth(), bitmapbg.getHeight(), mat, true);
		Log.d("TsuribaScreen", "3 bitmapbg width:" + bitmapbg.getWidth()+ " heigh:" + bitmapbg.getHeight() + " mat:" + mat.toShortString());

		offsetX = iniOffsetX;

		options.inPreferredConfig = Bitmap.Config.RGB_565;

		// The water map is scaled to the background's exact width and height. An x coordinate in
		// background space is then also a valid x on the water map.
		bitmapbgw = BitmapFactory.decodeResource(getResources(), point_pict_w, options);

		mat.setScale((float) bitmapbg.getWidth() / bitmapbgw.getWidth(),(float) bitmapbg.getHeight() / bitmapbgw.getHeight());

		bitmapbgw = Bitmap.createBitmap(bitmapbgw, 0, 0, bitmapbgw.getWidth(),bitmapbgw.getHeight(), mat, true);
		Log.d("TsuribaScreen", "bitmapbgw width:" + bitmapbgw.getWidth()+ " heigh:" + bitmapbgw.getHeight());
		Log.d("TsuribaScreen", "onResume() point_pict:" + point_pict);

		// Festival detection runs last, so its kui bonus and the minimum of 120 apply on top of
		// every other bonus.
		set_matsuri();

	}
	/**
	 * スキル昇格処理
	 * @param itemid
	 * @param itemkind
	 */
	public void checkSkillUp(int itemid, int itemkind) {
		// Adds one experience point to the skill for this item. When experience reaches
		// exp_table[level][1], the level rises, experience returns to 0 and a toast names the
		// tackle kind. Level 100 is the cap. An item with no skill row gets one added and the
		// table is reloaded. Example: with a level-4 threshold of 10, the tenth call moves to
		// level 5.
		boolean flag = false;
		if (skill != null) {
			for (int x = 0; x < skill.length; x++) {
				if (skill[x][Consts.TABLE_SKILL_ITEM_ID] == itemid) {
					if (skill[x][Consts.TABLE_SKILL_LV] >= 100) {
						return;
					} else {
						if(Common.isDebugAble(mContext)) skill[x][Consts.TABLE_SKILL_EXP]++;
						else skill[x][Consts.TABLE_SKILL_EXP]++;
						if (skill[x][Consts.TABLE_SKILL_EXP] >= exp_table[skill[x][Consts.TABLE_SKILL_LV]][1]) {
							skill[x][Consts.TABLE_SKILL_LV]++;
							skill[x][Consts.TABLE_SKILL_EXP] = 0;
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
		// Integer division rounds each bonus: distance is (lv+3)/5, so level 2 gives 1 and level 7
		// gives 2; hook is (lv+7)/10, so level 3 gives 1; lure spec is (lv+2)/10, so level 8 gives
		// 1. Any other status column gives 0.
		int offset = 0;
		switch (status) {
			case Consts.TABLE_ITEM_DISTANCE: // 飛距離
				offset = (lv+3)/5;
				break;
			case Consts.TABLE_ITEM_HOOK: // フック
				offset = (lv+7)/10;
				break;
			case Consts.TABLE_ITEM_SPEC: // ルアー性能
				offset = (lv+2)/10;
				break;
		}
		return offset;
	}

	private int getWeather() {
		int weather = 0;

		// A first session always gets rain, and with it set_data's +30 rain bonus.
		if(firstfish) {
			bitmapWeather = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.weather_rainy, null);
			mWeatherString = getString(R.string.weather_rainy);
			weather = WEATHER_RAINY;
		}else {
			Calendar calendar = Calendar.getInstance();
			// Weather follows the GMT calendar, so it is the same for every player during a given
			// GMT hour. (month + day + hour) mod 10 picks it: month 6, day 14, hour 10 gives 30
			// mod 10 = 0, which is rain.
			calendar.setTimeZone(TimeZone.getTimeZone("GMT"));
			int month = calendar.get(Calendar.MONTH) + 1;
			int date = calendar.get(Calendar.DAY_OF_MONTH);
			int hour = calendar.get(Calendar.HOUR_OF_DAY);
			int minute = calendar.get(Calendar.MINUTE);
			int weatherData = (month + date + hour) % 10;
			Log.d("TsuribaScreen", month + "/" + date + " " + hour + ":" + minute + " weather:" + weatherData);
			switch(weatherData) {
				case 0: //10% 雨
					Log.d("TsuribaScreen", "WEATHER_RAINY");
					bitmapWeather = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.weather_rainy, null);
					mWeatherString = getString(R.string.weather_rainy);
					weather = WEATHER_RAINY;
					break;
				case 1: //30% 曇り
				case 2:
				case 3:
					Log.d("TsuribaScreen", "WEATHER_CLOUDY");
					bitmapWeather = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.weather_cloudy, null);
					mWeatherString = getString(R.string.weather_cloudy);
					weather = WEATHER_CLOUDY;
					break;
				default: //60% 晴れ
					Log.d("TsuribaScreen", "WEATHER_SUNNY");
					// Only the sunny branch computes night_alpha, and it picks the night or sun
					// icon at a darkness of 200.
					night_alpha = getNightAlpha();
					if (night_alpha >= 200) {
						bitmapWeather = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.weather_night, null);
					} else {
						bitmapWeather = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.weather_sunny, null);
					}
					mWeatherString = getString(R.string.weather_sunny);
					weather = WEATHER_SUNNY;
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
		// Adds the lure kind's bonus to kui. A night_alpha of 216 is the darkest value
		// getNightAlpha returns, so the night-lure bonuses apply only at full darkness. The field
		// check compares against the localized field name.
		Log.d("TsuribaScreen", "night_alpha:" + night_alpha);
		Log.d("TsuribaScreen", "mWeather:" + mWeather);
		switch (lureKind) {
		case Consts.LURE_KIND_PENCIL:
			if (mWeather == WEATHER_SUNNY) kui += 15;
			break;
		case Consts.LURE_KIND_POPPER:
			if (field.equals(getString(R.string.field_hamanako))) kui += 20;
			if (mWeather == WEATHER_RAINY) kui += 15;
			break;
		case Consts.LURE_KIND_SWISHER:
			if (night_alpha >= 216) kui += 20;
			break;
		case Consts.LURE_KIND_FROG:
			if (mWeather == WEATHER_SUNNY) kui += 20;
			break;
		case Consts.LURE_KIND_BUZZ:
			if (night_alpha >= 216) kui += 20;
			break;
		case Consts.LURE_KIND_NOISIY:
			if (night_alpha >= 216) kui += 20;
			break;
		case Consts.LURE_KIND_JITTERBUG:
			if (night_alpha >= 216) kui += 20;
			break;
		case Consts.LURE_KIND_MINNOW:
			if (mWeather == WEATHER_CLOUDY) kui += 20;
			break;
		case Consts.LURE_KIND_WARM:
			if (night_alpha >= 216) kui += 15;
			break;
		case Consts.LURE_KIND_WSWISHER:
			if (night_alpha >= 216) kui += 20;
			break;
		case Consts.LURE_KIND_SPB:
			if (mWeather == WEATHER_CLOUDY) kui += 15;
			break;
		default:
			break;
		}
		Log.i("TsuribaScreen", "setLureBiteOffsetkui:" + kui);
	}

	//食いの良さ
	private void setLureColorBiteOffset(Context con, int r, int g, int b)
	{
		// Adds a bonus for the lure's colour, named from its RGB values and compared with
		// localized colour strings. The bright-day colours need sunny weather and a night_alpha of
		// exactly 0.
		String lureColor = DBHelper_GameData.getLureColorName(con, r, g, b);

		Log.d("TsuribaScreen", "night_alpha:"+ night_alpha);
		Log.d("TsuribaScreen", "mWeather:"+ mWeather);
		Log.d("TsuribaScreen", "lureColor:"+DBHelper_GameData.getLureColorName(con, r, g, b));

		//アユは琵琶湖のみ食いが良い
		if(lureColor.equals(getString(R.string.color_ayu))){
			if(field.equals(getString(R.string.field_biwako))){
				kui = kui + 15;
			}

		//グロウ・夜光は暗い所で良い
		}else if(lureColor.equals(getString(R.string.color_glow)) || lureColor.equals(getString(R.string.color_night))){
			if(night_alpha >= 216.0f){
				kui = kui + 10;
			}

		//ワカサギ・モロコ・REDは天気3の明るい時に良い
		}else if(lureColor.equals(getString(R.string.color_wakasagi)) || lureColor.equals(getString(R.string.color_moroko)) || lureColor.equals(getString(R.string.color_red))){
			if(mWeather == WEATHER_SUNNY && night_alpha == 0.0f){
				kui = kui + 10;
			}

		//チャートは天気2で良い
		}else if(lureColor.equals(getString(R.string.color_chart))){
			if(mWeather == WEATHER_CLOUDY){
				kui = kui + 10;
			}
		}

		Log.i("TsuribaScreen", "setLureColorBiteOffset:"+kui);
	}

	/**
	 * Returns the darkness for the night tint, from 0 to 216. A season term shifts the dusk and
	 * dawn times: it is 0 in July, about 2.48 on January 1, and rises through the autumn. Each
	 * hour past 18:00, or before 4:30 in the morning, adds 108, before clamping. Example in July:
	 * 19:00 gives 108, 20:00 reaches 216, and 04:00 gives 54.
	 */
	private float getNightAlpha()
	{
		float season_alpha = 0.0f;
		float time_alpha = 0.0f;
	
		Calendar cal = Calendar.getInstance();
		int month = cal.get(Calendar.MONTH)+1;
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int minute = cal.get(Calendar.MINUTE);
	
		//季節による補正
		if(month < 7){
			// Before July the term shrinks toward summer: January 1 gives 3 - (31/2)/30 = 2.48.
			// After July it grows again: August 1 gives (241/2)/30 - 3 = 1.02.
			season_alpha = (float)(3 - (((month*30 + cal.get(Calendar.DAY_OF_MONTH))*(1.0/2.0)) / (double)30)); 
		}else if(month <= 7){
			season_alpha = (float)(0);
		}else{
			season_alpha = (float)((((month*30 + cal.get(Calendar.DAY_OF_MONTH))*(1.0/2.0)) / (double)30) - 3); 
		}

		int fullmin = hour*60 + minute;

		// Noon itself (720 minutes) uses the morning formula. The 216/2 is integer division and
		// equals 108 per hour.
		if(fullmin <= 720){
			time_alpha = (float)((-(float)fullmin/(float)60) + 4.5 + season_alpha) * (float)(216/2);

		}else if(fullmin > 720){//正午（12：０）より後
			time_alpha = (((float)fullmin/(float)60) - 18 + season_alpha) * (float)(216/2);
		}

		// Clamped so darkness never exceeds 216 or drops below 0. The other methods test 200, 216
		// and 100 against this range.
		if(time_alpha > (float)216){
			time_alpha = (float)216;
		}
		if(time_alpha < 0){
			time_alpha = 0;
		}

		return time_alpha;
	}

	/**
	 * Chooses this session's species from the point's day table or, once darkness reaches 200, its
	 * night table. The query uses baitname, so rigcheck must run first. Field size limits of 0
	 * fall back to the species limits.
	 */
	public void makeFish() {
		//マップ関連
		int area = status[Consts.TABLE_STATUS_FIELD]; 
		int spot = status[Consts.TABLE_STATUS_AREA]; 

		int nightAlpha = (int) getNightAlpha();

		if(nightAlpha < 200)
		{	//昼の魚データ
			Log.d("TsuribaScreen", "昼の魚");
			field_fish_data = dbhelperGD.get_field_fish_data(area,spot,baitname,mMatsuri);


		}else
		{	//夜の魚データ
			Log.d("TsuribaScreen", "夜の魚");
			field_fish_data = dbhelperGD.get_field_fish_data_night(area, spot, baitname, mMatsuri);
		}

		fish_name = DBHelper_GameData.getFishName(mContext, field_fish_data[Consts.TABLE_FISH_KIND]);
		if(fish_name == ""){
			fish_name = "";   
		}
		Log.d("fish", fish_name);

		field_minsize = field_fish_data[13];
		field_maxsize = field_fish_data[14];

		fish_data = dbhelperGD.get_fish_data(field_fish_data[Consts.TABLE_FISH_KIND]);

		//データ取得
		if(field_minsize == 0){
			field_minsize = fish_data[Consts.TABLE_FISH_SIZE_MIN];
		}
		if(field_maxsize == 0){
			field_maxsize = fish_data[Consts.TABLE_FISH_SIZE_MAX];
		}

		fishid = fish_data[Consts.TABLE_FISH_ID];
		fishkind = fish_data[Consts.TABLE_FISH_KIND];
		fishSkill = fish_data[Consts.TABLE_FISH_SKILL];
		fishPrice = fish_data[Consts.TABLE_FISH_PRICE]; //魚の価値をセット

	}

	/**
	 * Rolls the individual fish. It is called on every touch, but only while no bite is showing or
	 * building, so a fish already biting keeps its size. Size is half-normal: min + |N(0,1)| *
	 * (max - min) / 3. With 20..50, a draw of 1.0 gives 30, and draws above 3 can exceed the
	 * maximum.
	 */
	private void makeFishSize() {
		if(mBiteMotion <= 0 && lureBite <= 0){
			int stdFMin = field_minsize;
			int stdFMax = field_maxsize;

			//大き目のオフセット設定
			if(lureid == Consts.ITEM_LURE_ds_pen1 || lureid == Consts.ITEM_LURE_ds_pen2 || lureid == Consts.ITEM_LURE_ds_frog)
			{
				Log.d("TsuribaScreen", "でかルアーオフセット");
				stdFMin += ((stdFMax-stdFMin)/4);
				if(stdFMin > stdFMax){
					stdFMin = stdFMax;
				}
			}

			//魚 参照データ設定
			int foffset = fish_data[Consts.TABLE_FISH_WEIGHT];
			int pcbonus = fish_data[Consts.TABLE_FISH_POWER];
			fishtaste = fish_data[Consts.TABLE_FISH_TASTE]; //魚の味
			fishimage = fish_data[Consts.TABLE_FISH_IMAGE];

			//魚のサイズ決定 正規乱数
			fishsize = stdFMin + (int)(Math.abs((new Random().nextGaussian())) * (stdFMax - stdFMin) / 3.0);

			//釣り始めは釣れる魚
			if(firstfish)
			{
				// A first session caps size at 20 and adds 20 to kui on every call made while
				// firstfish is set.
				if(fishsize > 20)
				{
					fishsize = 20;
				}
				kui = kui + 20;
			}

			//魚の引き設定
			fishpower = pcbonus * fishsize;

			//魚の重さ決定
			fishweight = ((fishsize * fishsize) * foffset) + (int)(Math.random() * fishsize);

			maxfishpower = fishpower;


			//バイトサイズ設定
			if(fishsize > BITE_SIZE_EX_BIG){
				mBiteSize = BITE_SPLASH_EX_BIG;
			}else if(fishsize > BITE_SIZE_BIG){
				mBiteSize = BITE_SPLASH_BIG;
			}else if(fishsize > BITE_SIZE_MID){
				mBiteSize = BITE_SPLASH_MID;
			}else if(fishsize > BITE_SIZE_SMALL){
				mBiteSize = BITE_SPLASH_SMALL;
			}
		}
	}

    /**
     * Decodes each overlay only when its field is null or its bitmap has been recycled. A view
     * built after recycleBitmap therefore reloads what was freed, while a second view in the same
     * activity reuses the decoded bitmaps.
     */
    private void initBitmap(){

		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inPurgeable          = true;
		opts.inPreferredConfig    = Bitmap.Config.RGB_565;

		if(bitmapmenu == null){
			bitmapmenu    = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.button_menu, opts);
		}else{
			if(bitmapmenu.isRecycled()){
				bitmapmenu    = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.button_menu, opts);
			}
		}
		if(bitmapPickup == null){
			bitmapPickup  = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.button_pickup, opts);
		}else{
			if(bitmapPickup.isRecycled()){
				bitmapPickup  = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.button_pickup, opts);
			}
		}
		if(bitmapprev == null){
			bitmapprev    = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.button_prev, opts);
		}else{
			if(bitmapprev.isRecycled()){
				bitmapprev    = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.button_prev, opts);
			}
		}
		if(bitmaphelp == null){
			bitmaphelp    = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.button_help, opts);
		}else{
			if(bitmaphelp.isRecycled()){
				bitmaphelp    = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.button_help, opts);
			}
		}
		if(bitmaphelpoff == null){
			bitmaphelpoff     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.button_help_off, opts);
		}else{
			if(bitmaphelpoff.isRecycled()){
				bitmaphelpoff     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.button_help_off, opts);
			}
		}
		if(bitmaphelppopup == null){
			bitmaphelppopup     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.help_popup, opts);
		}else{
			if(bitmaphelppopup.isRecycled()){
				bitmaphelppopup     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.help_popup, opts);
			}
		}
		if(bitmaphungry == null){
			bitmaphungry     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.hungry, opts);
		}else{
			if(bitmaphungry.isRecycled()){
				bitmaphungry     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.hungry, opts);
			}
		}
		if(bitmapBite1_1 == null){
			bitmapBite1_1     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite1_1, opts);
		}
		if(bitmapBite1_1.isRecycled()){
			bitmapBite1_1     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite1_1, opts);
		}
		if(bitmapBite1_2 == null){
			bitmapBite1_2     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite1_2, opts);
		}
		if(bitmapBite1_2.isRecycled()){
			bitmapBite1_2     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite1_2, opts);
		}
		if(bitmapBite1_3 == null){
			bitmapBite1_3     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite1_3, opts);
		}
		if(bitmapBite1_3.isRecycled()){
			bitmapBite1_3     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite1_3, opts);
		}
		if(bitmapBite1_4 == null){
			bitmapBite1_4     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite1_4, opts);
		}
		if(bitmapBite1_4.isRecycled()){
			bitmapBite1_4     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite1_4, opts);
		}
		if(bitmapBite2_1 == null){
			bitmapBite2_1     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite2_1, opts);
		}
		if(bitmapBite2_1.isRecycled()){
			bitmapBite2_1     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite2_1, opts);
		}
		if(bitmapBite2_2 == null){
			bitmapBite2_2     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite2_2, opts);
		}
		if(bitmapBite2_2.isRecycled()){
			bitmapBite2_2     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite2_2, opts);
		}
		if(bitmapBite2_3 == null){
			bitmapBite2_3     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite2_3, opts);
		}
		if(bitmapBite2_3.isRecycled()){
			bitmapBite2_3     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite2_3, opts);
		}
		if(bitmapBite2_4 == null){
			bitmapBite2_4     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite2_4, opts);
		}
		if(bitmapBite2_4.isRecycled()){
			bitmapBite2_4     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite2_4, opts);
		}
		if(bitmapBite3_1 == null){
			bitmapBite3_1     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite3_1, opts);
		}
		if(bitmapBite3_1.isRecycled()){
			bitmapBite3_1     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite3_1, opts);
		}
		if(bitmapBite3_2 == null){
			bitmapBite3_2     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite3_2, opts);
		}
		if(bitmapBite3_2.isRecycled()){
			bitmapBite3_2     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite3_2, opts);
		}
		if(bitmapBite3_3 == null){
			bitmapBite3_3     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite3_3, opts);
		}
		if(bitmapBite3_3.isRecycled()){
			bitmapBite3_3     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite3_3, opts);
		}
		if(bitmapBite3_4 == null){
			bitmapBite3_4     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite3_4, opts);
		}
		if(bitmapBite3_4.isRecycled()){
			bitmapBite3_4     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite3_4, opts);
		}
		if(bitmapBite4_1 == null){
			bitmapBite4_1     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite4_1, opts);
		}
		if(bitmapBite4_1.isRecycled()){
			bitmapBite4_1     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite4_1, opts);
		}
		if(bitmapBite4_2 == null){
			bitmapBite4_2     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite4_2, opts);
		}
		if(bitmapBite4_2.isRecycled()){
			bitmapBite4_2     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite4_2, opts);
		}
		if(bitmapBite4_3 == null){
			bitmapBite4_3     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite4_3, opts);
		}
		if(bitmapBite4_3.isRecycled()){
			bitmapBite4_3     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite4_3, opts);
		}
		if(bitmapBite4_4 == null){
			bitmapBite4_4     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite4_4, opts);
		}
		if(bitmapBite4_4.isRecycled()){
			bitmapBite4_4     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite4_4, opts);
		}
		if(bitmapBite4_5 == null){
			bitmapBite4_5     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite4_5, opts);
		}
		if(bitmapBite4_5.isRecycled()){
			bitmapBite4_5     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite4_5, opts);
		}
		if(bitmapBite5_1 == null){
			bitmapBite5_1     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite5_1, opts);
		}
		if(bitmapBite5_1.isRecycled()){
			bitmapBite5_1     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite5_1, opts);
		}
		if(bitmapBite5_2 == null){
			bitmapBite5_2     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite5_2, opts);
		}
		if(bitmapBite5_2.isRecycled()){
			bitmapBite5_2     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite5_2, opts);
		}
		if(bitmapBite5_3 == null){
			bitmapBite5_3     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite5_3, opts);
		}
		if(bitmapBite5_3.isRecycled()){
			bitmapBite5_3     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite5_3, opts);
		}
		if(bitmapBite5_4 == null){
			bitmapBite5_4     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite5_4, opts);
		}
		if(bitmapBite5_4.isRecycled()){
			bitmapBite5_4     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite5_4, opts);
		}
		if(bitmapBite6_1 == null){
			bitmapBite6_1     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite6_1, opts);
		}
		if(bitmapBite6_1.isRecycled()){
			bitmapBite6_1     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite6_1, opts);
		}
		if(bitmapBite6_2 == null){
			bitmapBite6_2     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite6_2, opts);
		}
		if(bitmapBite6_2.isRecycled()){
			bitmapBite6_2     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite6_2, opts);
		}
		if(bitmapBite6_3 == null){
			bitmapBite6_3     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite6_3, opts);
		}
		if(bitmapBite6_3.isRecycled()){
			bitmapBite6_3     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite6_3, opts);
		}
		if(bitmapBite6_4 == null){
			bitmapBite6_4     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite6_4, opts);
		}
		if(bitmapBite6_4.isRecycled()){
			bitmapBite6_4     = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite6_4, opts);
		}
		if(bitmapBite10_1 == null){
			bitmapBite10_1    = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite10_1, opts);
		}
		if(bitmapBite10_1.isRecycled()){
			bitmapBite10_1    = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite10_1, opts);
		}
		if(bitmapBite10_2 == null){
			bitmapBite10_2    = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite10_2, opts);
		}
		if(bitmapBite10_2.isRecycled()){
			bitmapBite10_2    = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite10_2, opts);
		}
		if(bitmapBite10_3 == null){
			bitmapBite10_3    = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite10_3, opts);
		}
		if(bitmapBite10_3.isRecycled()){
			bitmapBite10_3    = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite10_3, opts);
		}
		if(bitmapBite10_4 == null){
			bitmapBite10_4    = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite10_4, opts);
		}
		if(bitmapBite10_4.isRecycled()){
			bitmapBite10_4    = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.bite10_4, opts);
		}
		if(bitmapSplash1_1 == null){
			bitmapSplash1_1   = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.splash1_1, opts);
		}
		if(bitmapSplash1_1.isRecycled()){
			bitmapSplash1_1   = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.splash1_1, opts);
		}
		if(bitmapSplash1_2 == null){
			bitmapSplash1_2   = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.splash1_2, opts);
		}
		if(bitmapSplash1_2.isRecycled()){
			bitmapSplash1_2   = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.splash1_2, opts);
		}
		if(bitmapSplash1_3 == null){
			bitmapSplash1_3   = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.splash1_3, opts);
		}
		if(bitmapSplash1_3.isRecycled()){
			bitmapSplash1_3   = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.splash1_3, opts);
		}
		if(bitmapSplash1_4 == null){
			bitmapSplash1_4   = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.splash1_4, opts);
		}
		if(bitmapSplash1_4.isRecycled()){
			bitmapSplash1_4   = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.splash1_4, opts);
		}
		// The second splash set is loaded from the splash3 drawables.
		if(bitmapSplash2_1 == null){
			bitmapSplash2_1   = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.splash3_1, opts);
		}
		if(bitmapSplash2_1.isRecycled()){
			bitmapSplash2_1   = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.splash3_1, opts);
		}
		if(bitmapSplash2_2 == null){
			bitmapSplash2_2   = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.splash3_2, opts);
		}
		if(bitmapSplash2_2.isRecycled()){
			bitmapSplash2_2   = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.splash3_2, opts);
		}
		if(bitmapSplash2_3 == null){
			bitmapSplash2_3   = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.splash3_3, opts);
		}
		if(bitmapSplash2_3.isRecycled()){
			bitmapSplash2_3   = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.splash3_3, opts);
		}
		if(bitmapSplash2_4 == null){
			bitmapSplash2_4   = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.splash3_4, opts);
		}
		if(bitmapSplash2_4.isRecycled()){
			bitmapSplash2_4   = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.splash3_4, opts);
		}
		if(bitmapRain == null){
			bitmapRain = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.rain, opts);
		}
		if(bitmapRain.isRecycled()){
			bitmapRain = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.rain, opts);
		}
		if(bitmapArrowLeft == null){
			bitmapArrowLeft = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.arrow_left, opts);
		}
		if(bitmapArrowLeft.isRecycled()){
			bitmapArrowLeft = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.arrow_left, opts);
		}
		if(bitmapArrowRight == null){
			bitmapArrowRight = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.arrow_right, opts);
		}
		if(bitmapArrowRight.isRecycled()){
			bitmapArrowRight = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.arrow_right, opts);
		}
		if(bitmapRise1_1 == null){
			bitmapRise1_1 = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.rise1_1, opts);
		}
		if(bitmapRise1_1.isRecycled()){
			bitmapRise1_1 = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.rise1_1, opts);
		}
		if(bitmapRise1_2 == null){
			bitmapRise1_2 = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.rise1_2, opts);
		}
		if(bitmapRise1_2.isRecycled()){
			bitmapRise1_2 = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.rise1_2, opts);
		}
		if(bitmapRise1_3 == null){
			bitmapRise1_3 = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.rise1_3, opts);
		}
		if(bitmapRise1_3.isRecycled()){
			bitmapRise1_3 = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.rise1_3, opts);
		}
		if(bitmapRise1_4 == null){
			bitmapRise1_4 = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.rise1_4, opts);
		}
		if(bitmapRise1_4.isRecycled()){
			bitmapRise1_4 = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.rise1_4, opts);
		}
        if(bitmapMatsuri1_1 == null){
            bitmapMatsuri1_1 = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.matsuri_nushi1, opts);
        }
        if(bitmapMatsuri1_1.isRecycled()){
            bitmapMatsuri1_1 = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.matsuri_nushi1, opts);
        }
        if(bitmapMatsuri1_2 == null){
            bitmapMatsuri1_2 = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.matsuri_nushi2, opts);
        }
        if(bitmapMatsuri1_2.isRecycled()){
            bitmapMatsuri1_2 = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.matsuri_nushi2, opts);
        }
        if(bitmapMatsuri1_3 == null){
            bitmapMatsuri1_3 = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.matsuri_nushi3, opts);
        }
        if(bitmapMatsuri1_3.isRecycled()){
            bitmapMatsuri1_3 = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.matsuri_nushi3, opts);
        }
        if(bitmapMatsuri1_4 == null){
            bitmapMatsuri1_4 = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.matsuri_nushi4, opts);
        }
        if(bitmapMatsuri1_4.isRecycled()){
            bitmapMatsuri1_4 = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.matsuri_nushi4, opts);
        }
        if(bitmapMatsuri1_5 == null){
            bitmapMatsuri1_5 = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.matsuri_nushi5, opts);
        }
        if(bitmapMatsuri1_5.isRecycled()){
            bitmapMatsuri1_5 = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.matsuri_nushi5, opts);
        }
        // The mirrored festival frames are flipped copies of the normal frames made with biteMat.
        // onResume must have built biteMat and the normal frames must already be loaded.
        if(bitmapMatsuri2_1 == null){
            bitmapMatsuri2_1 = Bitmap.createBitmap(bitmapMatsuri1_1, 0, 0, bitmapMatsuri1_1.getWidth(), bitmapMatsuri1_1.getHeight(), biteMat, false);
        }
        if(bitmapMatsuri2_1.isRecycled()){
            bitmapMatsuri2_1 = Bitmap.createBitmap(bitmapMatsuri1_1, 0, 0, bitmapMatsuri1_1.getWidth(), bitmapMatsuri1_1.getHeight(), biteMat, false);
        }
        if(bitmapMatsuri2_2 == null){
            bitmapMatsuri2_2 = Bitmap.createBitmap(bitmapMatsuri1_2, 0, 0, bitmapMatsuri1_2.getWidth(), bitmapMatsuri1_2.getHeight(), biteMat, false);
        }
        if(bitmapMatsuri2_2.isRecycled()){
            bitmapMatsuri2_2 = Bitmap.createBitmap(bitmapMatsuri1_2, 0, 0, bitmapMatsuri1_2.getWidth(), bitmapMatsuri1_2.getHeight(), biteMat, false);
        }
        if(bitmapMatsuri2_3 == null){
            bitmapMatsuri2_3 = Bitmap.createBitmap(bitmapMatsuri1_3, 0, 0, bitmapMatsuri1_3.getWidth(), bitmapMatsuri1_3.getHeight(), biteMat, false);
        }
        if(bitmapMatsuri2_3.isRecycled()){
            bitmapMatsuri2_3 = Bitmap.createBitmap(bitmapMatsuri1_3, 0, 0, bitmapMatsuri1_3.getWidth(), bitmapMatsuri1_3.getHeight(), biteMat, false);
        }
        if(bitmapMatsuri2_4 == null){
            bitmapMatsuri2_4 = Bitmap.createBitmap(bitmapMatsuri1_4, 0, 0, bitmapMatsuri1_4.getWidth(), bitmapMatsuri1_4.getHeight(), biteMat, false);
        }
        if(bitmapMatsuri2_4.isRecycled()){
            bitmapMatsuri2_4 = Bitmap.createBitmap(bitmapMatsuri1_4, 0, 0, bitmapMatsuri1_4.getWidth(), bitmapMatsuri1_4.getHeight(), biteMat, false);
        }
        if(bitmapMatsuri2_5 == null){
            bitmapMatsuri2_5 = Bitmap.createBitmap(bitmapMatsuri1_5, 0, 0, bitmapMatsuri1_5.getWidth(), bitmapMatsuri1_5.getHeight(), biteMat, false);
        }
        if(bitmapMatsuri2_5.isRecycled()){
            bitmapMatsuri2_5 = Bitmap.createBitmap(bitmapMatsuri1_5, 0, 0, bitmapMatsuri1_5.getWidth(), bitmapMatsuri1_5.getHeight(), biteMat, false);
        }
	}

	/**
	 * Recycles the overlays and backgrounds but keeps the references. initBitmap's isRecycled
	 * checks then see them as freed and decode them again.
	 */
	private void recycleBitmap() {
		if (bitmapbg != null) {
			bitmapbg.recycle();
		}
		if (bitmapbgw != null) {
			bitmapbgw.recycle();
		}
		if (bitmapmenu != null) {
			bitmapmenu.recycle();
		}
		if (bitmapPickup != null) {
			bitmapPickup.recycle();
		}
		if (bitmapprev != null) {
			bitmapprev.recycle();
		}
		if (bitmaphelp != null) {
			bitmaphelp.recycle();
		}
		if (bitmaphelpoff != null) {
			bitmaphelpoff.recycle();
		}
		if (bitmaphelppopup != null) {
			bitmaphelppopup.recycle();
		}
		if (bitmaphungry != null) {
			bitmaphungry.recycle();
		}
		if (bitmapBite1_1 != null) {
			bitmapBite1_1.recycle();
		}
		if (bitmapBite1_2 != null) {
			bitmapBite1_2.recycle();
		}
		if (bitmapBite1_3 != null) {
			bitmapBite1_3.recycle();
		}
		if (bitmapBite1_4 != null) {
			bitmapBite1_4.recycle();
		}
		if (bitmapBite2_1 != null) {
			bitmapBite2_1.recycle();
		}
		if (bitmapBite2_2 != null) {
			bitmapBite2_2.recycle();
		}
		if (bitmapBite2_3 != null) {
			bitmapBite2_3.recycle();
		}
		if (bitmapBite2_4 != null) {
			bitmapBite2_4.recycle();
		}
		if (bitmapBite3_1 != null) {
			bitmapBite3_1.recycle();
		}
		if (bitmapBite3_2 != null) {
			bitmapBite3_2.recycle();
		}
		if (bitmapBite3_3 != null) {
			bitmapBite3_3.recycle();
		}
		if (bitmapBite3_4 != null) {
			bitmapBite3_4.recycle();
		}
		if (bitmapBite4_1 != null) {
			bitmapBite4_1.recycle();
		}
		if (bitmapBite4_2 != null) {
			bitmapBite4_2.recycle();
		}
		if (bitmapBite4_3 != null) {
			bitmapBite4_3.recycle();
		}
		if (bitmapBite4_4 != null) {
			bitmapBite4_4.recycle();
		}
		if (bitmapBite4_5 != null) {
			bitmapBite4_5.recycle();
		}
		if (bitmapBite5_1 != null) {
			bitmapBite5_1.recycle();
		}
		if (bitmapBite5_2 != null) {
			bitmapBite5_2.recycle();
		}
		if (bitmapBite5_3 != null) {
			bitmapBite5_3.recycle();
		}
		if (bitmapBite5_4 != null) {
			bitmapBite5_4.recycle();
		}
		if (bitmapBite6_1 != null) {
			bitmapBite6_1.recycle();
		}
		if (bitmapBite6_2 != null) {
			bitmapBite6_2.recycle();
		}
		if (bitmapBite6_3 != null) {
			bitmapBite6_3.recycle();
		}
		if (bitmapBite6_4 != null) {
			bitmapBite6_4.recycle();
		}
		if (bitmapBite10_1 != null) {
			bitmapBite10_1.recycle();
		}
		if (bitmapBite10_2 != null) {
			bitmapBite10_2.recycle();
		}
		if (bitmapBite10_3 != null) {
			bitmapBite10_3.recycle();
		}
		if (bitmapBite10_4 != null) {
			bitmapBite10_4.recycle();
		}
		if (bitmapSplash1_1 != null) {
			bitmapSplash1_1.recycle();
		}
		if (bitmapSplash1_2 != null) {
			bitmapSplash1_2.recycle();
		}
		if (bitmapSplash1_3 != null) {
			bitmapSplash1_3.recycle();
		}
		if (bitmapSplash1_4 != null) {
			bitmapSplash1_4.recycle();
		}
		if (bitmapSplash2_1 != null) {
			bitmapSplash2_1.recycle();
		}
		if (bitmapSplash2_2 != null) {
			bitmapSplash2_2.recycle();
		}
		if (bitmapSplash2_3 != null) {
			bitmapSplash2_3.recycle();
		}
		if (bitmapSplash2_4 != null) {
			bitmapSplash2_4.recycle();
		}
		if (bitmapRain != null) {
			bitmapRain.recycle();
		}
		if (bitmapArrowLeft != null) {
			bitmapArrowLeft.recycle();
		}
		if (bitmapArrowRight != null) {
			bitmapArrowRight.recycle();
		}
		if (bitmapRise2_1 != null) {
			bitmapRise2_1.recycle();
		}
		if (bitmapRise2_2 != null) {
			bitmapRise2_2.recycle();
		}
		if (bitmapRise2_3 != null) {
			bitmapRise2_3.recycle();
		}
		if (bitmapRise2_4 != null) {
			bitmapRise2_4.recycle();
		}
		if (bitmapMatsuri1_1 != null) {
			bitmapMatsuri1_1.recycle();
		}
		if (bitmapMatsuri1_2 != null) {
			bitmapMatsuri1_2.recycle();
		}
		if (bitmapMatsuri1_3 != null) {
			bitmapMatsuri1_3.recycle();
		}
		if (bitmapMatsuri1_4 != null) {
			bitmapMatsuri1_4.recycle();
		}
		if (bitmapMatsuri1_5 != null) {
			bitmapMatsuri1_5.recycle();
		}
	}

	/**
	 * Opens only when no tutorial dialog is showing. The dialog cannot be cancelled and closes
	 * when its image is tapped.
	 */
	private void tutorialDialog1() {
		if (dialog1 != null && dialog1.isShowing()) {
			return;
		}
		else if (dialog2 != null && dialog2.isShowing()) {
			return;
		}
		else if (dialog3 != null && dialog3.isShowing()) {
			return;
		}
		else {
			dialog1 = new Dialog(this);
			dialog1.setContentView(R.layout.tutorial);
			dialog1.setCancelable(false);
			dialog1.setTitle(getString(R.string.tutorial_turiba1));
			ImageView imageView1 = (ImageView)dialog1.findViewById(R.id.imageViewTutorial);
			imageView1.setImageBitmap(BitmapFactory.decodeResource(this.getResources(),R.drawable.tutorial_turiba1));

			imageView1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					v.setVisibility(View.GONE);
					dialog1.dismiss();
				}
			});
			dialog1.show();
		}
	}

	/**
	 * Tapping this tutorial's image closes it and then opens the third tutorial. moveLure posts
	 * this method on the first session's first landing.
	 */
	private void tutorialDialog2() {
		if (dialog1 != null && dialog1.isShowing()) {
			return;
		}
		else if (dialog2 != null && dialog2.isShowing()) {
			return;
		}
		else if (dialog3 != null && dialog3.isShowing()) {
			return;
		}
		else {
			dialog2 = new Dialog(this);
			dialog2.setContentView(R.layout.tutorial);
			dialog2.setCancelable(false);
			dialog2.setTitle(getString(R.string.tutorial_turiba2));
			ImageView imageView1 = (ImageView)dialog2.findViewById(R.id.imageViewTutorial);
			imageView1.setImageBitmap(BitmapFactory.decodeResource(this.getResources(),R.drawable.tutorial_turiba2));

			imageView1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					v.setVisibility(View.GONE);
					dialog2.dismiss();
					tutorialDialog3();
				}
			});
			dialog2.show();
		}
	}

	private void tutorialDialog3() {
		if (dialog1 != null && dialog1.isShowing()) {
			return;
		}
		else if (dialog2 != null && dialog2.isShowing()) {
			return;
		}
		else if (dialog3 != null && dialog3.isShowing()) {
			return;
		}
		else {
			dialog3 = new Dialog(this);
			dialog3.setContentView(R.layout.tutorial);
			dialog3.setCancelable(false);
			dialog3.setTitle(getString(R.string.tutorial_turiba3));
			ImageView imageView1 = (ImageView)dialog3.findViewById(R.id.imageViewTutorial);
			imageView1.setImageBitmap(BitmapFactory.decodeResource(this.getResources(),R.drawable.tutorial_turiba3));

			imageView1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					v.setVisibility(View.GONE);
					dialog3.dismiss();
				}
			});
			dialog3.show();
		}
	}

	// On a festival day the bite rate rises by 20, to at least 120.
	private void set_matsuri() {
		// Point data comes from dbhelperGD.set_kui(status), the same call set_data uses. A missing
		// festival entry or a number that fails to parse throws, and the exception is silently
		// ignored.
		int kui_data[] = dbhelperGD.set_kui(status);
		try {
			if (Integer.parseInt(matsuri_data[3]) == kui_data[Consts.TABLE_POINT_AREA] &&
					Integer.parseInt(matsuri_data[4]) == kui_data[Consts.TABLE_POINT_NAME]) {
				Log.d("TsuribaScreen", "祭りじゃあああ！！！！");
				kui+= 20;
				if (kui < 120) {
					kui = 120;
				}
				mMatsuri = true;
			}
		} catch (Exception e) {
		}
	}

	private void googleAnalitics() {
		// Reports a screen view under this package's name.
		Tracker t = getTracker(CatchFish.TrackerName.APP_TRACKER);
		t.setScreenName(getPackageName() + ".TsuribaScreen");
		t.send(new HitBuilders.AppViewBuilder().build());
	}

	private void googleAnaliticsTsuribal(String name, int money) {
		// Records one event per scene load, labelled with the field and area names and carrying
		// status[14] as its value.
		getTracker(CatchFish.TrackerName.APP_TRACKER).send(new HitBuilders.EventBuilder()
				.setCategory("Tsuriba")
				.setAction("go")
				.setLabel(name)
				.setValue(money)
				.build());
	}

	/**
	 * Creates each tracker once and keeps it in mTrackers. The method is synchronized so
	 * concurrent callers get the same instance. The app tracker is built from a property id and
	 * every other kind from the global tracker XML.
	 */
	synchronized Tracker getTracker(CatchFish.TrackerName trackerId) {
		if (!mTrackers.containsKey(trackerId)) {
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(mContext);
			Tracker t = null;
			if (trackerId == CatchFish.TrackerName.APP_TRACKER) {
				t = analytics.newTracker("UA-XXXXXXXX-X");
			} else if (trackerId == CatchFish.TrackerName.GLOBAL_TRACKER) {
				t = analytics.newTracker(R.xml.global_tracker);
			} else {
				t = analytics.newTracker(R.xml.global_tracker);
			}
			mTrackers.put(trackerId, t);
		}
		return mTrackers.get(trackerId);
	}

	protected boolean isRouteDisplayed() {
		return false;
	}

	// ---------------------------------------------------------------------------
	// Private class

	class MySurfaceView extends SurfaceView implements Runnable, SurfaceHolder.Callback {
		// SurfaceHolderオブジェクト
		SurfaceHolder surfaceHolder;
		// Thread Obj
		Thread mainLoop;
		// ペイントオブジェクト
		private Paint paint = new Paint();
		/**
		 * paintFront draws the white help text over the dark shadow drawn with paint.
		 */
		private Paint paintFront = new Paint();
		private Rect src, dst;
		private Rect src3, dst3;
		private Rect dst2;
		private int adHeight;
		/**
		 * Unlike the many fields of the outer class that this view reads and writes, these fields
		 * belong to the view.
		 */
		private int maxmypower = 400, mypower = 300;
		private long time;
		private int line = 0, frame = 0;
		private int ukidisp = 0;
		private int tx, ty;
		private int touchX = 0, touchY = 0;
		private int before_top;
		private int ukipos;
		private int before_x;
		private boolean u, d, l, r;
		private GestureDetector gestureDetector;
		private boolean ready = false;

		// コンストラクタ
		public MySurfaceView(Context context) {
			// initBitmap must run first, because the next lines read bitmap sizes. iniOffsetX
			// centres the background: 2560 wide on a 720 screen gives 920.
			super(context);

			// ビットマップを設定
			initBitmap();
			adHeight = ParentActivity.getAdHeight();

			my_context = context;

			Log.d("TsuribaScreen", "ルアーKIND" + mLureKind);

			iniOffsetX = bitmapbg.getWidth() / 2 - dispw / 2;
			offsetX = iniOffsetX;

			Matrix matrix = null;
			matrix = new Matrix();
			matrix.preScale(-1, 1);

			setFocusable(true);
			requestFocus();

			paint.setColor(Color.BLUE);
			paint.setTextSize(12);

			// tx and ty come from the lure sprite, which initActivity chose.
			tx= bitmapLure.getWidth();
			ty= bitmapLure.getHeight()/2;

			// Surfacerviewに参加
			surfaceHolder = getHolder();
			// Registering the callback is what makes surfaceCreated start the draw loop.
			surfaceHolder.addCallback(this);

			// ジェスチャー登録。
			gestureDetector = new GestureDetector(my_context,
					new GestureDetector.OnGestureListener() {
						// Every touch down re-rolls the fish when no bite is active. It then tests
						// the screen zones in order: debug reroll corner, scroll arrows, world-map
						// button, menu button, help toggle and pick-up button. Returning true
						// marks a button press as handled.
						@Override
						public boolean onDown(MotionEvent event1) {
							makeFishSize();

							// In debuggable builds, a tap in the top-left 50x50 reference-pixel
							// square picks a new species while the lure is in hand.
							if(Common.isDebugAble(mContext)){
								if(event1.getX()>0&&event1.getX()<dispSizeV*50&&event1.getY()>0&&event1.getY()<dispSizeH*50
										&&pickup&&!casting&&!fishon) {
									makeFish();
								}
							}

							// Holding an arrow sets a continuous scroll of -2 or +2 times
							// dispSizeH per frame. doDraw applies it and onTouchEvent stops it on
							// finger up.
							if(event1.getX()>0&&event1.getX()<bitmapArrowLeft.getWidth()
									&&event1.getY()>disph / 2 - bitmapArrowLeft.getHeight() / 2
									&&event1.getY()<disph / 2 + bitmapArrowLeft.getHeight() / 2
									&&pickup&&!casting&&!fishon){

								Log.d("TsuribaScreen","←スクロール");
								mScroll=true;
								mScrollAmount=(int)(-2*dispSizeH);
							}
							if(event1.getX()>dispw - bitmapArrowRight.getWidth()
									&&event1.getX()<dispw
									&&event1.getY()>disph/2-bitmapArrowRight.getHeight()/2
									&&event1.getY()<disph/2+bitmapArrowLeft.getHeight()/2
									&&pickup&&!casting&&!fishon){

								Log.d("TsuribaScreen","→スクロール");
								mScroll=true;
								mScrollAmount=(int)(2*dispSizeH);
							}

							// A tap during a cast cuts the remaining flight to one frame, so
							// moveLure lands the lure on the next frame.
							if(mCastCount>1){
								mCastCount=1;
							}

							if (event1.getX() > 0 && event1.getX() < bitmapmenu.getWidth()
									&& event1.getY() > disph - bitmapmenu.getHeight()-adHeight && event1.getY() < disph) {
								System.gc();
								ParentActivity.showWorldMap();
								return true;
							} else if (event1.getX() > dispw - bitmapmenu.getWidth()
									&& event1.getX() < dispw
									&& event1.getY() > disph - bitmapmenu.getHeight()-adHeight && event1.getY() < disph) {
								System.gc();

								// mLoading makes the menu screen start once, even if the button is
								// tapped repeatedly before the screen changes.
								if(!mLoading){
									mLoading=true;
									ParentActivity.showMenuScreen();
								}
								return true;

							} else if (event1.getX() > dispw - bitmaphelp.getWidth() * 2
									&& event1.getX() < dispw - bitmaphelp.getWidth()
									&& event1.getY() > bitmaphelpoff.getHeight() / 2
									&& event1.getY() < bitmaphelpoff.getHeight() / 2 + bitmaphelpoff.getHeight()) {
								Log.d("UkiuScreen", "help:" + ini_help);

								// The help text toggle only works when help is enabled in
								// settings. The new state is stored so it survives restarts.
								if(ini_help == 1){
									SharedPreferences pref = getSharedPreferences("pref", Context.MODE_PRIVATE);
									SharedPreferences.Editor editor = pref.edit();

									if (disp_help == 1) {
										disp_help = 0;
										editor.putInt("disp_help", 0);
										editor.commit();
									} else {
										disp_help = 1;
										editor.putInt("disp_help", 1);
										editor.commit();
									}

								}
								return true;
							} else if(event1.getX() > dispw / 2 -bitmapPickup.getWidth()/2
									&& event1.getX() < dispw / 2 +bitmapPickup.getWidth()/2
									&& event1.getY() > disph - bitmapPickup.getHeight() - adHeight
									&& event1.getY() < disph && !pickup && !casting && !fishon){
								System.gc();
								Log.d("TsuribaScreen", "pick up");
								pickuping = true;
								luresinking = 0;
								return true;
							}
							return false;
						}

						@Override
						public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {

							if(pickup){
								if(!casting) {
									int playerX = 0;
									// When a previous position was stored, the step is measured
									// from it; otherwise it is measured from the gesture's down
									// point.
									if (beforeScroolX != 0) {
										playerX = (int) ((beforeScroolX - event2.getX()) / 10);
									}

									if (beforeScroolX == 0) {
										playerX = (int) ((event1.getX() - event2.getX()) / 10);
									}

									int playerY = 0;
									if (beforeScroolY != 0) {
										playerY = (int) (event1.getY() - beforeScroolY);
									}

									if (beforeScroolY == 0) {
										playerY = (int) (event1.getY() - event2.getY());
									}

									if (Math.abs(playerY) > 190) {
										beforeScroolX = (int) event2.getX();
										beforeScroolY = (int) event2.getY();
										return false;
									}

									offsetX += playerX;

									// Keeps the visible slice inside the background: 0..bitmapbg
									// width - dispw.
									if (offsetX < 0) {
										offsetX = 0;
									}
									if (offsetX > bitmapbg.getWidth() - dispw) {
										offsetX = bitmapbg.getWidth() - dispw;
									}
								}
							}
							beforeScroolX = (int) event2.getX();
							beforeScroolY = (int) event2.getY();
							return false;
						}

						// Handles three actions by the fling's direction and state. An upward
						// fling of more than 200 px with the lure in hand casts. A downward fling
						// while the lure rests in the water jerks it. An upward fling while it
						// rests tries to set the hook. A toast repeats rigmsg whenever the rig is
						// incomplete.
						@Override
						public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {

							if (!rig && (!fishon) && !mTimeup) {
									my_toast = Toast.makeText(my_context, rigmsg, Toast.LENGTH_SHORT);
									my_toast.show();
							} else if (mTimeup) {
								rig = false;
							} else if (pickup) {
								Log.d("TsuribaScreen", "リグOK");
							}
							// 上フリック判定
							if (event1.getY() - event2.getY() > 200) {

								// Flings that start on the bottom buttons do nothing, so a tap
								// that slides does not also cast.
								if (event1.getX() > 0 && event1.getX() < bitmapmenu.getWidth()
										&& event1.getY() > disph - bitmapmenu.getHeight()-adHeight && event1.getY() < disph) {
									return true;
								} else if (event1.getX() > dispw - bitmapmenu.getWidth()
										&& event1.getX() < dispw
										&& event1.getY() > disph - bitmapmenu.getHeight()-adHeight && event1.getY() < disph) {
									return true;
								} else if (velocityY < -30 && pickup && rig && !mTimeup) {
									//カウントリセット
									mCastDistance = 0;
									//飛距離バー初期化
									mCasDispCount = DISP_DISTANCE_TIME;
									//一発目の猟はステータス減少なし
									if (!firstfish) {
										//カウンター減少
										if (hungry > 0 && !ex_energy_saving) {
											// Each cast costs a random 0 to 5 hunger points,
											// scaled by the book boost and by 0.7 in energy-saving
											// mode, then truncated to int. Hunger 50 with a boost
											// of 1 leaves between 45 and 50. The first session
											// costs nothing.
											hungry = (int) (hungry - Math.random() * 5 * hungry_boost);
										}
										//カウンター減少
										if (hungry > 0 && ex_energy_saving) {
											hungry = (int) (hungry - Math.random() * 5 * hungry_boost * 0.7f);
											Log.d("TsuribaScreen", "よしお省エネ");
										}
									}

									if (hungry < 0) hungry = 0;
									if (hungry > 150) hungry = 150;

									// The stock check runs again on every cast, so catches made
									// elsewhere in the window count immediately.
									deadstock();

									// Flight frames are (|velocityY| / 30 - fling length / 10)
									// times powerSize. powerSize is 50 plus half of hunger plus
									// one, or 100 once hunger exceeds 100. Example: velocity
									// -3000, a 400 px fling and hunger 40 give (100 - 40) * 0.70 =
									// 42 frames, which shows as 21 m.
									int powerSize;
									//フリックの距離/10を飛距離から差し引く
									int power = (int) Math.abs(event1.getY() - event2.getY()) / 10;

                                    // 50%の力を常に保証、カウンタが100を超えていれば100%
                                    powerSize = hungry <= 100 ? (int) ((hungry + 1) / 2f + 50f) : 100;


									//距離の換算 (速度/30 - フリック距離/10) x 補正値
									mCastCount = (int) ( (Math.abs(velocityY / 30f) - power) * (powerSize / 100f) );

									//飛距離の上限
									if (mCastCount > (mReach + 60)) {
										// Over the reach limit, the flight is reset to the full
										// limit times powerSize. mReach 20 with full power gives
										// 80 frames, whatever the fling speed.
										mCastCount = (int) ((mReach + 60) * (powerSize / 100f));
										Log.i("TsuribaScreen","フルキャスト!! mCastCount:"+mCastCount+" mReach:"+mReach+" hungryPowerLoss:"+powerSize);
									}

									// At least 10 frames, so even a weak fling leaves the shore.
									if (mCastCount < 10) {
										mCastCount = 10;
									}

									mCastCountMem = mCastCount;

									// Sideways drift is one unit per 30 px of horizontal fling
									// movement: 90 px to the right gives 3. moveLure clamps it to
									// ±7.
									mCastDirection = (int) ((event2.getX() - event1.getX()) / 30);

									casting = true;
									pickup = false;
									luresinking = 0;
									Log.d("TsuribaScreen", "Cast!! mCastCount:" + mCastCount+" reelid:"+reelid+" hungry:"+hungry+" hungryPowerLoss:"+(powerSize / 100f));
									//キャスト成功 リールスキル
									checkSkillUp(reelid, 3);

									return true;
								} else if (pickup) {
									Log.d("TsuribaScreen", "キャストミス");
									Log.d("TsuribaScreen", "pickup:" + pickup);
									Log.d("TsuribaScreen", "rig:" + rig);
									Log.d("TsuribaScreen", "mTimeup:" + mTimeup);
									Log.d("TsuribaScreen", "velocityY:" + velocityY);
								}
							}

							//ジャークサイズ
							int jy = (int) (event2.getY() - event1.getY());


							Log.d("TsuribaScreen", "mCastCount:" + mCastCount +" jarkAmount:"+jy+" pickup:"+pickup);
							// A downward fling counts as a jerk only while the lure rests in the
							// water with no flight left. On land (opaque black) the lure just
							// stops turning.
							if (jy > 0 && !pickup && mCastCount == 0) {
								if (areaColor == Color.BLACK) {
									lureDirection = 0;
								} else {
									if (mSlash > 0) mSplashAdd = true;
									if (mSlashPera > 0) mSplashPeraAdd = true;
									// Each jerk stirs the fish for a random 1 to 4 seconds at the
									// current bite rating.
									setFishTension(kui, (int) (Math.random() * 3000 + 1000));

									switch (lureDirection) {
										case 0:
											// From centre, Math.round(Math.random()) + 1 picks 1
											// or 2 with equal chance. Later jerks switch between
											// the two sides.
											lureDirection = (int) Math.round(Math.random()) + 1;
											lureWobbling = lureDirection;
											break;
										case 1:
											lureDirection = 2;
											break;
										case 2:
											lureDirection = 1;
											break;
										default:
											lureDirection = (int) Math.round(Math.random()) + 1;
											break;
									}
								}

									// top grows toward the player, so a lure jerked past the
									// resting line is back in hand. That completed retrieve trains
									// the lure's skill.
									if (top > castArea) {
										Log.d("TsuribaScreen", "ピックアップ");
										pickup = true;
										top = castArea;
										top -= 30;
										left = dispw / 2;
										lureDegree = 0;
										lureDirection = 0;
										lureWobbling = 0;
										checkSkillUp(lureid, 1);

										if (deadstock) {
											my_toast = Toast.makeText(my_context, getString(R.string.toast_UkiScreen_feelnobite1), Toast.LENGTH_SHORT);
											my_toast.show();
											my_toast = Toast.makeText(my_context, getString(R.string.toast_UkiScreen_feelnobite2), Toast.LENGTH_SHORT);
											my_toast.show();
										}
									}

									fishmode = 1;
									// Jerk length is the fling length / 45 using integer division:
									// 200 px gives 4, and 300 px would give 6, which is capped at
									// 5.
									jarkCount = Math.abs(jy / 45);
									//アクションの上限は5なのでサイズが上回った時の補正
									if (jarkCount > 5) {
										jarkCount = 5;
									}

									lureDegree = 0;

									//ルアーの沈み時間、ジャークの移動量に対応
									if (lureBite <= 0) {
										// Only lures without a splash value sink after a jerk, and
										// only while no bite is in progress.
										if (mSlash <= 0) {
											luresinking = (int) (jarkCount + 5);
										}
									}

								// 合わせ
							} else if (jy < 0 && !pickup && mCastCount == 0) {
								// The roll the bite strength must beat is between 30 and 100.
								int rnd = (int) (Math.random() * 70 + 30);
								Log.d("TsuribaScreen", "あわせ lureBite:" + lureBite + " rnd:" + rnd+" jarkAmount:"+jy);

								//合わせには画面高さの1/4を超えるフリックが必要
								if (jy < (disph / 4) * -1
										&&
										lureBiteReachMax
										||
										jy < (disph / 4) * -1
										&& mBiteMotion > 0 && lureBite > ((Math.random() * 40) + 10)
										&& Math.random() * 100 > 70) {

									if (lureBite > rnd) {
										Log.d("TsuribaScreen", "あわせ成功 lureBite:" + lureBite + " rnd:" + rnd+" jarkAmount:"+jy);

										hookset();
									} else {
										lureBite = 0;
										luresinking = 0;
									}

								} else {
									lureBite = 0;
									luresinking = 0;
								}
							}

							// Any bite still active after the checks above gets a chance to hook
							// by itself: mHook plus a random 0 to 9 percent, capped at 50. mHook
							// 12 gives 12 to 21 percent.
							if (lureBite > 0) {
								int fh = (int) (Math.random() * 10) + mHook;

								//フッキング確率の上限は50%
								if (fh > 50) fh = 50;

								if (Math.random() * 100 < fh) {
									hookset();

								} else {
									luresinking = 0;
									lureBite = 0;
								}

							}
							return true;
						}

						@Override
						public void onLongPress(MotionEvent arg0) {
						}

						@Override
						public boolean onSingleTapUp(MotionEvent e) {
							return false;
						}

						@Override
						public void onShowPress(MotionEvent e) {
						}

					});


		}

		// Surface生成時に呼び出される
		public void surfaceCreated(SurfaceHolder holder) {
			// Threadの作成と起動
			mainLoop = new Thread(this);

			// The scale ratios are recomputed here because the surface is ready. A new thread
			// starts each time the surface is created.
			dispSizeV = disph / 800f;
			dispSizeH = dispw / 480f;
			density = getResources().getDisplayMetrics().density;

			Log.d("TsuribaScreen", "dispSize:" + dispSizeV);

			mainLoop.start();
		}

		/**
		 * Surface破棄時に呼び出される
		 *
		 */
		public void surfaceDestroyed(SurfaceHolder surfaceholder) {
			// Clearing the view's own mainLoop ends run()'s while loop after the current frame.
			mainLoop = null;
			Common.getHeapSize();
			Log.d("TsuribaScreen", "surfaceDestroyed");
		}

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			//画面サイズの比率(基準 480x800)
			dispSizeV = disph / 800.0f;
			dispSizeH = dispw / 480.0f;
			Log.d("TsuribaScreen", "dispSize:" + dispSizeV);
			left = width / 2;
			castArea = disph - disph / 4;
			ukipos = castArea;
			top = ukipos;
			if (!pickup){
				top += 50.0f;
			}
			luresinking = 0;
			Log.d("TsuribaScreen", "top:" + top);
			Log.d("TsuribaScreen", "castArea:" + castArea);
		}

		/*
		 *	ルアーの移動計算
		 */
		void moveLure(){
			//キャスト中
			if (mCastCount > 0){
				// During a cast the lure rises up the screen by 10 times the perspective factor
				// per frame. With castArea 960 and horizon 1, the factor is about 1 at the resting
				// line and 481/960 ≈ 0.5 at y 480, so far casts slow down. Sideways drift is
				// scaled by the same factor.
				if (mCastDirection > 7){
					mCastDirection = 7;
				}
				if (mCastDirection < -7){
					mCastDirection = -7;
				}
				top -= (castArea + 1 - (castArea - top) * horizon) * 10.0f / castArea * dispSizeV;
				left += mCastDirection * (castArea + 1 - (castArea - top) * horizon) / (castArea * dispSizeV);
				//放物線
				float fall = (float)(Math.sin(Math.toRadians((float)mCastCount / mCastCountMem * 180.0f + 90.0f)) * 10.0
						* (castArea + 1 - (castArea - top) * horizon) / (castArea * dispSizeV));
				// The arc term is sin(count / total * 180 + 90) degrees. It is negative in the
				// first half of the flight, where it has no effect, and positive in the second
				// half, where it pushes the lure back down. Near the end it reaches 1, a
				// 10-times-factor drop per frame.
				if (fall > 0.0f){
					top += fall;
				}
				mCastFallCount--;
				//画面の左右端で落とす
				if (left < 30.0f || left > dispw - 30){
					// Leaving a 30 px margin at either side of the screen, or reaching 120 frames
					// (60 m), forces the lure to land on the next step.
					mCastCount = 1;
				}
				//最大飛距離
				if (mCastDistance / 2 >= MAX_DISTANCE){
					mCastCount = 1;
					Log.i("TsuribaScreen", "キャスティング\tMAX_DISTANCE");
				}
				mCastDistance++;
			}

			//着水
			if (mCastCount == 1){
				// The landing frame. casting is still true here, because it is cleared only once
				// mCastCount reaches 0 further down.
				mCastFallCount = 0;
				// FIELD_COLOR_LAND is opaque black (0xFF000000); a landing on that color,
				// or with casting already false, counts as hitting land.
				if (casting && areaColor != FIELD_COLOR_LAND){
					// A water landing starts the 40-frame splash, anchors it at the lure, stirs
					// the fish at tension 20 for 5 to 10 seconds, and sinks the lure for half the
					// flight frames.
					mSplashMotion = 40;
					hitLeft = (int)left;
					hitTop = (int)top;
					setFishTension(20, (int)(Math.random() * 5000.0 + 5000.0));
					luresinking = mCastCountMem / 2;
					Log.d("TsuribaScreen", "casting:着水");
				}else{
					//水以外に落ちたらルアーにダメージ
					Log.d("TsuribaScreen", "casting:" + casting + " areaColor:" + areaColor);
					// The damage runs on the main thread through the Handler, because it shows
					// toasts. Each land hit removes one durability in the database and in memory.
					// At zero the lure is deleted, the rig becomes incomplete and the lure is
					// reeled in.
					mLureBreakHandler.post(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(TsuribaScreen.this.mContext, getString(R.string.lure_damage), Toast.LENGTH_LONG).show();
							dbhelper.set_inventory(mLureInventoryID, "durability", -1);
							mLureDurability--;
							Log.d("TsuribaScreen", "ルアーダメージ！！ mLureDurability:" + mLureDurability);
							if (mLureDurability <= 0){
								Toast.makeText(TsuribaScreen.this.mContext, getString(R.string.lure_break), Toast.LENGTH_LONG).show();
								Log.d("TsuribaScreen", "ルアーブレイク！！");
								pickuping = true;
								bitmapLure = BitmapFactory.decodeResource(my_context.getResources(), R.drawable.lure_none);
								dbhelper.del_inventory(mLureInventoryID);
								rig = false;
								rigmsg = getString(R.string.toast_UkiScreen_choicebait);
							}else{
								Log.d("TsuribaScreen", "ルアーまだ生きてる:" + mLureDurability);
							}
							rigmsg = getString(R.string.toast_UkiScreen_choicebait);
						}
					});
				}
				// The first landing of a first session opens the second tutorial on the main
				// thread.
				if (firstfish){
					mLureBreakHandler.post(new Runnable() {
						@Override
						public void run() {
							tutorialDialog2();
						}
					});
				}
			}
			if (mCastCount > 0){
				mCastCount--;
			}
			//魚がおとなしくなる
			if (fishTensionDate + fishTensionDuration < new Date().getTime() && fishTension > 0){
				fishTension--;
			}
			if (mCastCount == 0){
				casting = false;
			}

			//ジャーク中
			if (jarkCount > 0.0f){
				// A jerk pulls the lure toward the player by 6, or 1.5 for trailing-splash lures,
				// times the perspective factor per frame.
				float speed = mSlashPera > 0 ? 1.5f : 6.0f;
				top += speed * ((castArea + 1 - (castArea - top) * horizon) / castArea) * dispSizeV;
				// Noisy, jitterbug, crank and minnow lures swing from side to side. They move by
				// mSlide and turn by a third of mDogwalk each frame, reversing once the angle
				// reaches ±mDogwalk. Other kinds slide toward the jerk's side and turn by the full
				// mDogwalk per frame.
				switch (mLureKind){
				case Consts.LURE_KIND_NOISIY:
				case Consts.LURE_KIND_JITTERBUG:
				case Consts.LURE_KIND_CRANK:
				case Consts.LURE_KIND_MINNOW:
					//首振り
					if (lureWobbling == 1){
						left += mSlide * (castArea + 1 - (castArea - top) * horizon) / castArea;
						lureDegree -= mDogwalk / 3;
						if (lureDegree <= -mDogwalk){
							lureWobbling = 2;
						}
					}else if (lureWobbling == 2){
						left -= mSlide * (castArea + 1 - (castArea - top) * horizon) / castArea;
						lureDegree += mDogwalk / 3;
						if (lureDegree >= mDogwalk){
							lureWobbling = 1;
						}
					}
					break;
				default:
					if (lureDirection == 1){
						left += mSlide * (castArea + 1 - (castArea - top) * horizon) / castArea;
						lureDegree -= mDogwalk;
					}else if (lureDirection == 2){
						left -= mSlide * (castArea + 1 - (castArea - top) * horizon) / castArea;
						lureDegree += mDogwalk;
					}
					break;
				}
				//画面中央へ寄せる
				if (left > dispw / 2){
					// Each jerk frame also pulls the lure toward the screen centre by the
					// perspective factor times dispSizeH.
					left -= (castArea + 1 - (castArea - top) * horizon) / castArea * dispSizeH;
				}else if (left < dispw / 2){
					left += (castArea + 1 - (castArea - top) * horizon) / castArea * dispSizeH;
				}
				// Trailing-splash lures spend 0.2 of the jerk per frame, so a jerk of 5 lasts 25
				// frames instead of 5.
				if (mSlashPera > 0){
					jarkCount = jarkCount - 0.2f;
				}else{
					jarkCount--;
				}
			}
		}

        void doDraw() {
			// Applies the arrow scroll and clamps the offset before locking the canvas, so the
			// slice drawn is always inside the background.
			if (mScroll) {
				offsetX += mScrollAmount;
				mScrollCount--;
			}
			if (offsetX < 0)
				offsetX = 0;
			if (offsetX > bitmapbg.getWidth() - dispw)
				offsetX = bitmapbg.getWidth() - dispw;
			// lockCanvas returns null when the surface is not available. The frame is then
			// skipped, but the bite and sink counters below still advance.
			Canvas canvas = getHolder().lockCanvas();
			
			if (canvas != null) {
				if (waitDialog != null) {
					waitDialog.dismiss();
					waitDialog = null;
				}

                // Copies a screen-wide slice of the background at offsetX and stretches its full
                // height to the display.
                src = new Rect(offsetX, 0, dispw + offsetX,
                        bitmapbg.getHeight());
                dst = new Rect(0, 0, dispw, disph);
                dst2 = new Rect(0, disph / 2, dispw, disph);
                src3 = new Rect(0, 0, bitmapLure.getWidth(),
                        bitmapLure.getHeight());
                new Rect(0, 0, bitmapBite1_1.getWidth(),
                        bitmapBite1_1.getHeight());
                canvas.drawBitmap(bitmapbg, src, dst, null);
                drawRise(canvas);
                Matrix matrix = new Matrix();
                // The lure is rotated into a new bitmap on every frame, so lureDegree is applied
                // without changing the source sprite.
                matrix.postRotate(lureDegree);
                bitmapLureRotate = Bitmap.createBitmap(bitmapLure, 0, 0,
                        src3.right - src3.left, src3.bottom - src3.top,
                        matrix, true);
                src3 = new Rect(
                        0,
                        0,
                        bitmapLureRotate.getWidth(), bitmapLureRotate.getHeight()
                );
                // Sprite size is the rotated size times the perspective factor times the lure's
                // size percent. An 80 px sprite at factor 0.5 and size 75 is 30 px. Below six
                // density-independent pixels (18 px at density 3) it is raised to that minimum.
                int scale_luresize = (int) (bitmapLureRotate.getWidth()
                        * ((castArea + 1 - (castArea - top) * horizon) / castArea) * (mLureSize / 100.0f));
                int scale_lureresize = (int) (bitmapLureRotate.getHeight()
                        * ((castArea + 1 - (castArea - top) * horizon) / castArea) * (mLureSize / 100.0f));
                if (scale_luresize < density * 6)
				{
                    scale_luresize = (int) (density * 6);
				}
                if (scale_lureresize < density * 6)
				{
                    scale_lureresize = (int) (density * 6);
				}
                // The sprite box is centred on left, starts at top, and is pushed down by the sink
                // counter scaled for depth.
                dst3 = new Rect((int) (left - scale_luresize / 2),
                        (int) (top + luresinking
                                * (castArea + 1 - (castArea - top))
                                / castArea),
                        (int) (left + scale_luresize / 2),
                        (int) (top + scale_lureresize
                                * (top / castArea) - ukidisp + luresinking
                                * (castArea + 1 - (castArea - top)
                                * horizon) / castArea));
                int lureBottom = hitTop + hitTop / castArea * scale_lureresize;
                // The bite sprite height is computed once per bite from the hit point. fishFight
                // resets it to 0 whenever a new bite starts.
                if (mLureHeight == 0) {
                    mLureHeight = (int) (bitmapLureRotate.getHeight()
                            * ((castArea + 1.0f - ((float) castArea - hitTop)) / castArea) * (mLureSize/100.0f));
                }

                // LightingColorFilter multiplies the sprite's channels by the lure's colour,
                // tinting it.
                Paint p = new Paint(Color.RED);
                p.setColorFilter(new LightingColorFilter(
                        Color.argb(170, mLureColorRED, mLureColorGREEN,
                                mLureColorBLUE), 1));
                // The lure fades as a bite builds: lureBite 4 gives alpha 155, and at 10 or more
                // it is invisible.
                if (lureBite < 10) {
                    p.setAlpha(255 - lureBite * 25);
                } else {
                    p.setAlpha(0);
                }

                if (!fishon) {
                    canvas.drawBitmap(bitmapLureRotate, src3, dst3, p);
                }

                // lure centre mapped onto the water map bitmap
                int scx = dst3.left + offsetX
                        + (dst3.right - dst3.left) / 2;
                // Maps the lure centre to the water map. x adds offsetX, because the map has the
                // background's width. y is divided by the ratio of screen to map height: with a
                // 1280 px screen and an 800 px map, screen y 960 becomes 600. Both are then
                // clamped inside the map.
                int scy = (int) (dst3.top
                        / (disph / (float) bitmapbgw.getHeight())
                        + (dst3.bottom - dst3.top) / 2
                        / (disph / (float) bitmapbgw.getHeight()));
                if (scx < 0)
                    scx = 0;
                if (scx > bitmapbgw.getWidth() - 1)
                    scx = bitmapbgw.getWidth() - 1;
                if (scy < 0)
                    scy = 0;
                if (scy > bitmapbgw.getHeight() - 1)
                    scy = bitmapbgw.getHeight() - 1;
                areaColor = bitmapbgw.getPixel(scx, scy);
                biteColor = bitmapbgw.getPixel(scx, scy);
                // Averages how far the green and blue channels fall below 255 and adds a third of
                // the lure spec. A pixel (255, 55, 55) with spec 30 gives 200 + 10 = 210, and pure
                // white gives just 10.
                fishRate = ((255 - Color.green(biteColor) + 255 - Color
                        .blue(biteColor))/2) + mLureSpec /3;

				drawBite(canvas, scale_luresize, mLureHeight/2, dst3
						.top,lureBottom);

				drawSplash(canvas,scale_luresize,scale_lureresize);

				// Two copies of the rain image scroll down one pixel per frame, one above the
				// other, so the screen stays covered. The counter wraps after a full screen
				// height.
				if (mWeather == WEATHER_RAINY) {// 雨
					Rect src = new Rect(0, 0, bitmapRain.getWidth(),
							bitmapRain.getHeight());
					Rect dst = new Rect(0, rainCount, dispw, disph
							+ rainCount);
					rainCount++;
					canvas.drawBitmap(bitmapRain, src, dst, null);
					dst = new Rect(0, rainCount - disph, dispw, rainCount);
					canvas.drawBitmap(bitmapRain, src, dst, null);
				}

				if (rainCount > disph)
					rainCount = 0;

				// The night tint is recomputed every frame from the clock, so dusk deepens during
				// a session.
				night_alpha = getNightAlpha();
				paint.setARGB((int) night_alpha, 0, 0, 0x33);
				// With a light item and darkness of at least 100, a top-to-bottom gradient
				// replaces the flat tint and the weather haze.
				if (clln == true && !(night_alpha < 100)) {
					int colors[] = { 0xD8000051, 0x33969651 };
					GradientDrawable gradation = new GradientDrawable(
							GradientDrawable.Orientation.TOP_BOTTOM, colors);
					Rect gs = new Rect(0, 0, getWidth(), getHeight());
					gradation.setBounds(gs);
					gradation.draw(canvas);
				} else {
					canvas.drawRect(0, 0, dispw, disph, paint);

                    // Rain and clouds add the same grey overlay on top of the night tint.
                    switch (mWeather) {
					case 1:// 雨
						paint.setARGB(30, 30, 30, 30);
						canvas.drawRect(0, 0, dispw, disph, paint);
						break;
					case 2:
						paint.setARGB(30, 30, 30, 30);
						canvas.drawRect(0, 0, dispw, disph, paint);
						break;
					}
				}

                // A glowing lure is drawn again after the tint so it stays bright at night.
                if (mLureGlow)
                    canvas.drawBitmap(bitmapLureRotate, src3, dst3, p);
				paint.setARGB(0xFF, 0xFF, 0xFF, 0xFF);
				paint.setAntiAlias(true);

                // The back and menu buttons appear only with the lure in hand, and the pick-up
                // button only while it is out.
                if (pickup) {
                    canvas.drawBitmap(bitmapprev, 0, disph
                            - bitmapprev.getHeight() - adHeight, null);
                }
                if (pickup) {
                    canvas.drawBitmap(bitmapmenu, dispw
							- bitmapmenu.getWidth(), disph
							- bitmapmenu.getHeight() - adHeight, null);
				}
                if (!pickup) {
                    canvas.drawBitmap(bitmapPickup, dispw / 2
                            - bitmapPickup.getWidth() / 2, disph
                            - bitmapPickup.getHeight() - adHeight, null);
				}
                // Each arrow appears only when the background can scroll further that way and the
                // lure is idle in hand.
                if (offsetX != 0 && pickup && !casting && !fishon)
					canvas.drawBitmap(bitmapArrowLeft, 0, disph / 2
							- bitmapArrowLeft.getHeight() / 2, null);
                if (offsetX != bitmapbg.getWidth() - dispw && pickup && !casting
                        && !fishon)
					canvas.drawBitmap(bitmapArrowRight, dispw
							- bitmapArrowRight.getWidth(),
							disph / 2 - bitmapArrowRight.getHeight() / 2, null);

				// 時計
				if (ini_clock > 0) {
					// The k pattern shows hours 1 to 24.
					Date date = new Date(System.currentTimeMillis());
					SimpleDateFormat sdf = new SimpleDateFormat(
							"k':'mm':'ss");
					canvas.drawText(sdf.format(date), 20,
							20 * dispSizeV, paint);
				}
				// 天気
				paint.setTextSize(24 * dispSizeV);
				// The weather label is drawn twice: black offset by 2 px as a shadow, then white.
				canvas.drawBitmap(bitmapWeather, bitmapWeather
						.getWidth() / 2, bitmapWeather.getHeight() / 2,
						null);
				paint.setColor(0xff000000);
				canvas.drawText(mWeatherString, 2
						+ bitmapWeather.getWidth()
						+ bitmapWeather.getWidth() / 2,
						2 + bitmapWeather.getHeight(), paint);
				paint.setColor(0xffFFFFFF);
				canvas.drawText(mWeatherString,
						bitmapWeather.getWidth()
								+ bitmapWeather.getWidth() / 2,
						bitmapWeather.getHeight(), paint);
				drawHelp(canvas);

				// && binds tighter than ||. The distance shows during flight, and afterward while
				// the label is still fading and the lure is out.
				if (mCastCount > 0 || 
						mCasDispCount > 0
						&& !pickup) {
					paint.setTextSize(62 * dispSizeV);
					paint.setTextAlign(Paint.Align.RIGHT);
					paint.setColor(0xff000000);
					if (mCasDispCount > 0)
						paint.setAlpha(mCasDispCount);
					canvas.drawText(mCastDistance / 2 + "m", dispw / 2
							+ dispw / 4 + 3, disph / 3 + 3, paint);

					// The colour is derived from the distance as a fraction of 60 m. It is clamped
					// to 0..0xff00 and subtracted from yellow, so the label's colour shifts as the
					// cast gets longer.
					int clr = (int) ((mCastDistance/2.0f)/60.0f*0xff)*0xff;

                    if(clr < 0)
	                    clr = 0;
                    if(clr > 0xff00)
	                    clr = 0xff00;
					clr = Color.parseColor("#ffff00") - clr;

					paint.setColor(clr);
					if (mCasDispCount > 0)
						paint.setAlpha(mCasDispCount);
					canvas.drawText(mCastDistance / 2 + "m", dispw / 2
							+ dispw / 4, disph / 3, paint);
					paint.setTextSize(24 * dispSizeV);
					paint.setTextAlign(Paint.Align.LEFT);
					paint.setAlpha(255);
					paint.setColor(0xffffffff);
				}
                // The label fades by 2 alpha per frame only after the flight ends.
                if (mCasDispCount > 0 && !casting) {
					mCasDispCount -= 2;
				}

				// The hunger bar's width is the remaining share below 100: hunger 30 shows 70
				// percent of the bitmap, clipped from its left part.
				int hungryMax = 100;

				src = new Rect(
						0,
						0,
						(int) (bitmaphungry.getWidth() * ((hungryMax - hungry) / (double) hungryMax)),
						bitmaphungry.getHeight());
				dst = new Rect(dispw / 2 - bitmaphungry.getWidth()/2,disph - bitmapprev.getHeight() * 2 - adHeight,dispw/2 - bitmaphungry.getWidth()/2 + (int) (bitmaphungry.getWidth() * ((hungryMax - hungry) / (double) hungryMax)),
						disph - bitmapprev.getHeight() * 2 - adHeight + bitmaphungry.getHeight());

				canvas.drawBitmap(bitmaphungry, src, dst, null);
				
				drawDebug(canvas);
				
				getHolder().unlockCanvasAndPost(canvas);
			} else {
				Log.d("TsuribaScreen", "doDraw() canvas == null");
			}
			// These counters advance once per loop pass, even on frames where no canvas was
			// available.
			if (luresinking > 0) {
				luresinking--;
			}
			// A rising bite climbs by 2 per frame until lureBiteMax, then falls by 1. Example:
			// from 40 to a maximum of 150 takes 55 frames, and then 50 frames down to 100. For
			// maximums above 100 it then loses 6 per frame, about 17 more frames. The phone
			// vibrates when the fall passes 131 or 130.
			if (lureBite > 0) {
				if (!lureBiteReachMax) {
					lureBite += 2;
					if (lureBite >= lureBiteMax)
						lureBiteReachMax = true;
				} else {
					lureBite--;
					if ((lureBite == 131 || lureBite == 130)
							&& lureBiteReachMax) {
						if (ini_vib == 1) {
							int pattern = Common.random(300)+200;
							mVib.vibrate(pattern);
						}
					}
					if (lureBiteMax > 100 && lureBite <= 100
							&& lureBiteReachMax)
						lureBite -= 5;
					if (lureBite < 0)
						lureBite = 0;
				}
			}
		}

		private void drawBite(Canvas c, int lureWidth, int lureHeight,
				int lureTop, int lureBottom) {
			// Every bite frame is drawn into a rectangle the size of the first bite image, so all
			// bite bitmaps are treated as sharing those dimensions.
			int width = bitmapBite1_1.getWidth();
			int height = bitmapBite1_1.getHeight();
			Rect rectSrc = new Rect(0, 0, width, height);

			float scale = 1;

			Rect rectDst = null;

			// Draws the bite animation around the hit point. The box scales by size class (0.5, 1,
			// 3 or 6), perspective and screen ratio, and its bottom is clamped to the lure's
			// bottom plus half its height.
			if (mBiteMotion > 0) {

				switch (mBiteSize) {
				case 1:
					scale = 0.5f;
					break;
				case 2:
					scale = 1.0f;
					break;
				case 3:
					scale = 3.0f;
					break;
				case 4:
					scale = 6.0f;
					break;
				}

				Math.random();
				double heightD = height;
				Math.random();
				float halfWidth = width / 2;
				float halfHeight = height / 2;

				int x1 = (int) (hitLeft - (castArea + 1 - (castArea - hitTop) * horizon)
						* halfWidth / castArea * scale / 2 * dispSizeH);
				int y1 = (int) (hitTop - (castArea + 1 - (castArea - hitTop) * horizon)
						* halfHeight / castArea * scale * dispSizeV);
				int x2 = (int) (hitLeft + halfWidth * (castArea + 1 - (castArea - hitTop)
						* horizon) / castArea * scale / 2 * dispSizeH);
				int y2 = (int) (hitTop + (castArea + 1 - (castArea - hitTop) * horizon)
						* halfHeight / castArea * dispSizeV);

				rectDst = new Rect(x1, y1, x2, y2);

				if (rectDst.bottom > (lureBottom + lureHeight)) {
					rectDst.bottom = lureBottom + lureHeight;
				}

				// Types 0 to 5 come from fishFight. Most show four frames of 5 motion steps each
				// while mBiteMotion falls from 40 to 21, then nothing until it reaches 0.
				switch (mBiteType) {
				case 0:
					if (mBiteMotion > 35) {
						// For a reversed bite, each frame's bitmap is replaced with a mirrored
						// copy on the first motion step where it appears, so each frame is flipped
						// only once per bite.
						if ((bitmapReverse == true) && (mBiteMotion == 40)) {
							bitmapBite1_1 = Bitmap.createBitmap(bitmapBite1_1, 0, 0,
									bitmapBite1_1.getWidth(), bitmapBite1_1.getHeight(), biteMat,
									false);
						}
						c.drawBitmap(bitmapBite1_1, rectSrc, rectDst, null);
					} else if (mBiteMotion > 30) {
						if ((bitmapReverse == true) && (mBiteMotion == 35)) {
							bitmapBite1_2 = Bitmap.createBitmap(bitmapBite1_2, 0, 0,
									bitmapBite1_2.getWidth(), bitmapBite1_2.getHeight(), biteMat,
									false);
						}
						c.drawBitmap(bitmapBite1_2, rectSrc, rectDst, null);
					} else if (mBiteMotion > 25) {
						if ((bitmapReverse == true) && (mBiteMotion == 30)) {
							bitmapBite1_3 = Bitmap.createBitmap(bitmapBite1_3, 0, 0,
									bitmapBite1_3.getWidth(), bitmapBite1_3.getHeight(), biteMat,
									false);
						}
						c.drawBitmap(bitmapBite1_3, rectSrc, rectDst, null);
					} else if (mBiteMotion > 20) {
						if ((bitmapReverse == true) && (mBiteMotion == 25)) {
							bitmapBite1_4 = Bitmap.createBitmap(bitmapBite1_4, 0, 0,
									bitmapBite1_4.getWidth(), bitmapBite1_4.getHeight(), biteMat,
									false);
						}
						c.drawBitmap(bitmapBite1_4, rectSrc, rectDst, null);
					}
					break;
				case 1:
					if (mBiteMotion > 35) {
						c.drawBitmap(bitmapBite2_1, rectSrc, rectDst, null);
					} else if (mBiteMotion > 30) {
						c.drawBitmap(bitmapBite2_2, rectSrc, rectDst, null);
					} else if (mBiteMotion > 25) {
						c.drawBitmap(bitmapBite2_3, rectSrc, rectDst, null);
					} else if (mBiteMotion > 20) {
						c.drawBitmap(bitmapBite2_4, rectSrc, rectDst, null);
					}
					break;
				case 2:
					if (mBiteMotion > 35) {
						if ((bitmapReverse == true) && (mBiteMotion == 40)) {
							bitmapBite3_1 = Bitmap.createBitmap(bitmapBite3_1, 0, 0,
									bitmapBite3_1.getWidth(), bitmapBite3_1.getHeight(), biteMat,
									false);
						}
						c.drawBitmap(bitmapBite3_1, rectSrc, rectDst, null);
					} else if (mBiteMotion > 30) {
						if ((bitmapReverse == true) && (mBiteMotion == 35)) {
							bitmapBite3_2 = Bitmap.createBitmap(bitmapBite3_2, 0, 0,
									bitmapBite3_2.getWidth(), bitmapBite3_2.getHeight(), biteMat,
									false);
						}
						c.drawBitmap(bitmapBite3_2, rectSrc, rectDst, null);
					} else if (mBiteMotion > 25) {
						if ((bitmapReverse == true) && (mBiteMotion == 30)) {
							bitmapBite3_3 = Bitmap.createBitmap(bitmapBite3_3, 0, 0,
									bitmapBite3_3.getWidth(), bitmapBite3_3.getHeight(), biteMat,
									false);
						}
						c.drawBitmap(bitmapBite3_3, rectSrc, rectDst, null);
					} else if (mBiteMotion > 20) {
						if ((bitmapReverse == true) && (mBiteMotion == 25)) {
							bitmapBite3_4 = Bitmap.createBitmap(bitmapBite3_4, 0, 0,
									bitmapBite3_4.getWidth(), bitmapBite3_4.getHeight(), biteMat,
									false);
						}
						c.drawBitmap(bitmapBite3_4, rectSrc, rectDst, null);
					}
					break;
				case 3:
					// 一定の確率で別の当たり方に変わる
					if (mBiteMotion == 40) {
						// At the first frame this type has a 20 percent chance to change into
						// another type from 0 to 5 for the rest of the bite.
						if (Math.random() * 100 > 80) {
							mBiteType = (int) (Math.random() * 6);
						}
					}

					// This type uses a larger, differently shaped box and five frames that run
					// down to motion 1.
					x1 = (int) (hitLeft - width * 2 * (castArea + 1 - (castArea - hitTop)
							* horizon) / castArea / 2 * scale / 2);
					y1 = (int) (hitTop - heightD * 1.5 * (castArea + 1 - (castArea - hitTop)
							* horizon) / castArea * scale / 2.0);
					x2 = (int) (hitLeft + width * (castArea + 1 - (castArea - hitTop)
							* horizon) / castArea * scale / 2);
					y2 = (int) (hitTop + halfHeight * (castArea + 1 - (castArea - hitTop)
							* horizon) / castArea);

					rectDst = new Rect(x1, y1, x2, y2);

					if (rectDst.bottom > (lureBottom + lureHeight)) {
						rectDst.bottom = lureBottom + lureHeight;
					}

					if (mBiteMotion > 30) {
						c.drawBitmap(bitmapBite4_1, rectSrc, rectDst, null);
					} else if (mBiteMotion > 20) {
						c.drawBitmap(bitmapBite4_2, rectSrc, rectDst, null);
					} else if (mBiteMotion > 15) {
						c.drawBitmap(bitmapBite4_3, rectSrc, rectDst, null);
					} else if (mBiteMotion > 10) {
						c.drawBitmap(bitmapBite4_4, rectSrc, rectDst, null);
					} else if (mBiteMotion > 0) {
						c.drawBitmap(bitmapBite4_5, rectSrc, rectDst, null);
					}
					break;
				case 4:
					if (mBiteMotion > 35) {
						c.drawBitmap(bitmapBite5_1, rectSrc, rectDst, null);
					} else if (mBiteMotion > 30) {
						c.drawBitmap(bitmapBite5_2, rectSrc, rectDst, null);
					} else if (mBiteMotion > 25) {
						c.drawBitmap(bitmapBite5_3, rectSrc, rectDst, null);
					} else if (mBiteMotion > 20) {
						c.drawBitmap(bitmapBite5_4, rectSrc, rectDst, null);
					}
					break;
				case 5:
					if (mBiteMotion > 35) {
						if ((bitmapReverse == true) && (mBiteMotion == 40)) {
							bitmapBite6_1 = Bitmap.createBitmap(bitmapBite6_1, 0, 0,
									bitmapBite6_1.getWidth(), bitmapBite6_1.getHeight(), biteMat,
									false);
						}
						c.drawBitmap(bitmapBite6_1, rectSrc, rectDst, null);
					} else if (mBiteMotion > 30) {
						if ((bitmapReverse == true) && (mBiteMotion == 35)) {
							bitmapBite6_2 = Bitmap.createBitmap(bitmapBite6_2, 0, 0,
									bitmapBite6_2.getWidth(), bitmapBite6_2.getHeight(), biteMat,
									false);
						}
						c.drawBitmap(bitmapBite6_2, rectSrc, rectDst, null);
					} else if (mBiteMotion > 25) {
						if ((bitmapReverse == true) && (mBiteMotion == 30)) {
							bitmapBite6_3 = Bitmap.createBitmap(bitmapBite6_3, 0, 0,
									bitmapBite6_3.getWidth(), bitmapBite6_3.getHeight(), biteMat,
									false);
						}
						c.drawBitmap(bitmapBite6_3, rectSrc, rectDst, null);
					} else if (mBiteMotion > 20) {
						if ((bitmapReverse == true) && (mBiteMotion == 25)) {
							bitmapBite6_4 = Bitmap.createBitmap(bitmapBite6_4, 0, 0,
									bitmapBite6_4.getWidth(), bitmapBite6_4.getHeight(), biteMat,
									false);
						}
						c.drawBitmap(bitmapBite6_4, rectSrc, rectDst, null);
					}
					break;
				// The rare special bite runs for 100 motion steps, with a frame change every 20.
				case BITE_TYPE_SHITO:
					if (mBiteMotion > 80) {
						c.drawBitmap(bitmapBite10_1, rectSrc, rectDst, null);
					} else if (mBiteMotion > 60) {
						c.drawBitmap(bitmapBite10_2, rectSrc, rectDst, null);
					} else if (mBiteMotion > 40) {
						c.drawBitmap(bitmapBite10_3, rectSrc, rectDst, null);
					} else if (mBiteMotion > 20) {
						c.drawBitmap(bitmapBite10_4, rectSrc, rectDst, null);
					}
					break;
				default:
					if (mBiteMotion > 35) {
						c.drawBitmap(bitmapBite1_1, rectSrc, rectDst, null);
					} else if (mBiteMotion > 30) {
						c.drawBitmap(bitmapBite1_2, rectSrc, rectDst, null);
					} else if (mBiteMotion > 25) {
						c.drawBitmap(bitmapBite1_3, rectSrc, rectDst, null);
					} else if (mBiteMotion > 20) {
						c.drawBitmap(bitmapBite1_4, rectSrc, rectDst, null);
					}
				}
				// On the last frame a bite can hook itself with a chance of mHook percent, capped
				// at 20. hookset is posted to the main thread because it starts an activity.
				if (mBiteMotion == 1) {
					// 向こう合わせの確率（最大20%）
					int hook = mHook;
					if(hook>20){
						hook=20;
					}
					if (Math.random() * 100 < hook) {
						mAutoHookingHandler.post(new Runnable() {

							public void run() {
								hookset();
								Log.d("TsuribaScreen", "向こう合わせ！！");
							}
						});
					}
				}
				mBiteMotion--;
			}
		}

        private void drawSplash(Canvas canvas, int width, int height) {
    
    		Rect src = new Rect(0,0,bitmapBite1_1.getWidth(),bitmapBite1_1.getHeight());

        	// Sizes are scaled by the distance from the horizon
        	if(mSplashMotion > 0){
	    		// The landing splash is drawn while its countdown is above 20. Its box scales with
	    		// the hit point's depth and is shifted left by half the lure width.
	    		Rect src1 = new Rect(0,0,bitmapSplash1_1.getWidth(),bitmapSplash1_1.getHeight());
	    		Rect dst1 = new Rect((int)(hitLeft-(bitmapSplash1_1.getWidth()*(castArea+1-((castArea-hitTop)*horizon))/castArea/2)-width/2),(int)(hitTop-(bitmapSplash1_1.getHeight()*(castArea+1-((castArea-hitTop)*horizon))/castArea)), 
	    				(int)(hitLeft+(bitmapSplash1_1.getWidth()*(castArea+1-((castArea-hitTop)*horizon))/castArea)-width/2), (int)(hitTop+(bitmapSplash1_1.getHeight()*(castArea+1-((castArea-hitTop)*horizon))/castArea)+(bitmapSplash1_1.getWidth()/800)*dispSizeV));
	    		if(mSplashMotion > 35){
	    			canvas.drawBitmap(bitmapSplash1_1,src1, dst1, null);	    			
	    		}else if(mSplashMotion > 30){
	    			canvas.drawBitmap(bitmapSplash1_2,src1, dst1, null);	    			
	    		}else if(mSplashMotion > 25){
	    			canvas.drawBitmap(bitmapSplash1_3,src1, dst1, null);	    			
	    		}else if(mSplashMotion > 20){
	    			canvas.drawBitmap(bitmapSplash1_4,src1, dst1, null);	    			
	    		}
	    		mSplashMotion --;
        	}
        	
        	// A trailing-splash lure adds one trail particle per frame while jerking. Adding stops
        	// when the jerk runs out or a bite starts.
        	if(mSplashPeraAdd == true && lureBite <= 0){
        		splashrear.add(new SplashRear( splashrear.size(),(int) (left-(width/2)), (int)top, 100, 100, lureDirection, (int)(jarkCount*50), (int)jarkCount));
        		if(jarkCount <=0){
        			mSplashPeraAdd = false;
        		}
        	}

    		Rect src2 = new Rect(0,0,bitmapSplash1_1.getWidth(),bitmapSplash1_1.getHeight());
        	// Each particle advances through splash(), then is drawn at its own alpha and frame
        	// (pict 1 to 4). It is removed through the iterator once its duration runs out.
        	if(splashrear.size() > 0){
            	for (Iterator<SplashRear> iterator = splashrear.iterator(); iterator.hasNext();) {
            		SplashRear ball = iterator.next();
            		ball.splash();
	    			paint.setAlpha(ball.alpha);
	    			Rect dst2 = new Rect((int)(ball.x-bitmapSplash1_1.getWidth()*(castArea+1-((castArea-(ball.y-100))*horizon))/castArea*0.08f), (int)(ball.y-(bitmapSplash1_1.getHeight()-(200-ball.amount*40))*(castArea+1-((castArea-(ball.y-100))*horizon))/castArea*1.0f), (int)(ball.x+bitmapSplash1_1.getWidth()*(castArea+1-((castArea-(ball.y-100))*horizon))/castArea*0.75f), (ball.y));
	    			if(ball.pict == 1){	canvas.drawBitmap(bitmapSplash1_1,src2, dst2, paint);	}else
	    				if(ball.pict == 2){	canvas.drawBitmap(bitmapSplash1_2,src2, dst2, paint);	}else
	    					if(ball.pict == 3){	canvas.drawBitmap(bitmapSplash1_3,src2, dst2, paint);	}else
	    						if(ball.pict == 4){	canvas.drawBitmap(bitmapSplash1_4,src2, dst2, paint);	}
            		if(ball.duration <= 0){
    	    			iterator.remove();
            		}
    			}
        	}else{
        		if(lureBite > 0){
	        		mSplashPeraAdd = false;
            	}
        	}

        	// A single-splash lure adds one splash per jerk, then clears the flag. A bite in
        	// progress cancels any pending splash.
        	if(mSplashAdd == true && lureBite <= 0){
        		splash.add(new Splash(splash.size(),(int) (left-(width/2)), (int)top, 100, 100, lureDirection, (int)(jarkCount*50), (int)jarkCount));
        		mSplashAdd = false;
        	}else{
        		if(lureBite > 0){
	        		mSplashAdd = false;
            	}
        	}

        	if(splash.size() > 0){
            	for (Iterator<Splash> iterator = splash.iterator(); iterator.hasNext();) {
	    			Splash ball = iterator.next();
            		ball.splash();
	    			Rect dst3 = new Rect((int)(ball.x-bitmapSplash1_1.getWidth()*(castArea+1-((castArea-(ball.y-100))*horizon))/castArea*0.1), (int)(ball.y-(bitmapSplash1_1.getHeight()-(200-ball.amount*40))*(castArea+1-((castArea-(ball.y-100))*horizon))/castArea*1.0f), (int)(ball.x+bitmapSplash1_1.getWidth()*(castArea+1-((castArea-(ball.y-100))*horizon))/castArea*1.0f), (int)(ball.y+bitmapSplash1_1.getHeight()*(castArea+1-((castArea-(ball.y-100))*horizon))/castArea*1.0f));
	    			paint.setAlpha(ball.alpha);
	    			Rect src3 = new Rect(0,0,bitmapSplash1_1.getWidth(),bitmapSplash1_1.getHeight());
	    			// Type 0 splashes use the second splash set and type 1 the first.
	    			if(ball.type == 0){
		    			if(ball.pict == 1){	canvas.drawBitmap(bitmapSplash2_1,src3, dst3, paint);	}else
		    				if(ball.pict == 2){	canvas.drawBitmap(bitmapSplash2_2,src3, dst3, paint);	}else
		    					if(ball.pict == 3){	canvas.drawBitmap(bitmapSplash2_3,src3, dst3, paint);	}else
		    						if(ball.pict == 4){	canvas.drawBitmap(bitmapSplash2_4,src3, dst3, paint);	}
	    			}else if(ball.type == 1){
		    			if(ball.pict == 1){	canvas.drawBitmap(bitmapSplash1_1,src3, dst3, paint);	}else
		    				if(ball.pict == 2){	canvas.drawBitmap(bitmapSplash1_2,src3, dst3, paint);	}else
		    					if(ball.pict == 3){	canvas.drawBitmap(bitmapSplash1_3,src3, dst3, paint);	}else
		    						if(ball.pict == 4){	canvas.drawBitmap(bitmapSplash1_4,src3, dst3, paint);	}
	    			}
	    			if(ball.duration <= 0){
	    				iterator.remove();
	    			}
            	}
        	}
    	}

		/**
		 * riseList の演出を描画し、時間切れのものは取り除く.
		 * 
		 * @param canvas
		 *            キャンバス
		 */
		private void drawRise(Canvas canvas) {

			// 水面用
			int bitmap_h = bitmapRise1_1.getHeight();
			// Every rise is drawn with the size of the first rise image. Rises are counted down
			// every frame, including those skipped below, so off-map ones still expire.
			int bitmap_w = bitmapRise1_1.getWidth();
			Rect bitmaprect = new Rect(0, 0, bitmap_w, bitmap_h);
			Iterator<rise> iterator = riseList.iterator();
			while (iterator.hasNext()) {
				rise rise = iterator.next();
				if (rise.timeLeft()) {
					// A rise's position is in background coordinates. Subtracting offsetX gives
					// screen x, and its size shrinks with depth like the lure's.
					Rect rect = new Rect(
							(int) (rise.left - bitmap_w / 2
									* (castArea + 1 - (castArea - rise.top) * horizon)
									/ castArea * dispSizeH)
									- offsetX,
							(int) (rise.top - bitmap_h
									/ 2
									* (castArea + 1 - (castArea - rise.top) * horizon)
									/ castArea * dispSizeV),
							(int) (rise.left + bitmap_w / 2
									* (castArea + 1 - (castArea - rise.top) * horizon)
									/ castArea * dispSizeH)
									- offsetX,
							(int) (rise.top + bitmap_h / 2
									* (castArea + 1 - (castArea - rise.top) * horizon)
									/ castArea * dispSizeV));
					// 画面外を除く
					if (rect.left + offsetX < 0 || rect.top < 0 || rect.right + offsetX >= bitmapbgw.getWidth()
							|| rect.bottom >= bitmapbgw.getHeight()
							|| rect.right + offsetX < 0 || rect.bottom < 0
							|| rect.left + offsetX >= bitmapbgw.getWidth()
							|| rect.top >= bitmapbgw.getHeight()) {
						continue;
					}
					// bitmapbgw の黒い部分は範囲外とみなす
					if(bitmapbgw.getPixel(rect.left + offsetX, rect.top) == Color.BLACK ||
							bitmapbgw.getPixel(rect.left + offsetX, rect.bottom) == Color.BLACK ||
							bitmapbgw.getPixel(rect.right + offsetX, rect.top) == Color.BLACK ||
							bitmapbgw.getPixel(rect.right + offsetX, rect.bottom) == Color.BLACK) {
						continue;
					}
					// Types 1 to 4 show four frames of 5 steps over their 20-frame life. Type 100
					// shows five frames, mirrored or not. The default shows four frames of 10
					// steps and nothing for the last ten.
					switch (rise.type) {
					case 1:
						if (rise.count > 15) {
							canvas.drawBitmap(bitmapBite5_1, bitmaprect, rect, paint);
						} else if (rise.count > 10) {
							canvas.drawBitmap(bitmapBite5_2, bitmaprect, rect, paint);
						} else if (rise.count > 5) {
							canvas.drawBitmap(bitmapBite5_3, bitmaprect, rect, paint);
						} else if (rise.count > 0) {
							canvas.drawBitmap(bitmapBite5_4, bitmaprect, rect, paint);							
						}
						break;
					case 2:
						if (rise.count > 15) {
							canvas.drawBitmap(bitmapBite6_1, bitmaprect, rect, paint);
						} else if (rise.count > 10) {
							canvas.drawBitmap(bitmapBite6_2, bitmaprect, rect, paint);
						} else if (rise.count > 5) {
							canvas.drawBitmap(bitmapBite6_3, bitmaprect, rect, paint);
						} else if (rise.count > 0) {
							canvas.drawBitmap(bitmapBite6_4, bitmaprect, rect, paint);							
						}
						break;
					case 3:
						if (rise.count > 15) {
							canvas.drawBitmap(bitmapBite2_1, bitmaprect, rect, paint);
						} else if (rise.count > 10) {
							canvas.drawBitmap(bitmapBite2_2, bitmaprect, rect, paint);
						} else if (rise.count > 5) {
							canvas.drawBitmap(bitmapBite2_3, bitmaprect, rect, paint);
						} else if (rise.count > 0) {
							canvas.drawBitmap(bitmapBite2_4, bitmaprect, rect, paint);							
						}
						break;
					case 4:
						if (rise.count > 15) {
							canvas.drawBitmap(bitmapSplash2_1, bitmaprect, rect, paint);
						} else if (rise.count > 10) {
							canvas.drawBitmap(bitmapSplash2_2, bitmaprect, rect, paint);
						} else if (rise.count > 5) {
							canvas.drawBitmap(bitmapSplash2_3, bitmaprect, rect, paint);
						} else if (rise.count > 0) {
							canvas.drawBitmap(bitmapSplash2_4, bitmaprect, rect, paint);							
						}
						break;
					case 100:
						if (rise.count > 20) {
							if(rise.reverse)
								canvas.drawBitmap(bitmapMatsuri2_1, bitmaprect, rect, paint);
							if(!rise.reverse)
								canvas.drawBitmap(bitmapMatsuri1_1, bitmaprect, rect, paint);
						} else if (rise.count > 15) {
							if(rise.reverse)
								canvas.drawBitmap(bitmapMatsuri2_2, bitmaprect, rect, paint);
							if(!rise.reverse)
								canvas.drawBitmap(bitmapMatsuri1_2, bitmaprect, rect, paint);
						} else if (rise.count > 10) {
							if(rise.reverse)
								canvas.drawBitmap(bitmapMatsuri2_3, bitmaprect, rect, paint);
							if(!rise.reverse)
								canvas.drawBitmap(bitmapMatsuri1_3, bitmaprect, rect, paint);
						} else if (rise.count > 5) {
							if(rise.reverse)
								canvas.drawBitmap(bitmapMatsuri2_4, bitmaprect, rect, paint);
							if(!rise.reverse)
								canvas.drawBitmap(bitmapMatsuri1_4, bitmaprect, rect, paint);
						} else if (rise.count > 0) {
							if(rise.reverse)
								canvas.drawBitmap(bitmapMatsuri2_5, bitmaprect, rect, paint);
							if(!rise.reverse)
								canvas.drawBitmap(bitmapMatsuri1_5, bitmaprect, rect, paint);
						}
						break;						
					default:
					if (rise.count > 40) {
						canvas.drawBitmap(bitmapRise1_1, bitmaprect, rect, paint);
					} else if (rise.count > 30) {
						canvas.drawBitmap(bitmapRise1_2, bitmaprect, rect, paint);
					} else if (rise.count > 20) {
						canvas.drawBitmap(bitmapRise1_3, bitmaprect, rect, paint);
					} else if (rise.count > 10) {
						canvas.drawBitmap(bitmapRise1_4, bitmaprect, rect, paint);
					}
				}
				} else {
					// Only an expired rise is removed, through the iterator, which is safe while
					// iterating.
					iterator.remove();
				}
			}
		}

		/**
		 * Shows the help button and four or five lines of guidance for the current state, checked
		 * in this order: casting, lure in hand, lure out, incomplete rig. Each line is drawn black
		 * at x 20 and then white at x 18, giving a shadow. With help text hidden, only the
		 * help-off button is drawn.
		 */
		private void drawHelp(Canvas canvas) {
			if (ini_help == 1 && disp_help == 1) {
				bitmaphelppopup.getWidth();
				bitmaphelppopup.getHeight();
				int pop_top = bitmapWeather.getHeight() * 2;
				canvas.drawBitmap(bitmaphelp, dispw - bitmaphelp.getWidth() * 2,
						bitmaphelp.getHeight() / 2, null);
				paint
						.setARGB(
								255,
								0, 0, 0);
				paint.setAntiAlias(true); // アンチエイリアス
				paintFront
						.setARGB(
								255,
								255, 255, 255);
				paintFront.setAntiAlias(true); // アンチエイリアス
				paintFront.setTextSize(24 * dispSizeV);
				String text1;
				// Line spacing is 30 reference pixels scaled to the screen height.
				int offset = (int) (dispSizeV * 30f);
				if (casting && rig) {
					text1 = getString(R.string.help_UkiScreen_casting1);
					canvas.drawText(text1, 20, pop_top + 40, paint);
					text1 = getString(R.string.help_UkiScreen_casting2);
					canvas.drawText(text1, 20, pop_top + offset * 1 + 40, paint);
					text1 = getString(R.string.help_UkiScreen_casting3);
					canvas.drawText(text1, 20, pop_top + offset * 2 + 40, paint);
					
					text1 = getString(R.string.help_UkiScreen_casting1);
					canvas.drawText(text1, 18, pop_top + 38, paintFront);
					text1 = getString(R.string.help_UkiScreen_casting2);
					canvas.drawText(text1, 18, pop_top + offset * 1 + 40 - 2, paintFront);
					text1 = getString(R.string.help_UkiScreen_casting3);
					canvas.drawText(text1, 18, pop_top + offset * 2 + 40 - 2, paintFront);							
				} else if (pickup && rig) {
					text1 = getString(R.string.help_UkiScreen_putrig1);
					canvas.drawText(text1, 20, pop_top + 40, paint);
					text1 = getString(R.string.help_UkiScreen_putrig2);
					canvas.drawText(text1, 20, pop_top + offset * 1 + 40, paint);
					text1 = getString(R.string.help_UkiScreen_putrig3);
					canvas.drawText(text1, 20, pop_top + offset * 2 + 40, paint);
					text1 = getString(R.string.help_UkiScreen_putrig4);
					canvas.drawText(text1, 20, pop_top + offset * 3 + 40, paint);

					text1 = getString(R.string.help_UkiScreen_putrig1);
					canvas.drawText(text1, 18, pop_top + 38, paintFront);
					text1 = getString(R.string.help_UkiScreen_putrig2);
					canvas.drawText(text1, 18, pop_top + offset * 1 + 40 - 2, paintFront);
					text1 = getString(R.string.help_UkiScreen_putrig3);
					canvas.drawText(text1, 18, pop_top + offset * 2 + 40 - 2, paintFront);
					text1 = getString(R.string.help_UkiScreen_putrig4);
					canvas.drawText(text1, 18, pop_top + offset * 3 + 40 - 2, paintFront);
				} else if (!pickup && rig) {
					text1 = getString(R.string.help_UkiScreen_bite1);
					canvas.drawText(text1, 20, pop_top + 40, paint);
					text1 = getString(R.string.help_UkiScreen_bite2);
					canvas.drawText(text1, 20, pop_top + offset * 1 + 40, paint);
					text1 = getString(R.string.help_UkiScreen_bite3);
					canvas.drawText(text1, 20, pop_top + offset * 2 + 40, paint);
					text1 = getString(R.string.help_UkiScreen_bite4);
					canvas.drawText(text1, 20, pop_top + offset * 3 + 40, paint);
					text1 = getString(R.string.help_UkiScreen_bite5);
					canvas.drawText(text1, 20, pop_top + offset * 4 + 40, paint);
					text1 = getString(R.string.help_UkiScreen_bite1);
					canvas.drawText(text1, 18, pop_top + 38, paintFront);
					text1 = getString(R.string.help_UkiScreen_bite2);
					canvas.drawText(text1, 18, pop_top + offset * 1 + 40 - 2, paintFront);
					text1 = getString(R.string.help_UkiScreen_bite3);
					canvas.drawText(text1, 18, pop_top + offset * 2 + 40 - 2, paintFront);
					text1 = getString(R.string.help_UkiScreen_bite4);
					canvas.drawText(text1, 18, pop_top + offset * 3 + 40 - 2, paintFront);
					text1 = getString(R.string.help_UkiScreen_bite5);
					canvas.drawText(text1, 18, pop_top + offset * 4 + 40 - 2, paintFront);
				} else if (!rig) {
					text1 = getString(R.string.help_UkiScreen_checkrig1);
					canvas.drawText(text1, 20, pop_top + 40, paint);
					text1 = getString(R.string.help_UkiScreen_checkrig2);
					canvas.drawText(text1, 20, pop_top + offset * 1 + 40, paint);
					text1 = getString(R.string.help_UkiScreen_checkrig3);
					canvas.drawText(text1, 20, pop_top + offset * 2 + 40, paint);
					text1 = getString(R.string.help_UkiScreen_checkrig4);
					canvas.drawText(text1, 20, pop_top + offset * 3 + 40, paint);
					text1 = getString(R.string.help_UkiScreen_checkrig5);
					canvas.drawText(text1, 20, pop_top + offset * 4 + 40, paint);
					
					text1 = getString(R.string.help_UkiScreen_checkrig1);
					canvas.drawText(text1, 18, pop_top + 38, paintFront);
					text1 = getString(R.string.help_UkiScreen_checkrig2);
					canvas.drawText(text1, 18, pop_top + offset * 1 + 40 - 2, paintFront);
					text1 = getString(R.string.help_UkiScreen_checkrig3);
					canvas.drawText(text1, 18, pop_top + offset * 2 + 40 - 2, paintFront);
					text1 = getString(R.string.help_UkiScreen_checkrig4);
					canvas.drawText(text1, 18, pop_top + offset * 3 + 40 - 2, paintFront);
					text1 = getString(R.string.help_UkiScreen_checkrig5);
					canvas.drawText(text1, 18, pop_top + offset * 4 + 40 - 2, paintFront);
				}
			} else if (ini_help == 1 && disp_help == 0) {
				canvas.drawBitmap(bitmaphelpoff, dispw - bitmaphelp.getWidth()
						* 2, bitmaphelpoff.getHeight() / 2, null);
			}
		}

		// デバッグ情報の描画
		private void drawDebug(Canvas canvas) {
			//----- debug display bg
			if(debugHide){
				return;
				// デバッグ表示を隠す
			}
		    	
			// Debug text shows only in debuggable builds, with help text hidden, and when no book
			// has set debugHide.
			if (Common.isDebuggable(TsuribaScreen.this.mContext) && disp_help != 1) {
				Rect debug_bg = new Rect(0, 100, 200, 650);
				paint.setColor(Color.BLACK);
				paint.setAlpha(50);
				canvas.drawRect(debug_bg, paint);
				paint.setColor(Color.WHITE);
				paint.setAlpha(255);
				paint.setTextSize(14*dispSizeH);
				if (!deadstock) {
					canvas.drawText("魚喰い："+kui+"(offset:"+Globals.kui_plus+")", 20, 150, paint);
				} else {
					canvas.drawText("魚喰い："+kui+"(offset:"+Globals.kui_plus+") "+" → "+(kui/4f), 20, 150, paint);
				}
				canvas.drawText("魚テンション："+fishTension, 20, 170, paint);
				canvas.drawText("魚影："+fishRate, 20, 190, paint);
				canvas.drawText("slide："+mSlide, 20, 210, paint);
				canvas.drawText("dogwalk："+mDogwalk, 20, 230, paint);
				canvas.drawText("splash："+mSlash, 20, 250, paint);
				canvas.drawText("pera splash："+mSlashPera, 20, 270, paint);
				canvas.drawText("distance："+mCastDistance, 20, 300, paint);
				canvas.drawText("LureBite："+lureBite, 20, 320, paint);
				canvas.drawText("pointStock："+stock+" / "+pointStock, 20, 340, paint);
				canvas.drawText("Reach："+"60 + "+mReach+"( skill offset:"+skillOffsetDistance+")", 20, 360, paint);
				canvas.drawText("mCastCount："+mCastCount, 20, 380, paint);
				canvas.drawText("mLureSpec："+mLureSpec+"("+skillOffsetLureSpec+")", 20, 400, paint);
				canvas.drawText("areaColor："+areaColor, 20, 420, paint);
				canvas.drawText("Hungry："+hungry, 20, 440, paint);
				canvas.drawText("FishName："+fish_name, 20, 460, paint);
				canvas.drawText("field_minsize："+field_minsize, 20, 480, paint);
				canvas.drawText("field_maxsize："+field_maxsize, 20, 500, paint);
				canvas.drawText("FishSize："+fishsize, 20, 520, paint);
				canvas.drawText("FishWeight："+fishweight, 20, 540, paint);
				canvas.drawText("Horizon："+horizon, 20, 560, paint);
				float kui_tmp = kui;
				if (deadstock) {
					kui_tmp /= 4f;
				}
				// Hit estimates the bite value as kui times (tension + spec) / 100, quartered
				// under deadstock. The rate shown is that value over fishRate * 100, cut to five
				// characters.
				int _hit = (int)(kui_tmp * (fishTension + mLureSpec) / 100);
				canvas.drawText("Hit："+_hit, 20, 580, paint);
				int _gyoei = (fishRate) * 100;
				canvas.drawText("Gyoei：0~"+_gyoei, 20, 600, paint);
				DecimalFormat df = new DecimalFormat("###.####%");
				String rate = String.valueOf(((float)_hit / (float)_gyoei) * 100f);
				if (rate.length() > 6) {
					rate = rate.substring(0, 5);
				}
				canvas.drawText("HitRate："+ rate + "%", 20, 620, paint);
				canvas.drawText("Rise："+riseList.size(), 20, 640, paint);
				canvas.drawText("mHook："+mHook, 20, 660, paint);
				// Example: weight 4000 and taste 30 give ceil(2) * ceil(3) + 30/4 = 13, halved to
				// 6, plus 3 = 9. A halved value above 20 is set to 25 before the 3 is added.
				int _newUp = (int)(Math.ceil(fishweight/2000f) * Math.ceil(fishtaste/10f) + (fishtaste / 4));
				_newUp = _newUp / 2;
				if (_newUp > 20) {
					_newUp = 25;
				}
				if (_newUp < 1) {
					_newUp = 1;
				}
				_newUp += 3;
				canvas.drawText("up："+_newUp, 20, 680, paint);
				canvas.drawText("Horizon："+horizon, 20, 700, paint);
				canvas.drawText("Price："+((fishPrice * fishweight) / 100) , 20, 720, paint);
				
				paint.setTextSize(24*dispSizeV);
			}
		}

		/**
		 * Every touch goes to the gesture detector, and finger up also ends arrow scrolling.
		 * Exceptions from the callbacks are swallowed and the event is always consumed.
		 */
		public boolean onTouchEvent(MotionEvent event) {
		 try {
			 gestureDetector.onTouchEvent(event);
			 if (event.getAction() == MotionEvent.ACTION_UP && mScroll) {
				 mScroll = false;
			 }
		 } catch (Exception e) {
		 }

			return true;
		}

		/**
		 * Passes the hooked fish to Battle. It first hides the lure by sinking it 300 frames deep
		 * with bite 128. The Intent carries the tackle, the fish attributes, the sound setting and
		 * the purchase flags from ParentActivity. Only the first call, while fishon is false,
		 * starts Battle and finishes this activity, and fishon then ends the draw loop.
		 */
		public void hookset() {
			Log.d("TsuribaScreen","hookset()");

			my_toast = Toast.makeText(my_context,getString(R.string.toast_UkiScreen_fiiiiiiiiiiiiiiish), Toast.LENGTH_SHORT);
			my_toast.show();
			luresinking = 300;
			lureBite = 128;

			System.gc();
			//--activity name--//    
			ParentActivity.CurrentActivityName="Battle";

			Intent intent = new Intent(TsuribaScreen.this, Battle.class);// 次の画面
			intent.putExtra("BAITNAME",baitname);
			intent.putExtra("LINENAME",linename);
			intent.putExtra("RODNAME",rodname);
			intent.putExtra("RODID", rodid);
			intent.putExtra("LINESPEC", mLineSpec);
			intent.putExtra("RODSPEC", mRodSpec);
			intent.putExtra("FISHKIND", fishkind);
			intent.putExtra("FISHNAME", fish_name);
			intent.putExtra("FISHSIZE", fishsize);
			intent.putExtra("FISHWEIGHT", fishweight);
			intent.putExtra("FISHSKILL", fishSkill);
			intent.putExtra("FISHPOWER", fishpower);
			intent.putExtra("FISHTASTE", fishtaste);
			intent.putExtra("FISHIMAGE", fishimage);
			intent.putExtra("FIRSTFISH", firstfish);
			
			intent.putExtra("INI_SE", ini_se); //サウンド設定
			intent.putExtra("ex_tacklebox01",ParentActivity.ex_tacklebox);
			intent.putExtra("exlivewell01",ParentActivity.ex_livewell);
			intent.putExtra("ex_stomach",ParentActivity.ex_stmach);
			intent.putExtra("remove_ad",ParentActivity.remove_ad);
			intent.putExtra("premium_member",ParentActivity.premium);
			intent.putExtra("platinum_member",ParentActivity.platinum);
			
			Log.i("TsuribaScreen",
					"課金状況 ex_tacklebox:"+ParentActivity.ex_tacklebox
					+" ex_livewell:"+ParentActivity.ex_livewell
					+" ex_stomach:"+ParentActivity.ex_stmach
					+" remove_ad:"+ParentActivity.remove_ad
					+" premium:"+ParentActivity.premium
					+" platinum:"+ParentActivity.platinum);

			Log.d("TsuribaScreen","baitname:"+baitname);
			if (!fishon) {
				startActivity(intent);
				fishmode = 0;
				fishon = true;
				Thread.interrupted();
				TsuribaScreen.this.finish(); 
			}
		}
			

		void myFight() {
		 	return;
		}

		// 魚の動き（波紋・アタリ）の処理
		void fishFight() {
			// Under deadstock the bite rating is quartered and capped at 20. Rises use a second
			// quartering, so kui 80 gives 20 for bites but 5 for rises.
			int _kui = kui;
			if (deadstock) {
				_kui /= 4f;
				if (_kui > 20) {
					_kui = 20;
				}
			}
			switch (fishmode) {
			// FishMode1 通常時
			case 1:
				// A rise is attempted on a frame when a random value from 0 to 40 is below the
				// rating: a rating of 20 gives 50 percent, and 40 or more gives every frame.
				int _rise = deadstock ? (int)(_kui / 4f) : _kui;
				if (Math.random() * 20 * 2 < _rise) {
					// The spot is random within the visible slice, in background coordinates, and
					// is clamped inside the water map because getPixel requires in-range
					// coordinates.
					int pX = (int)(Math.random() * dispw + offsetX);
					int pY = (int)(Math.random() * bitmapbgw.getHeight());
					// getPixel は幅・高さ未満の座標のみ受け付ける
					if (pX >= bitmapbgw.getWidth()) {
						pX = bitmapbgw.getWidth() - 1;
					}
					if (pY >= bitmapbgw.getHeight()) {
						pY = bitmapbgw.getHeight() - 1;
					}
					int pixel = bitmapbgw.getPixel(pX, pY);
					// Festival rises are added until there are rating/100 of them on screen: a
					// rating of 120 allows one. They appear even on black land pixels.
					if (mMatsuri) {
						rise matsuriRise = new rise(pX, pY, 100);
						int count = 0;
						for(rise r : riseList) {
							if (r.type == 100) {
							count++;
							}
						}
						if (count < _kui / 100) {
						riseList.add(matsuriRise);
						}
					}
					// Normal rises appear only on non-black water pixels and while the list holds
					// fewer than rating/40 rises: 80 allows two.
					if (pixel != Color.BLACK) {
					rise r = new rise(pX, pY);
					if (riseList.size() < _kui / 40) {
					riseList.add(r);
					}
					}
				}
						
				// Bite strength is the rating times (tension + lure spec) / 100, quartered again
				// under deadstock.
				int _size = (int)(_kui * (fishTension + mLureSpec) / 100f);
				if (deadstock) {
					_size /= 4f;
				}
				// A bite can start only while the lure rests in water, out of hand and not flying,
				// with no fish on and no bite animation or build-up running.
				if (!pickup && !casting && mCastCount == 0 && areaColor != Color.BLACK && !fishon && mBiteMotion <= 0) {
					// The roll is random 0..100 times (256 - fishRate) against the bite strength.
					// With strength 40 and fishRate 100, the chance is 40/15600, about one frame
					// in 390.
					if ((Math.random() * 100) * (256 - fishRate) < _size && mBiteMotion == 0 && lureBite == 0) {
						//アタリ
						fishmode = 2;
						// 70 percent are strong bites: they start at 10 to 59 and climb to 130 to
						// 199. The rest are weak: they start at 5 to 54, have a maximum of 50 to
						// 59, and are already falling.
						if (Math.random() * 10 >= 3) {
							lureBite = (int)(Math.random()*50) + 10;
							lureBiteMax = (int)(Math.random()*70) + 130;
							lureBiteReachMax = false;
						} else {
							lureBite = (int)(Math.random()*50) + 5;
							lureBiteMax = (int)(Math.random()*10) + 50;
							lureBiteReachMax = true;
						}
						// The lure sinks by the starting bite strength. The height reset makes
						// drawBite measure the sprite again for this bite.
						luresinking = lureBite;
						mLureHeight = 0;
						Log.d("TsuribaScreen", "HIT!!  lureBite:" + lureBite);

						// Chooses whether this bite's sprites are mirrored, with equal chance.
						if (Common.random(2) == 0) {
							bitmapReverse = true;
							Log.d("TsuribaScreen", "bitmapReverse");
						} else {
							bitmapReverse = false;
						}
					}
				}
				break;
							
			// FishMode2 アタリ（アタリが出た後）   
			case 2: 
				// Mode 2 lasts one frame. It anchors the bite at the lure, starts the 40-step
				// animation, picks a type from 0 to 5, and returns to mode 1.
				hitTop = (int)top;
				hitLeft = (int)left;
				mBiteMotion = 40; //足切り用
							
				Random biteRnd = new Random();
				mBiteType = biteRnd.nextInt(6);
							   
				// Stereo pan follows the hit position: a bite a quarter of the way across the
				// screen plays at 0.75 left and 0.25 right, before both are lowered for depth.
				float leftVolume = (float)(dispw-hitLeft) / (float)dispw;
				float rightVolume = (float)hitLeft / (float)dispw;
							   
				Log.d("TsuribaScreen", "bite!! leftVolume:"+leftVolume+ " rightVolume:"+rightVolume);

				// 奥行きに応じて音量を下げる
				leftVolume = leftVolume * ((castArea+1-(castArea-top)*horizon)/castArea);
				rightVolume = rightVolume * ((castArea+1-(castArea-top)*horizon)/castArea);
							  
				// Type 1 uses the fourth sound, 2 the first, 3 the third, and every other type the
				// second.
				if (ini_se == 1) { 
					switch (mBiteType) {
							
					case 1:
						biteSE4.setVolume(leftVolume, rightVolume);
						biteSE4.start();
						break;
					case 2:
						biteSE1.setVolume(leftVolume, rightVolume);
						biteSE1.start();
						break;
					case 3:
						biteSE3.setVolume(leftVolume, rightVolume);
						biteSE3.start();
						break;
									
					default:
						biteSE2.setVolume(leftVolume, rightVolume);
						biteSE2.start();
						break;
					}
				}
							
							
				// For nushi fish only, about one bite in 10000 switches to the special 100-step
				// animation.
				if (biteRnd.nextInt(10000) == 1) {
					if (fishkind == Consts.FISH_NUSHI || fishkind == Consts.FISH_GNUSHI) {
						mBiteType = BITE_TYPE_SHITO;
						mBiteMotion = 100;
					}	
				}

				fishmode = 1;
							
				Log.d("TsuribaScreen", "mBiteType:"+mBiteType + "biteSize:" + mBiteSize);
				break;
							
							
			// FishMode3 積極的アタック
			case 3 :
				// While sunk at least 5 frames, the fish leaves (mode 4) with a chance of 20 minus
				// esapower/10 percent. At a shallower sink it always leaves.
				if (luresinking >= 5) {
					if ((Math.random()*100) >	(80 + (esapower/10))) {
						//寄った魚は戻る
						fishmode = 4;
					}
				} else {
					//離れる
					fishmode = 4;
				}
							
				break;
							
							
			// FishMode4 Tail Shake!!　帰る
			case 4 :
				// Mode 4 raises the lure one pixel per frame while it is out. Once top is at or
				// above ukipos + 50, normal mode resumes and the sink is cleared.
				if(!pickup){
					top--;
					luresinking--;
				}
				if (top <= ukipos+50) {
					fishmode = 1;
					luresinking = 0;
								//最初からやり直し
				}
				break;
							
			default:
				break;

			}
		}
			
	 @Override
		public void run() {
			fpsManager = new FPSManager();
			// Runs until a fish is on or the surface is destroyed. Each pass either runs the
			// reel-in animation or a normal frame of fish logic, lure movement and drawing. Any
			// exception in a frame ends the loop.
			while (fishon == false && mainLoop != null) {
				
				fpsManager.startFrame(System.currentTimeMillis());
				Long start = new Date().getTime();
				
				// Reel-in pulls the lure toward the player by 30 times the depth factor each
				// frame, without horizon weighting. Once it reaches the resting line, the lure is
				// reset to in-hand state, drawn once more, and the flag is cleared.
				if (pickuping) {//ダブルタップでルアー上げイベントを発行し、アニメで回収する
					if (top >= castArea) {
						pickup = true;
						luresinking = 0;
						lureBite = 0;
						lureDegree = 0;
						Log.d("TsuribaScreen", "ピックアップ");
						top = castArea;
						top -= 30;
						left = dispw / 2;
						lureDirection = 0;
						lureWobbling = 0;
						try {
						doDraw();
						} catch (Exception e) {
							e.printStackTrace();
							return;
						}
						pickuping = false;
						continue;
					}
					top += (((30 * (castArea + 1 - (castArea - top)))) / castArea) * dispSizeV;
					doDraw();
					continue;
				}
				try {
					fishFight();//一般魚ルーチン
					myFight();	 //主人公操作
					if (!fishon) {
						moveLure();
					}
					doDraw();
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}

				if (line >= 100) {
					finish();
					System.exit(-1);
					break;
				}
				
				Long end = new Date().getTime();
				// Sleeps out the rest of a 16 ms frame, then waits in 1 ms steps until FPSManager
				// allows the next frame.
				if (end - start < 16) {       
					try {
						Thread.sleep(16 - (end - start));
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
				}
						
				while (fpsManager.checkArrival(System.currentTimeMillis()) == false) {
					try {
						Thread.sleep(1);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					   
				}  

				frame++;
			}   

		}
	}

}//End public class TsuribaScreen extends Activity
