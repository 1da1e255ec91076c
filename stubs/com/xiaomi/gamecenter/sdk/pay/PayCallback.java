// Stand-in for the Xiaomi game SDK's pay callback com.xiaomi.gamecenter.sdk.pay.PayCallback (not on Maven Central): the tree shows no body for onPayResult and its one implementer has none, so it does nothing.
package com.xiaomi.gamecenter.sdk.pay;

public interface PayCallback {
    void onFailed(int code, String message);

    void onSuccess(String message);

    default void onPayResult(int payIndex, String message) {
    }
}
