package com.cybenex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The hub menu: one button per screen that the back key returns here from, back to fishing or to
 * the map, and the save data's export and import.
 */
public class MenuScreen extends Activity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Started on its own (zukanScreen's menu key): reopen inside ParentActivity, whose screens the buttons show.
		if (getParent() == null) {
			startActivity(new Intent(this, ParentActivity.class).putExtra("activityName", "MenuScreen"));
			// finish removes this standalone copy, so only the one inside ParentActivity remains.
			finish();
			// Returning here sets no layout on an activity that is already finishing.
			return;
		}
		setContentView(R.layout.menu);
		// Every id listed must exist in R.layout.menu. Otherwise findViewById returns null and the
		// listener call throws.
		for (int id : new int[] { R.id.menu_item, R.id.menu_status, R.id.menu_fishstore, R.id.menu_shop,
				R.id.menu_shopspecial, R.id.menu_zukan, R.id.menu_setting, R.id.menu_lp, R.id.menu_fishing,
				R.id.menu_map, R.id.menu_export, R.id.menu_import }) {
			findViewById(id).setOnClickListener(this);
		}
		Common.fitUnderAd(this, findViewById(R.id.menuArea));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_item:
			ParentActivity.showItemScreen();
			break;
		case R.id.menu_status:
			ParentActivity.showStatusScreen();
			break;
		case R.id.menu_fishstore:
			ParentActivity.showFishStore();
			break;
		case R.id.menu_shop:
			ParentActivity.showShopScreen();
			break;
		case R.id.menu_shopspecial:
			ParentActivity.showShopSpecialScreen();
			break;
		case R.id.menu_zukan:
			ParentActivity.showZukanScreen();
			break;
		case R.id.menu_setting:
			ParentActivity.showSetting();
			break;
		case R.id.menu_lp:
			ParentActivity.showCustom();
			break;
		case R.id.menu_fishing:
			ParentActivity.showTsuribaScreen();
			break;
		case R.id.menu_map:
			ParentActivity.showWorldMap();
			break;
		case R.id.menu_export:
			Common.export_ticket(this);
			break;
		case R.id.menu_import:
			Common.import_ticket(this);
			break;
		}
	}
}
