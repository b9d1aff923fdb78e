/*
 * Status screen that, on every resume, inflates a fresh layout and fills it with the player's
 * stored status from DBHelper_fish and field and area names from DBHelper_GameData. It then sizes
 * the layout to fill the display below the parent's top ad frame. Back and menu keys return to
 * ParentActivity's menu. Two static helpers test the type of the active network, and gettime
 * formats the local time a number of minutes in the past.
 */
package com.cybenex;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Calendar;

public class StatusScreen extends Activity {
	private Context mContext;
	private final String TAG = "StatusScreen";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public void onResume() {

		// The fullscreen flag is added to the window before the content is built. The view is
		// rebuilt on every resume, so it always shows the current status.
		mContext = getApplicationContext();

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onResume();
		Log.d(TAG, "onResume()");

		LayoutInflater inflater = getLayoutInflater();
		View v = inflater.inflate(R.layout.status, null);
		TextView nameview = (TextView) v.findViewById(R.id.textViewLp);
		TextView powerview = (TextView) v.findViewById(R.id.textView2);
		TextView moneyview = (TextView) v.findViewById(R.id.textView3);
		TextView hungryview = (TextView) v.findViewById(R.id.textView4);
		TextView nushiview = (TextView) v.findViewById(R.id.textView5);
		TextView field = (TextView) v.findViewById(R.id.textView6);
		TextView area = (TextView) v.findViewById(R.id.textView7);
		TextView emptyview = (TextView) v.findViewById(R.id.textView8);
		TextView coin = (TextView) v.findViewById(R.id.textView9);

		int[] status = DBHelper_fish.getInstance(mContext, Common.getAccountName(mContext)).get_status_int();
		// The name line is a fixed string and is not read from status.
		nameview.setText("Yoshio");
		// Shown power scales max power by hunger capped at 100, multiplying before the integer
		// division: max 1200 with hunger 40 shows 480/1200, and with hunger 150 it shows
		// 1200/1200. The Hungry line shows the uncapped value.
		int hungry = status[Consts.TABLE_STATUS_HUNGRY] > 100 ? 100 : status[Consts.TABLE_STATUS_HUNGRY];
		powerview.setText("Power:" + status[Consts.TABLE_STATUS_POWER_MAX] * hungry / 100 + "/" + status[Consts.TABLE_STATUS_POWER_MAX]);
		moneyview.setText("Money:" + status[Consts.TABLE_STATUS_MONEY]);
		hungryview.setText("Hungry:" + status[Consts.TABLE_STATUS_HUNGRY]);
		nushiview.setText("Nushi:" + status[Consts.TABLE_STATUS_NUSHICOUNT]);
		field.setText("Field:" + DBHelper_GameData.getFieldName(mContext, status[Consts.TABLE_STATUS_FIELD]));
		area.setText("Area:" + DBHelper_GameData.getPointName(mContext, status[Consts.TABLE_STATUS_AREA]));
		emptyview.setText("");
		coin.setText("");

		this.setTitle("ステータス");
		this.setTheme(android.R.style.Theme_Light);
		setContentView(v);

		Display disp = getWindowManager().getDefaultDisplay();

		int h = disp.getHeight();
		int w = disp.getWidth();

		// Needs a hosting parent activity; its top ad frame height is subtracted so that the
		// linear layout and the scroll view fill the rest of the display.
		FrameLayout fl = (FrameLayout) getParent().findViewById(R.id.ad_parent_top);
		int admob_size = fl.getLayoutParams().height;

		LinearLayout ll_widget = (LinearLayout) findViewById(R.id.linearLayout1);
		ll_widget.getLayoutParams().height = h - admob_size;
		ll_widget.getLayoutParams().width = w;

		ScrollView sv_widget = (ScrollView) findViewById(R.id.scrollView1);
		sv_widget.getLayoutParams().height = ll_widget.getLayoutParams().height;
		sv_widget.getLayoutParams().width = ll_widget.getLayoutParams().width;

	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		Log.d(TAG, "dispatchKeyEvent()");
		// Only key-downs of back or menu are consumed; everything else goes to the default
		// dispatch.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				Log.d(TAG, "dispatchKeyEvent() KEYCODE_BACK");
				ParentActivity.showMenuScreen();
				return true;
			case KeyEvent.KEYCODE_MENU:
				Log.d(TAG, "dispatchKeyEvent() KEYCODE_MENU");
				ParentActivity.showMenuScreen();
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * True only when an active network exists, is Wi-Fi and is connected; with no active network
	 * the result is false.
	 */
	public static boolean isWifiConnected(Context context) {
		boolean result = false;
		ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connManager.getActiveNetworkInfo();// アクティブネットワーク情報を取得
		if (info != null) {
			if ((info.getType() == ConnectivityManager.TYPE_WIFI) && (info.isConnected()))
				result = true;
		}
		return result;
	}

	/**
	 * Same check as isWifiConnected, for the mobile network type.
	 */
	public static boolean is3gConnected(Context context) {
		boolean result = false;
		ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connManager.getActiveNetworkInfo();
		if (info != null) {
			if ((info.getType() == ConnectivityManager.TYPE_MOBILE) && (info.isConnected()))
				result = true;
		}
		return result;
	}

	/**
	 * Returns the local time diff minutes ago as year/MM/dd HH:mm:ss. Calendar.MONTH is
	 * zero-based, hence the +1, and each one-digit part gets a leading zero. Calendar.add rolls
	 * the day, month and year over as needed: diff 90 at 10:05:07 gives 08:35:07. A negative diff
	 * gives a time in the future.
	 */
	public String gettime(int diff) {

		// 現在日時の取得
		Calendar now = Calendar.getInstance();

		// diff分前の日時にする
		now.add(Calendar.MINUTE, (-diff));
		// 年
		String year = String.valueOf(now.get(Calendar.YEAR));
		// 月
		String month = String.valueOf(now.get(Calendar.MONTH) + 1);
		if (month.length() == 1) {
			month = "0" + month;
		}
		// 日
		String day = String.valueOf(now.get(Calendar.DAY_OF_MONTH));
		if (day.length() == 1) {
			day = "0" + day;
		}
		// 時
		String hour = String.valueOf(now.get(Calendar.HOUR_OF_DAY));
		if (hour.length() == 1) {
			hour = "0" + hour;
		}
		// 分
		String minute = String.valueOf(now.get(Calendar.MINUTE));
		if (minute.length() == 1) {
			minute = "0" + minute;
		}
		// 秒
		String sec = String.valueOf(now.get(Calendar.SECOND));
		if (sec.length() == 1) {
			sec = "0" + sec;
		}
		// 日付設定
		return year + "/" + month + "/" + day + " " + hour + ":" + minute + ":" + sec;
	}

}
