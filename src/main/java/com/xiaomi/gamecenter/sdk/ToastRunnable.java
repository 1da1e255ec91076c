/*
 * Shows a short toast with a decoded message on the given activity when run. Toast.makeText needs
 * a thread with a Looper, so run this on such a thread, for example the main thread.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.widget.Toast;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class ToastRunnable  implements Runnable{
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;

    public ToastRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 313, new Class[0], Void.TYPE).a)
            return;
        Toast.makeText(this.activity, HexDecryptUtils.decrypt(new byte[]{}, 98), 0).show();
    }
}
