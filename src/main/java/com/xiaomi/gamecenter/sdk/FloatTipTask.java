/*
 * Runnable that MiFloatMsgListener.onFloatShow posts to the main handler. It shows a toast with
 * duration argument 1, using a string resource looked up by name in the listener's context. Any
 * exception from the lookup or the toast is logged with its stack trace and is not thrown.
 */
package com.xiaomi.gamecenter.sdk;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.UiUtils;
import com.xiaomi.gamecenter.sdk.utils.ResourceUtils;

public class FloatTipTask implements Runnable {

    public final MiFloatMsgListener owner;
    public static ChangeQuickRedirect changeQuickRedirect;

    public FloatTipTask(MiFloatMsgListener msgListener) {
        this.owner = msgListener;
    }


    @Override
    public void run() {
        // When PatchProxy.proxy reports isSupported, run returns without showing the toast.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 187, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            UiUtils.showToast(owner.context, ResourceUtils.getString(owner.context, HexDecryptUtils.decrypt(new byte[]{}, 119)), 1);
        } catch (Exception e) {
            Logger.e(MiCommplatform.TAG, Logger.getStackTraceString(e));
        }
    }
}
