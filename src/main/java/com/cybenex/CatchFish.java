package com.cybenex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The catch result, started on its own by Battle: shows the fish, records it, then lets the player
 * eat it or keep it in the livewell before going fishing again or to the fish store.
 */
public class CatchFish extends GyotakuScreen implements View.OnClickListener {

	/** The analytics trackers TsuribaScreen keys by. */
	public enum TrackerName {
		APP_TRACKER, GLOBAL_TRACKER, ECOMMERCE_TRACKER
	}

	/**
	 * The livewell holds 10 fish, or 20 with the extended livewell.
	 */
	private static final int LIVEWELL_MAX = 10;
	private int kind;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent in = getIntent();
		// Any missing extra reads as 0.
		kind = in.getIntExtra("FISHKIND", 0);
		fishsize = in.getIntExtra("FISHSIZE", 0);
		fishweight = in.getIntExtra("FISHWEIGHT", 0);
		fishtaste = in.getIntExtra("FISHTASTE", 0);
		int field = in.getIntExtra("FISHFIELD", 0);
		int point = in.getIntExtra("FISHPOINT", 0);
		int bait = in.getIntExtra("FISHNBAIT", 0);
		fishkind = DBHelper_GameData.getFishName(this, kind);

		// Record the catch
		dbhelper = DBHelper_fish.getInstance(getApplicationContext(), Common.getAccountName(getApplicationContext()));
		// The catch is recorded before any button is shown, so it counts whether the fish is later
		// eaten or kept.
		dbhelper.check_zukan_record(kind, fishsize, fishweight, field, point, bait, in.getStringExtra("FISHDATE"),
				in.getIntExtra("FISHID", 0));
		dbhelper.add_history(field, point, kind);
		// Only the three nushi kinds add to the point's nushi record and to the nushicount status.
		if (kind == Consts.FISH_NUSHI || kind == Consts.FISH_GNUSHI || kind == Consts.FISH_SEA_NUSHI) {
			dbhelper.add_nushi(point);
			dbhelper.set_status(1, "nushicount", 1);
		}

		((ImageView) findViewById(R.id.imageViewLoadingBg)).setImageResource(in.getIntExtra("FISHIMAGE", 0));
		((TextView) findViewById(R.id.textView2)).setText(fishkind + ":" + fishsize + "cm " + fishweight + "g");
		((TextView) findViewById(R.id.sign_in_status)).setText(DBHelper_GameData.getFieldName(this, field) + " "
				+ DBHelper_GameData.getPointName(this, point) + "\n\n" + DBHelper_GameData.getItemName(this, bait));

		// First choose: eat it or keep it
		hide_button2();
		// The listener goes on all four buttons, but only button2 and button3 are made visible for
		// the first choice.
		for (int id : new int[] { R.id.button2, R.id.button3, R.id.button4, R.id.button5 }) {
			findViewById(id).setOnClickListener(this);
		}
		findViewById(R.id.button2).setVisibility(View.VISIBLE);
		findViewById(R.id.button3).setVisibility(View.VISIBLE);
		((Button) findViewById(R.id.button3)).setText(R.string.catchfish_keep);

		findViewById(R.id.ad_catchfish).setVisibility(View.GONE);
		Common.fitUnderAd(this, findViewById(R.id.catcFishArea));
	}

	// Everything is set once in onCreate; the zukan entry GyotakuScreen shows is not this catch.
	@Override
	protected void showFish() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button2:
			button2_OnClick();
			break;
		case R.id.button3:
			// The extended livewell holds twice as many
			int limit = getIntent().getBooleanExtra("exlivewell01", false) ? LIVEWELL_MAX * 2 : LIVEWELL_MAX;
			// When add_livewell returns false, the fish is not kept and the buttons stay as they
			// are.
			if (dbhelper.add_livewell(kind, fishsize, fishweight, limit)) {
				button3_OnClick();
			} else {
				Toast.makeText(this, getString(R.string.catchfish_livewell_full), Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.button4:
			button4_OnClick();
			break;
		case R.id.button5:
			button5_OnClick();
			break;
		}
	}
}
