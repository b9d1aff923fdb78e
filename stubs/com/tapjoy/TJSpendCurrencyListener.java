// Stand-in for the Tapjoy SDK (LP currency and offerwall service): spend callback.
package com.tapjoy;

public interface TJSpendCurrencyListener {
    void onSpendCurrencyResponse(String currencyName, int balance);

    void onSpendCurrencyResponseFailure(String error);
}
