// Stand-in for the Xiaomi game SDK's callback com.xiaomi.gamecenter.sdk.RewardListener (not on Maven Central).
package com.xiaomi.gamecenter.sdk;

public interface RewardListener {
    void onSuccess(String clickUrl, String exposeUrl, boolean finishTask);

    void onError(int code);
}
