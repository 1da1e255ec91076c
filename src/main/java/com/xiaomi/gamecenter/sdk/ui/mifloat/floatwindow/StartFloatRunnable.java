/*
 * Initializes the MiFloatManager singleton with the context of the manager this runnable was built
 * with, then shows it.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class StartFloatRunnable implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiFloatManager manager;

    public StartFloatRunnable(MiFloatManager manager) {

        this.manager = manager;
    }

    @Override
    public void run() {

        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1249, new Class[0], void.class).a) return;

        // Catching Throwable logs errors from init or show instead of passing them to the thread
        // running this task. If init throws, show is skipped.
        try {
            MiFloatManager.getInstance().init(MiFloatManager.getContext(manager));
            MiFloatManager.getInstance().show();
        } catch (Throwable throwable) {
            Logger.e(MiFloatManager.getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 110) + Logger.getStackTraceString(throwable));
        }
    }
}
