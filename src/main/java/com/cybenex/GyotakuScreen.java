/*
 * Shows one recorded fish, picked by the "zukan" id in the "pref" preferences, as an image scaled
 * to its size, with a toast that ranks that size, and then lets the player eat it or pass. Each
 * onResume runs showFish, which reads the record through DBHelper_fish, resolves names through
 * DBHelper_GameData, rebuilds the content view and hides every button. The eat handler updates
 * stored hunger and may raise max power. Eating and passing both reveal two navigation buttons,
 * which open another screen through ParentActivity and finish this one. Sizing the layout needs a
 * hosting parent activity.
 */
package com.cybenex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class GyotakuScreen extends Activity {

	private Handler mHandler = new Handler();

	protected DBHelper_fish dbhelper;
	private DBHelper_GameData dbhelperGD;
	private Context mContext;
	private ImageSwitcher mSwitcher;
	private View v;
	/**
	 * Status row from get_status_int, indexed by the Consts.TABLE_STATUS_* constants; the eat
	 * handler reloads it before every change.
	 */
	private int[] status;
	protected String fishkind;
	private int fishid;
	protected int fishsize;
	protected int fishweight;
	private String fishfield;
	private String fishpoint;
	private String fishbait;
	private String fishdate;
	/**
	 * Assigned only from the FISHTASTE extra in onNewIntent; showFish does not load it, so it
	 * stays 0 until such an intent arrives.
	 */
	protected int fishtaste;
	private int fishimage;
	private int listPos;
	private int listTopPosY;
	int dispw;
	int disph;
	private boolean update_display_ad = false;
	/**
	 * Set to 1 once the player has eaten or passed.
	 */
	private int phase = 0;
	private final String TAG = "GyotakuScreen";

	/**
	 * Hides the two navigation buttons and the three action buttons alike; showFish calls it so
	 * the screen opens with every button hidden.
	 */
	private void show_button1() {
		Button buttonA = (Button) findViewById(R.id.button4);
		Button buttonB = (Button) findViewById(R.id.button5);
		buttonA.setVisibility(View.GONE);
		buttonB.setVisibility(View.GONE);

		Button button1 = (Button) findViewById(R.id.buttonEarnLP);
		Button button2 = (Button) findViewById(R.id.button2);
		Button button3 = (Button) findViewById(R.id.button3);
		button1.setVisibility(View.GONE);
		button2.setVisibility(View.GONE);
		button3.setVisibility(View.GONE);

	}

	/**
	 * Reveals button4 and button5, whose handlers leave this screen.
	 */
	private void show_button2() {

		Button button4 = (Button) findViewById(R.id.button4);
		Button button5 = (Button) findViewById(R.id.button5);
		button4.setVisibility(View.VISIBLE);
		button5.setVisibility(View.VISIBLE);

	}

	/**
	 * Hides only the three action buttons and leaves button4 and button5 as they are, so
	 * show_button2 can follow it.
	 */
	private void hide_button1() {

		Button button1 = (Button) findViewById(R.id.buttonEarnLP);
		Button button2 = (Button) findViewById(R.id.button2);
		Button button3 = (Button) findViewById(R.id.button3);

		button1.setVisibility(View.GONE);
		button2.setVisibility(View.GONE);
		button3.setVisibility(View.GONE);
	}

	/**
	 * Hides all five buttons; the navigation handlers call it just before finishing.
	 */
	protected void hide_button2() {

		Button button1 = (Button) findViewById(R.id.buttonEarnLP);
		Button button2 = (Button) findViewById(R.id.button2);
		Button button3 = (Button) findViewById(R.id.button3);
		Button button4 = (Button) findViewById(R.id.button4);
		Button button5 = (Button) findViewById(R.id.button5);

		button1.setVisibility(View.GONE);
		button2.setVisibility(View.GONE);
		button3.setVisibility(View.GONE);
		button4.setVisibility(View.GONE);
		button5.setVisibility(View.GONE);
	}

	private void button1_OnClick() {

	}

	/**
	 * Eats the fish: reloads status, adds a weight-based gain plus a random bonus to hunger, may
	 * grant extra max power, caps hunger at 100 and saves it. Example: weight 500 with stored
	 * hunger 80 gives 80 + 30 + 0..19, which is 110 to 129.
	 */
	protected void button2_OnClick() {

		Toast.makeText(this, fishkind + "を食べた", Toast.LENGTH_SHORT).show();
		status = dbhelper.get_status_int();
		int hungry = status[Consts.TABLE_STATUS_HUNGRY];
		double mult;
		double m_max;
		double m_min;
		int diff;
		// The four weight bands cover every int, so exactly one branch runs; weights below 100,
		// negative ones included, take the smallest gain.
		if (fishweight < 100) {
			hungry = hungry + 10;

			m_max = 10;
			m_min = 0;
			diff = (int) (m_max - m_min);
			// diff * Math.random() lies in [0, diff) and the int cast truncates, so the bonus is 0
			// to 9 here and 0 to 19 in the heavier bands.
			mult = diff * Math.random();
			hungry = (int) (hungry + mult);

			Toast.makeText(this, "お腹が少し満たされた", Toast.LENGTH_SHORT).show();
		} else if (fishweight >= 100 && fishweight < 1000) {
			hungry = hungry + 30;

			m_max = 20;
			m_min = 0;
			diff = (int) (m_max - m_min);
			mult = diff * Math.random();
			hungry = (int) (hungry + mult);
			Toast.makeText(this, "お腹がまあまあ満たされた", Toast.LENGTH_SHORT).show();
		} else if (fishweight >= 1000 && fishweight < 3000) {
			hungry = hungry + 50;

			m_max = 20;
			m_min = 0;
			diff = (int) (m_max - m_min);
			mult = diff * Math.random();
			hungry = (int) (hungry + mult);
			Toast.makeText(this, "お腹がかなり満たされた", Toast.LENGTH_SHORT).show();
		} else if (fishweight >= 3000) {
			hungry = hungry + 80;

			m_max = 20;
			m_min = 0;
			diff = (int) (m_max - m_min);
			mult = diff * Math.random();
			hungry = (int) (hungry + mult);
			Toast.makeText(this, "お腹がすごく満たされた", Toast.LENGTH_SHORT).show();
		}

		// Upper bound for the taste roll: a higher max power gives a larger bound, so the bonus
		// gets rarer. Example: POWER_MAX 800 sets 50, and a taste of 25 passes about half the
		// time. Values outside the listed bands keep 20000.
		int maximum = 20000;
		if (status[Consts.TABLE_STATUS_POWER_MAX] < 750) {
			maximum = 10;
		} else if (status[Consts.TABLE_STATUS_POWER_MAX] >= 750 && status[Consts.TABLE_STATUS_POWER_MAX] < 1000) {
			maximum = 50;
		} else if (status[Consts.TABLE_STATUS_POWER_MAX] >= 1000 && status[Consts.TABLE_STATUS_POWER_MAX] < 1500) {
			maximum = 80;
		} else if (status[Consts.TABLE_STATUS_POWER_MAX] >= 1500 && status[Consts.TABLE_STATUS_POWER_MAX] < 2000) {
			maximum = 250;
		} else if (status[Consts.TABLE_STATUS_POWER_MAX] >= 2500 && status[Consts.TABLE_STATUS_POWER_MAX] < 3000) {
			maximum = 1000;
		}

		// The bonus needs hunger of at least 100 after eating and a taste no smaller than a random
		// share of maximum; eat_fish returns the gain that the toast shows.
		if (hungry >= 100 && fishtaste >= Math.random() * maximum) {
			Toast.makeText(this, "MaxPowerが" + dbhelper.eat_fish(fishtaste, fishsize, fishweight) + "ふえた",
					Toast.LENGTH_SHORT).show();
			hungry = 100;
		}
		if (hungry < 100) {
			hungry = hungry;
		} else {
			hungry = 100;
		}

		// Row 1 of the status table receives the capped hunger as a string.
		dbhelper.set_mystatus2(1, "hungry", String.valueOf(hungry));

		// Swaps the action buttons for the navigation buttons; pass does the same without touching
		// status.
		hide_button1();
		show_button2();
		phase = 1;
	}

	protected void button3_OnClick() {
		hide_button1();
		show_button2();
		phase = 1;
	}

	/**
	 * Opens ParentActivity with activityName TsuribaScreen, then finishes so back navigation skips
	 * this screen.
	 */
	protected void button4_OnClick() {
		startActivity(new Intent(GyotakuScreen.this, ParentActivity.class).putExtra("activityName", "TsuribaScreen"));
		hide_button2();
		finish();
	}

	protected void button5_OnClick() {
		startActivity(new Intent(GyotakuScreen.this, ParentActivity.class).putExtra("activityName", "FishStore"));
		hide_button2();
		finish();
	}

	/**
	 * Sets the initial layout, which showFish replaces with a freshly inflated copy on every
	 * resume. When ParentActivity.remove_ad is set, the ad frame collapses to zero height.
	 */
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.catchfish);

		if (ParentActivity.remove_ad == true) {
			FrameLayout fl_submenu = (FrameLayout) findViewById(R.id.ad_catchfish);
			fl_submenu.getLayoutParams().height = 0;
			fl_submenu.setVisibility(View.GONE);
		}
	}

	/**
	 * Rebuilds the whole screen whenever the activity returns to the front, so changes made
	 * elsewhere are shown.
	 */
	public void onResume() {
		super.onResume();
		showFish();
	}

	// CatchFish shows its catch instead.
	protected void showFish() {
		// Loads the record for the stored zukan id (default 1) and copies id, kind, max size, max
		// weight, field, point and bait into fields before building the image and texts.
		mContext = getApplicationContext();

		// 前画面で指定したデータ
		int tmp_zukanid = getSharedPreferences("pref", MODE_PRIVATE).getInt("zukan", 1);

		int[] preData = DBHelper_fish.getInstance(mContext, Common.getAccountName(mContext)).get_zukan_data(
				tmp_zukanid);
		fishid = preData[Consts.TABLE_ZUKAN_FISHID];
		fishkind = DBHelper_GameData.getFishName(mContext, preData[Consts.TABLE_ZUKAN_FISHKIND]);
		fishsize = preData[Consts.TABLE_ZUKAN_MAXSIZE];
		fishweight = preData[Consts.TABLE_ZUKAN_MAXWEIGHT];
		fishfield = DBHelper_GameData.getFieldName(mContext, preData[Consts.TABLE_ZUKAN_FIELD]);
		fishpoint = DBHelper_GameData.getPointName(mContext, preData[Consts.TABLE_ZUKAN_POINT]);
		// A failing bait-name lookup leaves fishbait empty instead of aborting the screen.
		try {
			fishbait = DBHelper_GameData.getItemName(mContext, preData[Consts.TABLE_ZUKAN_BAIT]);
		} catch (Exception e) {
			fishbait = "";
			e.printStackTrace();
		}

		// 魚画像セット
		int[][] fishData = DBHelper_GameData.setFishData();
		// Linear search for this fish id's image resource; with no match, fishimage keeps its
		// previous value.
		for (int j = 0; j < fishData.length; j++) {
			if (fishData[j][Consts.TABLE_FISH_ID] == fishid) {
				fishimage = fishData[j][Consts.TABLE_FISH_IMAGE];
				break;
			}
		}

		Log.v("fishimage", "++" + fishimage + "++");

		BitmapFactory.Options options = new BitmapFactory.Options();
		// Lets the decoded pixels be purged under memory pressure on platforms that honour this
		// deprecated flag.
		options.inPurgeable = true;
		Bitmap original_bitmap = BitmapFactory.decodeResource(getResources(), fishimage, options);

		Display disp = getWindowManager().getDefaultDisplay();
		disph = disp.getHeight();
		dispw = disp.getWidth();
		// Ratio of the display width to a 480-pixel reference width.
		float deviceScale = dispw / (float) 480;// 480は基準となる画面サイズ

		int fishBmpW = original_bitmap.getWidth();
		int fishBmpH = original_bitmap.getHeight();

		// The bitmap dimension cancels out, so both scales equal fishsize / 30 * deviceScale. A 60
		// cm fish on a 720-pixel-wide display gives 2 * 1.5 = 3, drawn at three times its resource
		// size.
		float fishScaleW = ((float) fishsize / 30f * (float) fishBmpW / (float) fishBmpW) * deviceScale;
		float fishScaleH = ((float) fishsize / 30f * (float) fishBmpH / (float) fishBmpH) * deviceScale;

		DBHelper_fish fishHelper = DBHelper_fish.getInstance(mContext, Common.getAccountName(mContext));
		dbhelperGD = DBHelper_GameData.getInstance(getApplicationContext());

		// 最小〜最大サイズの中での位置 (0〜1)
		float msize = ((float) fishsize - dbhelperGD.get_fish_min_size(fishid))
				/ ((float) dbhelperGD.get_fish_max_size(fishid) - dbhelperGD.get_fish_min_size(fishid));
		// msize is the fish's place between the species' minimum and maximum sizes: min 20, max 60
		// and size 50 give 0.75, which selects the fourth message. Values above 1, and NaN, match
		// no band and leave the toast empty.
		String print = "";
		if (msize == 1) {
			print = getString(R.string.gyotaku_size1_1) + fishkind
					+ getString(R.string.gyotaku_size1_2);
		} else if (msize < 1 && msize >= 0.9) {
			print = getString(R.string.gyotaku_size2_1) + fishkind
					+ getString(R.string.gyotaku_size2_2);
		} else if (msize < 0.9 && msize >= 0.8) {
			print = getString(R.string.gyotaku_size3_1) + fishkind
					+ getString(R.string.gyotaku_size3_2);
		} else if (msize < 0.8 && msize >= 0.7) {
			print = getString(R.string.gyotaku_size4_1) + fishkind
					+ getString(R.string.gyotaku_size4_2);
		} else if (msize < 0.7 && msize >= 0.6) {
			print = getString(R.string.gyotaku_size5_1) + fishkind
					+ getString(R.string.gyotaku_size5_2);
		} else if (msize < 0.6 && msize >= 0.5) {
			print = getString(R.string.gyotaku_size6_1) + fishkind
					+ getString(R.string.gyotaku_size6_2);
		} else if (msize < 0.5 && msize >= 0.3) {
			print = getString(R.string.gyotaku_size7_1) + fishkind
					+ getString(R.string.gyotaku_size7_2);
		} else if (msize < 0.3) {
			print = getString(R.string.gyotaku_size8_1) + fishkind
					+ getString(R.string.gyotaku_size8_2);
		}

		Toast.makeText(getApplicationContext(), print, Toast.LENGTH_SHORT).show();

		Matrix matrix = new Matrix();
		matrix.postScale(fishScaleW, fishScaleH);

		// Applies the matrix to the whole source rectangle; filtering smooths the enlarged image.
		Bitmap bm_scale = Bitmap.createBitmap(original_bitmap, 0, 0, fishBmpW, fishBmpH, matrix, true);

		BitmapDrawable bd_bg = new BitmapDrawable(bm_scale);

		// バックグランド設定
		LayoutInflater inflater = getLayoutInflater();
		// A new view is inflated and set as the content, so each later findViewById in this method
		// searches this copy.
		v = inflater.inflate(R.layout.catchfish, null);
		ImageView ivLoadingBg = (ImageView) v.findViewById(R.id.imageViewLoadingBg);
		ivLoadingBg.setImageDrawable(bd_bg);
		setContentView(v);

		// Re-reads the record by fish id. The title begins with the raw bait number, followed by
		// the name, size, weight and the resolved field, point and bait names. parseInt throws if
		// these strings are not numeric.
		String[] setfishData = fishHelper.get_zukan(fishid);
		String field = DBHelper_GameData.getFieldName(mContext, Integer.parseInt(setfishData[Consts.TABLE_ZUKAN_FIELD]));
		String point = DBHelper_GameData.getPointName(mContext, Integer.parseInt(setfishData[Consts.TABLE_ZUKAN_POINT]));
		String item = DBHelper_GameData.getItemName(mContext, Integer.parseInt(setfishData[Consts.TABLE_ZUKAN_BAIT]));

		this.setTitle(setfishData[Consts.TABLE_ZUKAN_BAIT] + " " + fishkind + ":" + fishsize + "cm " + fishweight + "g "
				+ field + " " + point + " " + item);

		TextView ageAndWeightTextView = (TextView) findViewById(R.id.textView2);
		ageAndWeightTextView.setText(fishkind + ":" + fishsize + "cm " + fishweight + "g");

		TextView textView2 = (TextView) findViewById(R.id.sign_in_status);
		textView2.setText(field + " " + point + "\n\n" + fishbait);

		show_button1();

		int h = disp.getHeight();
		int w = disp.getWidth();

		FrameLayout fl_ad = (FrameLayout) findViewById(R.id.ad_catchfish);
		// The screen's own ad frame is always hidden. The fish area instead takes the display
		// height minus the parent's top ad frame, so getParent() must return the hosting activity.
		fl_ad.setVisibility(View.GONE);

		FrameLayout fl = (FrameLayout) getParent().findViewById(R.id.ad_parent_top);
		int admob_size = fl.getLayoutParams().height;

		FrameLayout fl_widget = (FrameLayout) findViewById(R.id.catcFishArea);
		fl_widget.getLayoutParams().height = h - admob_size;
		fl_widget.getLayoutParams().width = w;
	}

	/**
	 * Stores the extras of a re-delivered intent. The onResume that follows runs showFish, which
	 * overwrites most fish fields from the database, while taste, date and list positions keep
	 * these values.
	 */
	public void onNewIntent(Intent intent) {
		setIntent(intent);

		fishid = intent.getIntExtra("FISHID", 0);
		fishkind = intent.getStringExtra("FISHKIND");
		fishsize = intent.getIntExtra("FISHSIZE", 0);
		fishweight = intent.getIntExtra("FISHWEIGHT", 0);
		fishfield = intent.getStringExtra("FISHFIELD");
		fishpoint = intent.getStringExtra("FISHPOINT");
		fishbait = intent.getStringExtra("FISHNBAIT");
		fishdate = intent.getStringExtra("FISHDATE");
		listPos = intent.getIntExtra("LISTPOS", 0);
		listTopPosY = intent.getIntExtra("LISTTOPPOSY", 0);
		fishtaste = intent.getIntExtra("FISHTASTE", 0);
		fishimage = intent.getIntExtra("FISHIMAGE", 0);

		Log.d(TAG, "onNewIntent() fishkind:" + fishkind);

	}

	protected void onPause() {
		super.onPause();
	}

	protected void onDestroy() {
		super.onDestroy();

	}

	/**
	 * Back and menu key-downs both open ParentActivity's menu screen and are consumed; all other
	 * events go to the default dispatch.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				ParentActivity.showMenuScreen();
				return true;
			case KeyEvent.KEYCODE_MENU:
				ParentActivity.showMenuScreen();
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Surface callback that registers itself on the given SurfaceView's holder and paints the
	 * surface black once it exists; the other callbacks and run only log.
	 */
	public class OverlayCanvas implements SurfaceHolder.Callback, Runnable {
		private final static String LOG = "MainSurfaceView";
		private SurfaceHolder holder;

		public OverlayCanvas(Context context, SurfaceView sv) {
			holder = sv.getHolder();
			holder.addCallback(this);
		}

		public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			Log.d(LOG, "surfaceChanged");
		}

		public void surfaceCreated(SurfaceHolder holder) {
			Log.d(LOG, "surfaceCreated");
			// lockCanvas must be paired with unlockCanvasAndPost; surfaceCreated is the first
			// point at which the surface can be drawn.
			Canvas canvas = holder.lockCanvas();
			canvas.drawColor(Color.BLACK);
			holder.unlockCanvasAndPost(canvas);
		}

		public void surfaceDestroyed(SurfaceHolder holder) {
			Log.d(LOG, "surfaceDestroyed");
		}

		public void run() {
			Log.d(LOG, "run");
		}
	}

}
