/*
 * Builds the shop list on every resume from the ITEM rows that have a price and whose SPECIAL
 * column equals itemType(), then sells one item per tap. A tap first checks the item's category
 * against its room, then pay() charges and give() adds the item. Subclasses change the row type,
 * the adapter, the balance shown and how payment is taken, while mItems keeps the same order as
 * the adapter rows.
 */
package com.cybenex;

import android.app.ListActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Sells the shop's items for Money, one per tap; ShopSpecialScreen sells the special items for LP.
 */
public class ShopScreen extends ListActivity {
	protected DBHelper_fish dbhelper;
	protected List<int[]> mItems = new ArrayList<int[]>();

	@Override
	public void onResume() {
		super.onResume();
		dbhelper = DBHelper_fish.getInstance(getApplicationContext(), Common.getAccountName(getApplicationContext()));
		// Cleared so that returning to the screen does not append the rows a second time.
		mItems.clear();
		for (int[] item : DBHelper_GameData.setItemData()) {
			if (item[Consts.TABLE_ITEM_PRICE] > 0 && item[Consts.TABLE_ITEM_SPECIAL] == itemType()) {
				mItems.add(item);
			}
		}
		setContentView(R.layout.list_screen);
		setListAdapter(makeAdapter());
		showBalance();
		Common.fitUnderAd(this, findViewById(R.id.listFrame));
	}

	protected int itemType() {
		return Consts.ITEM_TYPE_SHOP;
	}

	protected ListAdapter makeAdapter() {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.list_item1);
		for (int[] item : mItems) {
			adapter.add(getString(item[Consts.TABLE_ITEM_NAME]) + "  " + item[Consts.TABLE_ITEM_PRICE]);
		}
		return adapter;
	}

	protected void showBalance() {
		TextView text = (TextView) findViewById(R.id.textViewListScreen);
		text.setText(getString(R.string.store_money) + " : " + dbhelper.get_status_int()[Consts.TABLE_STATUS_MONEY]);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		int[] item = mItems.get(position);
		// The room check runs before any payment, so a full category costs nothing.
		if (dbhelper.get_inventory_count(item[Consts.TABLE_ITEM_CATEGORY]) >= limit(item[Consts.TABLE_ITEM_CATEGORY])) {
			Toast.makeText(this, getString(R.string.shop_bag_full), Toast.LENGTH_SHORT).show();
			return;
		}
		pay(item);
	}

	protected void pay(int[] item) {
		// Money is read fresh from status; money equal to the price is enough to buy.
		if (dbhelper.get_status_int()[Consts.TABLE_STATUS_MONEY] < item[Consts.TABLE_ITEM_PRICE]) {
			Toast.makeText(this, getString(R.string.shop_no_money), Toast.LENGTH_SHORT).show();
			return;
		}
		// Charge first, then add the item; give() also refreshes the shown balance.
		dbhelper.set_status(1, "Money", -item[Consts.TABLE_ITEM_PRICE]);
		give(item);
	}

	// Puts the paid item in the tackle box.
	protected void give(int[] item) {
		dbhelper.add_inventory(item[Consts.TABLE_ITEM_ITEM_ID], 1, limit(item[Consts.TABLE_ITEM_CATEGORY]), item[Consts.TABLE_ITEM_CATEGORY], item[Consts.TABLE_ITEM_KIND], item[Consts.TABLE_ITEM_DURABILITY], Consts.RARELITY_COMMON,
				item[Consts.TABLE_ITEM_COLOR_RED], item[Consts.TABLE_ITEM_COLOR_GREEN], item[Consts.TABLE_ITEM_COLOR_BLUE]);
		Toast.makeText(this, getString(R.string.shop_bought, getString(item[Consts.TABLE_ITEM_NAME])), Toast.LENGTH_SHORT).show();
		showBalance();
	}

	// The category's room as ItemScreen counts it: status[17..20], times 1.5 with the extended tackle box.
	private int limit(int category) {
		// Categories 1 to 4 read status[17] to status[20]; with the extended tackle box, a room of
		// 7 becomes (int) 10.5 = 10.
		int max = dbhelper.get_status_int()[category + 16];
		return getIntent().getBooleanExtra("ex_tacklebox01", false) ? (int) (max * 1.5) : max;
	}
}
