// Stand-in for the Xiaomi game SDK's pay callback com.xiaomi.gamecenter.sdk.pay.PayCallback (not on Maven Central).
package com.xiaomi.gamecenter.sdk.pay;

import com.xiaomi.gamecenter.sdk.log.Logger;

public interface PayCallback {
    void onFailed(int code, String message);

    void onSuccess(String message);

    default void onPayResult(int payIndex, String message) {
        Logger.d("PayCallback", "pay result " + payIndex + ": " + message);
    }
}
