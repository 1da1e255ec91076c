/*
 * AntiStateCallback that turns the asynchronous VerifyID.verify into a blocking yes-or-no answer.
 * verifyPassed starts the check with the application context and the number 404, and gives
 * VerifyCallback a one-element result array and a latch with count one. It then waits on the latch
 * and returns whatever the array holds.
 */
package com.xiaomi.gamecenter.sdk;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.gamecenter.sdk.anti.AppAntiStateChangeListener;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.verifyid.VerifyID;

import java.util.concurrent.CountDownLatch;

public class IdVerifyCheck implements AppAntiStateChangeListener.AntiStateCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiCommplatform commplatform;

    public IdVerifyCheck(MiCommplatform comp) {
        this.commplatform = comp;
    }

    @Override
    public boolean verifyPassed() {
        // When the proxy reports isSupported, its boxed Boolean result is returned and no
        // verification is started.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 194, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The callback writes into this array because a local boolean cannot be changed from
        // inside another object. It starts false, so false is returned unless the callback stores
        // true.
        boolean[] passed = { false };
        CountDownLatch latch = new CountDownLatch(1);
        VerifyID.verify(MiCommplatform.getApplicationContext(), Base64DecryptUtils.decrypt(new byte[]{}, 205), 404, new VerifyCallback(this, passed, latch));
        // 阻塞等待校验回调写入结果
        try {
            // Blocks the calling thread until the latch reaches zero. An interrupt is swallowed
            // and ends the wait, and passed[0] is returned as it stands at that moment.
            latch.await();
        } catch (InterruptedException e) {

        }
        return passed[0];

    }
}
