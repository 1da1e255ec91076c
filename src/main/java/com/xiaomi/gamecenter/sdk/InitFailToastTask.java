/*
 * Runnable that SdkInitTask posts to the main handler when init returns code 1549. It shows a
 * short toast with fixed text, using the init task's context.
 */
package com.xiaomi.gamecenter.sdk;

import android.widget.Toast;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class InitFailToastTask implements Runnable {
    public final SdkInitTask initTask;

    public static ChangeQuickRedirect changeQuickRedirect;

    public InitFailToastTask(SdkInitTask task) {
        this.initTask = task;
    }


    @Override
    public void run() {
        // When PatchProxy.proxy reports isSupported, run returns without showing the toast.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 190, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Toast.makeText(this.initTask.context, HexDecryptUtils.decrypt(new byte[]{}, 36), Toast.LENGTH_SHORT).show();
    }
}
