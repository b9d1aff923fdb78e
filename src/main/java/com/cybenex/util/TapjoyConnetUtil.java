/*
 * Connects to the Tapjoy SDK, fetches the user's currency balance and shows it in a TextView. The
 * success listener of connectTapjoy marks Tapjoy available and requests the balance. The balance
 * callback stores it in the static money and displayText fields, then posts mUpdateResults through
 * mHandler so the view is updated on the handler's thread. All state is static, so the constructor
 * must set moneyDisp before a balance arrives.
 */
package com.cybenex.util;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import com.tapjoy.TJConnectListener;
import com.tapjoy.TJGetCurrencyBalanceListener;
import com.tapjoy.Tapjoy;
import com.priritia.billing.core.BillingDataSource;
import com.cybenex.Common;

import java.util.Hashtable;

public class TapjoyConnetUtil {
	private static final String TAG = "TapjoyUtil";

	public static int money;
	private static boolean isTapjoyIsAvailable;
	private static String displayText;
	static boolean updateText;
	static Context mContext;
	/**
	 * Bound to the looper of the thread that first loads this class; UI updates are posted there.
	 */
	static Handler mHandler = new Handler();
	static TextView moneyDisp;

	/**
	 * Only stores the view in the static field shared by all static methods.
	 */
	public TapjoyConnetUtil(Context context, TextView moneyView) {
		moneyDisp = moneyView;
	}

	public static void setTapjoyIsAvailable(boolean isTapjoyIsAvailable) {
		TapjoyConnetUtil.isTapjoyIsAvailable = isTapjoyIsAvailable;
	}

	final static Runnable mUpdateResults = new Runnable() {
		public void run() {
			updateResultsInUi();
		}
	};

	private static void updateResultsInUi() {
		// Only the balance callback sets this flag, so a post with no new balance leaves the text
		// unchanged.
		if (updateText) {
			moneyDisp.setText(displayText);
			updateText = false;
		}
	}

	public static void connectTapjoy(Context c, BillingDataSource dataSource) {
		mContext = c;
		// Tapjoyに接続する前にこの文字にしておく
		displayText = "Connecting to server...";

		Hashtable<String, Object> connectFlags = new Hashtable<String, Object>();
		if (Common.isDebuggable(c)) {
		    connectFlags.put("TJC_OPTION_ENABLE_LOGGING", "true");
		}
		
		if (!Common.isDebuggable(c)){
			Tapjoy.setDebugEnabled(false);
		}
		connectFlags.put("TJC_OPTION_ENABLE_LOGGING", "false");
		// 必須のTJコネクトのコード
		Tapjoy.connect(c,
				"YOUR_TAPJOY_SDK_KEY",
				connectFlags, new TJConnectListener() {
					public void onConnectSuccess() {
						Log.d(TAG, "Tapjoy connect Success.");
						TapjoyConnetUtil.setTapjoyIsAvailable(true);
						TapjoyConnetUtil.tapjoyGetBalance();
					}

					public void onConnectFailure() {
						TapjoyConnetUtil.setTapjoyIsAvailable(false);
					}
				});
	}

	private static void tapjoyGetBalance() {
		// Tapjoyサーバから所持金を取得
		Tapjoy.getCurrencyBalance(new TJGetCurrencyBalanceListener() {
			public void onGetCurrencyBalanceResponse(String currencyName,
					int balance) {
				// ゲームに所持金情報をセット
				updateText = true;
				// For example, currency "Coins" with balance 50 shows "Coins : 50".
				displayText = currencyName + " : " + balance;
				money = balance;

				mHandler.post(mUpdateResults);
			}

			public void onGetCurrencyBalanceResponseFailure(String error) {
				Log.i("Tapjoy", "getCurrencyBalance error: " + error);
			}
		});
	}

	/**
	 * The new balance arrives asynchronously through the same callback as after connecting.
	 */
	public static void reloadCurrency() {
		tapjoyGetBalance();
	}
}
