// Stand-in for the Tapjoy SDK (LP currency and offerwall service), which no registry here serves and
// whose server cannot be reached. Connecting succeeds at once; the stand-in holds the LP balance,
// which starts at 0, grows only through a test's own call, and shrinks when LP is spent.
package com.tapjoy;

import android.content.Context;

import java.util.Hashtable;

public class Tapjoy {
    private static int balance = 0;

    /** Only tests call this: sets the LP balance the stand-in server holds. */
    public static void setCurrencyBalanceForTest(int lp) {
        balance = lp;
    }

    public static void connect(Context context, String sdkKey, Hashtable<String, ?> flags, TJConnectListener listener) {
        // The key and flags are ignored, and success comes before connect returns.
        listener.onConnectSuccess();
    }

    public static void setDebugEnabled(boolean enabled) {
    }

    public static void getCurrencyBalance(TJGetCurrencyBalanceListener listener) {
        listener.onGetCurrencyBalanceResponse("LP", balance);
    }

    /** Takes amount LP from the balance; fails, spending nothing, when the balance is short. */
    public static void spendCurrency(int amount, TJSpendCurrencyListener listener) {
        if (amount > balance) {
            listener.onSpendCurrencyResponseFailure("Balance too low");
            return;
        }
        balance -= amount;
        listener.onSpendCurrencyResponse("LP", balance);
    }

    public static void startSession() {
    }

    public static void endSession() {
    }

    public static void actionComplete(String actionId) {
    }
}
