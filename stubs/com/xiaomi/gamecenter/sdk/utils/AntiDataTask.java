// Stand-in for the Xiaomi game SDK's anti-addiction report task com.xiaomi.gamecenter.sdk.utils.AntiDataTask (not on Maven Central): the tree does not show its body, so it does nothing.
package com.xiaomi.gamecenter.sdk.utils;

public class AntiDataTask implements Runnable {

    public AntiDataTask(long resultCode, String reason, String callbackUrl) {
    }

    @Override
    public void run() {
    }
}
