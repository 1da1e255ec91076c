/*
 * Runnable that disconnects the SDKConnection singleton while holding MiCommplatform.serviceLock,
 * writing an error-level log entry just before and just after the disconnect call.
 */
package com.xiaomi.gamecenter.sdk;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class DisconnectTask implements Runnable {

    public final MiCommplatform commplatform;

    public static ChangeQuickRedirect changeQuickRedirect;

    public DisconnectTask(MiCommplatform comp) {

        this.commplatform = comp;
    }

    @Override
    public void run() {

        // When PatchProxy.proxy reports isSupported, run returns here, so no lock is taken,
        // nothing is logged and the connection is left as it is.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 191, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Holding serviceLock keeps the disconnect from interleaving with any other code that
        // synchronizes on the same lock.
        synchronized (MiCommplatform.serviceLock) {

            Logger.e(MiCommplatform.TAG, Base64DecryptUtils.decrypt(new byte[]{}, 44));

            SDKConnection.getInstance().disconnect();

            Logger.e(MiCommplatform.TAG, Base64DecryptUtils.decrypt(new byte[]{}, 99));
        }

    }
}
