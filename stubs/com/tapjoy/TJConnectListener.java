// Stand-in for the Tapjoy SDK (LP currency and offerwall service): connect result callback.
package com.tapjoy;

public interface TJConnectListener {
    void onConnectSuccess();

    void onConnectFailure();
}
