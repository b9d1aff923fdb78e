package com.cybenex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.GestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import java.util.HashMap;

public class TsuribaScreen extends Activity implements Runnable {
	private int kui;
	private int id;
	private static boolean tutorial;
	/**
	 * The dialogs are static, so they are shared by every instance of this screen. The showing
	 * checks therefore also see dialogs opened by an earlier instance.
	 */
	private static Dialog dialog1;
	private static Dialog dialog2;
	private static Dialog dialog3;
	private static DBHelper_GameData dbhelperGD;
	private static int[] status;
	private static String[] matsuri_data;
	private Context mContext;

	private boolean mMatsuri = false;

	private Bitmap bitmapbg;
	private Bitmap bitmapbgw;
	private Bitmap bitmapmenu;
	private Bitmap bitmapPickup;
	private Bitmap bitmapprev;
	private Bitmap bitmaphelp;
	private Bitmap bitmaphelpoff;
	private Bitmap bitmaphelppopup;
	private Bitmap bitmaphungry;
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
	private Bitmap bitmapSplash1_1;
	private Bitmap bitmapSplash1_2;
	private Bitmap bitmapSplash1_3;
	private Bitmap bitmapSplash1_4;
	private Bitmap bitmapSplash2_1;
	private Bitmap bitmapSplash2_2;
	private Bitmap bitmapSplash2_3;
	private Bitmap bitmapSplash2_4;
	private Bitmap bitmapRain;
	private Bitmap bitmapArrowLeft;
	private Bitmap bitmapArrowRight;
	private Bitmap bitmapRise2_1;
	private Bitmap bitmapRise2_2;
	private Bitmap bitmapRise2_3;
	private Bitmap bitmapRise2_4;
	private Bitmap bitmapMatsuri1_1;
	private Bitmap bitmapMatsuri1_2;
	private Bitmap bitmapMatsuri1_3;
	private Bitmap bitmapMatsuri1_4;
	private Bitmap bitmapMatsuri1_5;

	/**
	 * A field is skipped when it is null because that image was never decoded. Once recycled, a
	 * bitmap must not be drawn again, so this must only run after drawing has stopped.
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
	 * Only one tutorial dialog is shown at a time. If any of the three is already on screen, the
	 * call does nothing, so repeated triggers cannot stack dialogs.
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
			// The dialog cannot be cancelled, so tapping the image is the only way to close it.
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
	 * This is the second tutorial page. Closing it leads straight on to the third.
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
					// dialog2 has to be dismissed before tutorialDialog3 is called. Otherwise the
					// isShowing guard in tutorialDialog3 would still see dialog2 and return
					// without showing the third page.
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
		// kui_data[1] and kui_data[2] are matched against fields 3 and 4 of matsuri_data. The day
		// counts as a festival only when both pairs are equal.
		int kui_data[] = dbhelperGD.set_kui(status);
		// Any failure leaves kui and mMatsuri exactly as they were, and the screen runs as a
		// normal day. This covers a field that is not a number, a short matsuri_data array and a
		// null array.
		try {
			if (Integer.parseInt(matsuri_data[3]) == kui_data[1] &&
					Integer.parseInt(matsuri_data[4]) == kui_data[2]) {
				Log.d("TsuribaScreen", "祭りじゃあああ！！！！");
				kui+= 20;
				if (kui < 120) {
					kui = 120;
				}
				// The festival flag is set only on this path and is never cleared here.
				mMatsuri = true;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * This records a screen view under the package name with ".TsuribaScreen" appended.
	 */
	private void googleAnalitics() {
		Tracker t = getTracker(CatchFish.TrackerName.APP_TRACKER);
		t.setScreenName(getPackageName() + ".TsuribaScreen");
		t.send(new HitBuilders.AppViewBuilder().build());
	}

	/**
	 * This sends one event under category "Tsuriba" with action "go". The label is name and the
	 * value is money.
	 */
	private void googleAnaliticsTsuribal(String name, int money) {
		getTracker(CatchFish.TrackerName.APP_TRACKER).send(new HitBuilders.EventBuilder()
				.setCategory("Tsuriba")
				.setAction("go")
				.setLabel(name)
				.setValue(money)
				.build());
	}

	/**
	 * This holds one tracker per name, built on first request and reused afterwards.
	 */
	HashMap<CatchFish.TrackerName, Tracker> mTrackers = new HashMap<CatchFish.TrackerName, Tracker>();
	/**
	 * The method is synchronized so that two threads asking for the same name at once still create
	 * only one tracker.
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

	/**
	 * This always reports false.
	 */
	protected boolean isRouteDisplayed() {
		return false;
	}

	class MySurfaceView extends SurfaceView implements Runnable, SurfaceHolder.Callback {
		SurfaceHolder surfaceHolder;
		Thread mainLoop;
		private Paint paint = new Paint();
		private Paint paintFront = new Paint();
		private Rect src, dst;
		private Rect src3, dst3;
		private Rect dst2;
		private int adHeight;
		/**
		 * Power starts at 300 out of a maximum of 400.
		 */
		private int maxmypower = 400, mypower = 300;
		private long time;
		/**
		 * line and frame both start at 0 for a fresh surface.
		 */
		private int line = 0, frame = 0;
		private int ukidisp = 0;
		private int tx, ty;
		private int touchX = 0, touchY = 0;
		private int before_top;
		private int ukipos;
		private int before_x;
		private boolean u, d, l, r;
		private GestureDetector gestureDetector;
	}
}
