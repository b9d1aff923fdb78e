package com.cybenex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Toast;
import com.google.android.gms.analytics.Tracker;
import java.util.ArrayList;
import java.util.HashMap;

public class TsuribaScreen extends Activity implements Runnable {

	private static int stock; //魚在庫
	private static int pointStock; //ポイント在庫

	private static DBHelper_fish dbhelper = null;
	private static DBHelper_GameData dbhelperGD = null;
	private static Matrix biteMat;
	private static int hungry;
	private static int iniOffsetX;
	private static String[] matsuri_data;
	private static int[] status;
	private static ProgressDialog waitDialog;
	/**
	 * A fish-shadow marker on the water at a fixed position, with a frame countdown and a random
	 * facing.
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
			// With the random type, types 1 to 4 last 20 frames and all others 50; the constructor
			// that takes a type always uses 25.
			type=Common.random(15);
			if(type==1||type==2||type==3||type==4)
				count=20;
			else
				count=50;
			// Coin flip for whether the shadow is drawn mirrored.
			if(Common.random(2)==1)
				reverse=true;
			else
				reverse=false;
		}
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
		 * Counts one frame down and returns false once it reaches 0 or below, so a caller can drop
		 * the entry then.
		 */
		boolean timeLeft(){
			count--;
			if(count<=0)
				return false;
			else
				return true;
		}
	}
	ArrayList<rise> riseList; //魚影リスト
	private static Dialog dialog1 = null;
	private static Dialog dialog2 = null;
	private static Dialog dialog3 = null;

	private boolean mLoading = false;
	private boolean mMatsuri = false;
	private boolean TapjoyIsAvailable = false;
	public boolean isTapjoyIsAvailable() {
		return TapjoyIsAvailable;
	}
	public void setTapjoyIsAvailable(boolean tapjoyIsAvailable) {
		TapjoyIsAvailable = tapjoyIsAvailable;
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		ex_energy_saving = this.getIntent().getBooleanExtra("energy_saving", false);
		mContext = this.getApplicationContext();
		super.onCreate(savedInstanceState);
	    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

	/**
	 * Re-runs on every return to the screen: shows a loading layout and a non-cancelable spinner,
	 * then hands setup to a background thread started on this object, whose run() posts to handler
	 * to swap in the surface view.
	 */
	@Override
	public void onResume() {
		Log.d(TAG, "onResume()");

		//一旦初期化
		mLoading = false;

		super.onResume();

		mContext = this.getApplicationContext();

		final SharedPreferences pref = getSharedPreferences("pref", MODE_PRIVATE);
		ini_help = pref.getInt("help", 1);
		ini_vib = pref.getInt("vib", 1);
		disp_help = pref.getInt("disp_help", 1);
		ini_clock = pref.getInt("clock", 0);
		ini_hd = pref.getInt("hd", 1);
		ini_se = pref.getInt("se", 1);

		Log.d(TAG, "onResume()");

		//ローディング準備
		setContentView(R.layout.loading);
    	progressDialog = new ProgressDialog(this);
        String tips = Common.getTips(mContext);
		progressDialog.setMessage("Tips : \n" + tips);
    	progressDialog.setIndeterminate(false);
    	progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    	progressDialog.setCancelable(false);
    	progressDialog.show();

		// Mirror matrix: preScale(-1, 1) flips drawings horizontally, so one bitmap can face
		// either way.
		biteMat = new Matrix();
		biteMat.preScale(-1f,1f);
		// Outside debuggable builds the screen only opens when the device's automatic time setting
		// is on; otherwise a toast is shown and the activity finishes before the loading thread
		// starts, leaving the spinner as the last thing shown.
		if(!Common.isDebugAble(mContext)){
			boolean isAutoState;
			// API 17 moved the automatic time setting, so the check is chosen by SDK level.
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
		try{
			initActivity();
		}catch(final Exception e){
			e.printStackTrace();
		}
		//ローディングを終わる
		handler.sendEmptyMessage(0);
	}

	/**
	 * Stops sound, drops dialogs, releases every MediaPlayer, saves state and resets the cast
	 * state, so the next onResume starts from a clean cast.
	 */
	@Override
	public void onPause() {
		super.onPause();

		//音止める
		if(ini_se == 1){
			if(bgm != null) bgm.stop();
			// The night track is only stopped here when the night alpha is above 200; both players
			// are released just below either way.
			if(getNightAlpha() > 200){
				if(bgm_night != null) bgm_night.stop();
			}
		}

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

		// Each player is released and then nulled so a second pause, or a later null check, does
		// not touch a released player.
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
	  	try {
	  		// Slot 13 of status holds the hunger level; it is written back before the whole array
	  		// is stored. Any failure while saving is swallowed so the pause always finishes.
	  		status[13] = hungry;//腹の減り具合を保存
	  		dbhelper.set_status_direct(status);
	  		if(skill != null) dbhelper.update_skill(skill);
	  	}catch(Exception e) {
	  		
	  	}
		kui = 0;
		esapower = 0;
		casting = false;
		pickup = true;
		mCastCount = 0;
		// Puts the lure back at the cast area's vertical position.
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

    /**
     * Back and Menu both end fishing and go to the world map. Back also passes the event on to the
     * default handling; Menu returns true so the event stops here.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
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
	 * Builds the bite factor kui for the current point: pointData[6] as the base, plus bait power
	 * (status[7]), plus the point's offset, then the weather. Rain adds a flat 30; clouds scale by
	 * 1.07 and truncate, so 100 becomes 107 and 50 becomes 53.
	 */
	public void set_data(){
		id = dbhelperGD.get_where_point(status);
		interval = dbhelperGD.get_point_interval(id);
		// Both totals are reset before adding so that calling again does not stack onto the
		// earlier values.
		esapower = 0;
		esapower += status[7];
		int[] pointData = dbhelperGD.set_kui(status);
		kui = 0;
		kui += pointData[6];
		Log.d(TAG, "kui:" + kui);
		point_pict = pointData[12];
		point_pict_w = pointData[14];
		point_pict_b = pointData[13];
		//水平線の位置(0は既定値)
		if(pointData[18] == 0)
			horizon = 1f;
		else
			horizon = pointData[18] / 100f;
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
	private int areaColor;
	private float density;
	private float dispSizeV = 1,dispSizeH = 1;
	private Bitmap bitmapbg;
	private Bitmap bitmapbg2;
	private Bitmap bitmapbgw;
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
	private int hitLeft;
	private int hitTop;
	private float left;
	private float top;
	private String rodname;
	private String reelname;
	private String linename;
	private int mBiteSize;
	private int mDogwalk;
	private Handler mHandler;
	private int mHook;
	private int mLineSpec;
	private int mLureColorBLUE;
	private int mLureColorGREEN;
	private int mLureColorRED;
	private int mLureDistance;
	private int mLureDurability;
	private boolean mLureGlow;
	private int mLureHeight;
	private int mLureHook;
	private int mLureInventoryID;
	private int mLureSize;
	private int mLureSpec;
	private int mReach;
	private int mRodSpec;
	private Runnable mRunnable;
	private boolean mScroll;
	private int mSlash;
	private int mSlashPera;
	private int mSlide;
	private Vibrator mVib;
	private PowerManager.WakeLock mWakeLock;
	private Thread mainLoop;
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
	private float horizon = 1f;
	private boolean pickup = true;
	private boolean fishon = false;
	private boolean casting = false;
	private boolean debugHide = false;
	private boolean mCllnBreak = false;
	private boolean pickuping = false;
	private final int LURE_DIRECTION_CENTER = 0;
	private final int LURE_DIRECTION_LEFT = 1;
	private final int LURE_DIRECTION_RIGHT = 2;
	private int lureDirection = 0;
	private int lureWobbling = 0;
	private int lureDegree = 0;
	private int mLureKind = 0;
	private boolean rig = true;
	private String rigmsg = "";
	private int kui = 0;
	private int kui_base = 0;
	private int esapower = 0;
	private Context my_context = null;
	private Toast my_toast = null;
	private int quantity = 0;
	public int luresinking = 0;
	public int lureBite = 0;
	public int lureBiteMax = 0;
	public boolean lureBiteReachMax = false;
	private ArrayList<Splash> splash = new ArrayList<>();
	private ArrayList<SplashRear> splashrear = new ArrayList<>();
	private Boolean mSplashAdd = false;
	private Boolean mSplashPeraAdd = false;
	private int fishTension = 0;
	private int fishTensionDuration = 0;
	private long fishTensionDate = 0L;
	private int fishRate = 0;
	private int mBiteMotion = 0;
	private int mBiteType = 0;
	/**
	 * Bite type values at or above this are handled apart from the plain size classes below.
	 */
	private final int BITE_TYPE_SHITO = 1000;
	private int mSplashMotion = 0;
	private int esaid = 0;
	private int id = 0;
	private int interval = 0;
	private boolean deadstock = false;
	private boolean clln = false;
	private float hungryBoost = 1f;
	private int skillOffsetDistance = 0;
	private int skillOffsetHook = 0;
	private int skillOffsetLureSpec = 0;
	private int mCastCount = 0;
	private int mCastCountMem = 0;
	private int mCastFallCount = 0;
	private int mCasDispCount = 0;
	private int mCastDirection = 0;
	private int mCastDistance = 0;
	private int mScrollCount = 0;
	private int mScrollAmount = 0;
	/**
	 * Frame count for how long the cast distance stays on screen.
	 */
	private final int DISP_DISTANCE_TIME = 254;
	private final int BITE_SIZE_EX_BIG = 100;
	private final int BITE_SIZE_BIG = 60;
	private final int BITE_SIZE_MID = 30;
	private final int BITE_SIZE_SMALL = 10;
	private final int BITE_SPLASH_EX_BIG = 4;
	private final int BITE_SPLASH_BIG = 3;
	private final int BITE_SPLASH_MID = 2;
	private final int BITE_SPLASH_SMALL = 1;
	private final int BASE_DISTANCE = 60;
	private final int MAX_DISTANCE = 60;
	private final int MIN_DISTANCE = 10;
	private float jarkCount = 0f;
	private Boolean bitmapReverse = false;
	private int offsetX = 0;
	private int offsetY = 0;
	private int beforeScroolX = 0;
	private int beforeScroolY = 0;
	private boolean ex_energy_saving = false;
	private float hungry_boost = 1f;
	private boolean mTimeup = false;
	private int castArea = 0;
	/**
	 * Color values read from the field mask: opaque black is land and opaque white is water.
	 */
	private final int FIELD_COLOR_LAND = 0xFF000000;
	private final int FIELD_COLOR_WATER = 0xFFFFFFFF;
	private final int WEATHER_RAINY = 1;
	private final int WEATHER_CLOUDY = 2;
	private final int WEATHER_SUNNY = 3;
	private int mWeather = 3;
	private String mWeatherString = "";
	Handler mLureBreakHandler = new Handler();
	Handler mAutoHookingHandler = new Handler();
	private int field_maxsize = 0;
	private int field_minsize = 0;
	MediaPlayer bgm = null;
	MediaPlayer bgm_night = null;
	private boolean firstfish = false;

	/**
	 * Runs on the main thread once loading ends: closes the spinner, installs the surface view,
	 * then shows the toasts for deadstock and a broken line.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			if(progressDialog != null) progressDialog.dismiss();

			view = new MySurfaceView(getApplicationContext());
			setContentView(view);
			view.setVisibility(View.VISIBLE);

			Common.getHeapSize();//heap取得

			if(deadstock == true) {
				my_toast = Toast.makeText(my_context, getString(R.string.toast_UkiScreen_feelnobite1), Toast.LENGTH_SHORT);
				my_toast.show();
				my_toast = Toast.makeText(my_context, getString(R.string.toast_UkiScreen_feelnobite2), Toast.LENGTH_SHORT);
				my_toast.show();
			}
			if(mCllnBreak == true){
				my_toast = Toast.makeText(my_context, getString(R.string.toast_UkiScreen_kurilinbroken), Toast.LENGTH_SHORT);
				my_toast.show();
				// Cleared once shown so the broken-line toast appears only once.
				mCllnBreak = false;
			}

			if(firstfish) tutorialDialog1();

		}//handleMessage
	};
	HashMap<CatchFish.TrackerName, Tracker> mTrackers = new HashMap<>();
	private Context mContext;

}//End public class TsuribaScreen extends Activity
