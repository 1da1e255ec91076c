// Stand-in for the Xiaomi game SDK's real-name result callback com.xiaomi.gamecenter.sdk.VerifyCallback (not on Maven Central):
// stores the result in the caller's slot and releases its latch.
package com.xiaomi.gamecenter.sdk;

import java.util.concurrent.CountDownLatch;

public class VerifyCallback {
    private final boolean[] result;
    private final CountDownLatch latch;

    public VerifyCallback(IdVerifyCheck check, boolean[] result, CountDownLatch latch) {
        this.result = result;
        this.latch = latch;
    }

    public void onResult(boolean passed) {
        result[0] = passed;
        latch.countDown();
    }
}
