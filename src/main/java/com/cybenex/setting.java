/*
 * Settings screen that binds six checkboxes to integer flags in the private "pref" preferences
 * file, where 1 means on and 0 means off. onCreate ticks each box whose stored flag is 1 and sizes
 * the settings area to fit under the parent's top bar. Each click flips the stored flag and
 * commits it.
 */
package com.cybenex;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class setting extends Activity implements View.OnClickListener {

	static String TAG = "setting";
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// フルスクリーンモードにする
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// SharedPreferences オブジェクトを取得
		SharedPreferences pref = getSharedPreferences("pref",
				Activity.MODE_PRIVATE);

		// テーマ変更
		setTheme(android.R.style.Theme_Light);

		setContentView(R.layout.setting);

		CheckBox cb;
		cb = (CheckBox) findViewById(R.id.checkBox1);
		cb.setOnClickListener(this);
		// A missing key counts as 1, so help starts ticked on first run.
		if (pref.getInt("help", 1) == 1) {
			cb.setChecked(true);
		}

		cb = (CheckBox) findViewById(R.id.checkBox2);
		cb.setOnClickListener(this);
		if (pref.getInt("vib", 1) == 1) {
			cb.setChecked(true);
		}

		cb = (CheckBox) findViewById(R.id.checkBox3);
		cb.setOnClickListener(this);
		// Clock is the only flag that defaults to 0, so it starts unticked until enabled; onClick
		// uses the same default.
		if (pref.getInt("clock", 0) == 1) {
			cb.setChecked(true);
		}

		cb = (CheckBox) findViewById(R.id.checkBox4);
		cb.setOnClickListener(this);
		if (pref.getInt("hdg", 1) == 1) {
			cb.setChecked(true);
		}

		cb = (CheckBox) findViewById(R.id.checkBox5);
		cb.setOnClickListener(this);
		if (pref.getInt("se", 1) == 1) {
			cb.setChecked(true);
		}

		cb = (CheckBox) findViewById(R.id.checkBox6);
		cb.setOnClickListener(this);
		if (pref.getInt("notification", 1) == 1) {
			cb.setChecked(true);
		}

		setTitle(getString(R.string.menu_store));

		// 画面サイズの取得
		Display disp = this.getWindowManager().getDefaultDisplay();
		int disp_w = disp.getWidth();
		int disp_h = disp.getHeight();

		// The top bar is looked up in the parent activity's layout, so this screen must run
		// embedded in a parent whose layout holds ad_parent_top.
		FrameLayout fl = (FrameLayout) (getParent())
				.findViewById(R.id.ad_parent_top);
		int barHeight = fl.getLayoutParams().height;

		LinearLayout settingArea = (LinearLayout) findViewById(R.id.settingArea);
		// The area takes the full display minus the bar, e.g. an 800-pixel-high display with a
		// 75-pixel bar gives 725.
		settingArea.getLayoutParams().height = disp_h - barHeight;
		settingArea.getLayoutParams().width = disp_w;

	}

	@Override
	public void onClick(View v) {
		// CheckBox is a subclass of Button, so checkbox clicks pass this check.
		if (v instanceof Button) {
			int id = ((Button) v).getId();

			// SharedPreferences オブジェクトを取得
			SharedPreferences pref = getSharedPreferences("pref",
					Activity.MODE_PRIVATE);
			// Edits are staged here and only written by the commit after the switch, so every read
			// inside the switch sees the old value.
			SharedPreferences.Editor editor = pref.edit();

			switch (id) {
			// The new value comes from the stored flag, not from the box's checked state, so the
			// two stay aligned only if they matched when the screen opened.
			case R.id.checkBox1:
				if (pref.getInt("help", 1) == 0) {
					editor.putInt("help", 1);
					// disp_help is always set to the same value as help.
					editor.putInt("disp_help", 1);
				} else {
					editor.putInt("help", 0);
					editor.putInt("disp_help", 0);
				}
				Log.d(TAG, "help:" + pref.getInt("help", 1));
				break;
			case R.id.checkBox2:
				if (pref.getInt("vib", 1) == 0) {
					editor.putInt("vib", 1);
				} else {
					editor.putInt("vib", 0);
				}
				Log.d(TAG, "vib:" + pref.getInt("vib", 1));
				break;
			case R.id.checkBox3:
				// With no stored clock value, the default 0 leads to writing 1, which matches the
				// unticked box becoming ticked.
				if (pref.getInt("clock", 0) == 0) {
					editor.putInt("clock", 1);
					Log.d(TAG, "clock:" + pref.getInt("clock", 1));
				} else {
					editor.putInt("clock", 0);
					Log.d(TAG, "clock:" + pref.getInt("clock", 0));
				}
				break;
			case R.id.checkBox4:
				if (pref.getInt("hdg", 1) == 0) {
					editor.putInt("hdg", 1);
					Log.d(TAG, "hdg:" + pref.getInt("hdg", 1));
				} else {
					editor.putInt("hdg", 0);
					Log.d(TAG, "hdg:" + pref.getInt("hdg", 0));
				}
				break;
			case R.id.checkBox5:
				if (pref.getInt("se", 1) == 0) {
					editor.putInt("se", 1);
					Log.d(TAG, "se:" + pref.getInt("se", 1));
				} else {
					editor.putInt("se", 0);
					Log.d(TAG, "se:" + pref.getInt("se", 0));
				}
				break;
			case R.id.checkBox6:
				if (pref.getInt("notification", 1) == 0) {
					editor.putInt("notification", 1);
					Log.d(TAG, "notification:" + pref.getInt("notification", 1));
				} else {
					editor.putInt("notification", 0);
					Log.d(TAG,
							"notification:" + pref.getInt("notification", 0));
				}
				break;
			default:
				break;
			}

			// コミット（忘れずに！）
			editor.commit();

		}

	};

	/**
	 * Back presses are matched but not handled, so every key event still goes to the default
	 * dispatch.
	 */
	public boolean dispatchKeyEvent(KeyEvent event) {
		switch (event.getAction()) {
		case KeyEvent.ACTION_DOWN:
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				break;
			}
			break;
		}

		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onResume(){
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
