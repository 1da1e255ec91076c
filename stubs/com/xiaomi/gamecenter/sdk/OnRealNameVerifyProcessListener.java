// Stand-in for the Xiaomi game SDK's callback com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener (not on Maven Central).
package com.xiaomi.gamecenter.sdk;

public interface OnRealNameVerifyProcessListener {
    void closeProgress();

    void onFailure();

    void onSuccess();
}
