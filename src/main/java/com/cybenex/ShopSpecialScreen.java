/*
 * Reuses ShopScreen's flow but lists ITEM rows of the special type, shows and spends the LP
 * balance through Tapjoy, and adds the item only after the spend succeeds. Both the balance and
 * the spend answer through callbacks, so the balance text and the purchase log are updated when
 * the answers arrive.
 */
package com.cybenex;

import android.graphics.BitmapFactory;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.tapjoy.TJGetCurrencyBalanceListener;
import com.tapjoy.TJSpendCurrencyListener;
import com.tapjoy.Tapjoy;

import java.util.ArrayList;
import java.util.List;

/**
 * Sells the special items for LP, spent through Tapjoy, and logs each purchase.
 */
public class ShopSpecialScreen extends ShopScreen implements TJGetCurrencyBalanceListener {

	@Override
	protected int itemType() {
		return Consts.ITEM_TYPE_SPECIAL;
	}

	@Override
	protected ListAdapter makeAdapter() {
		List<CustomData> list = new ArrayList<CustomData>();
		for (int[] item : mItems) {
			CustomData cd = new CustomData();
			// Columns follow the ITEM layout: 5 is the image, 4 the name, 19 the price and 1 the
			// item id.
			cd.setImagaData2(BitmapFactory.decodeResource(getResources(), item[5]));
			cd.setTextData_itemname(getString(item[4]));
			// the LP cost
			cd.setTextData_quantity(item[19]);
			list.add(cd);
		}
		return new CustomAdapter_ShopSpecial(this, 0, list);
	}

	@Override
	protected void showBalance() {
		Tapjoy.getCurrencyBalance(this);
	}

	@Override
	protected void pay(final int[] item) {
		// There is no local balance check here; a failed spend only shows the no-LP toast and adds
		// nothing.
		Tapjoy.spendCurrency(item[19], new TJSpendCurrencyListener() {
			public void onSpendCurrencyResponse(String currencyName, int balance) {
				DBHelperTapjoyLog.getInstance(getApplicationContext()).add_purchaselog(item[1], getString(item[4]),
						item[19], 1);
				give(item);
			}

			public void onSpendCurrencyResponseFailure(String error) {
				Toast.makeText(ShopSpecialScreen.this, getString(R.string.shop_no_lp), Toast.LENGTH_SHORT).show();
			}
		});
	}

	public void onGetCurrencyBalanceResponse(String currencyName, int balance) {
		((TextView) findViewById(R.id.textViewListScreen)).setText(currencyName + " : " + balance);
	}

	/**
	 * On failure the previous balance text stays.
	 */
	public void onGetCurrencyBalanceResponseFailure(String error) {
	}
}
