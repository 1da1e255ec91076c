/*
 * Runnable that fills AppInfo.cachedValue with an OAID. It asks IdentifierManager first, but only
 * when that reports support, and falls back to OaidUtil when the value is still empty. It finishes
 * with an empty string in place of null, both when no value is found and when anything is thrown.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.jar.oaid.OaidUtil;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class OaidLoader implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final Context context;

    public OaidLoader(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // When IdentifierManager is unsupported, cachedValue keeps whatever it held before
            // this run, and OaidUtil is asked only if that earlier value is empty.
            if (IdentifierManager.isSupported()) {
                AppInfo.cachedValue = IdentifierManager.getOAID(this.context);
            }
            Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 191), HexDecryptUtils.decrypt(new byte[]{}, 47) + AppInfo.cachedValue);
            if (TextUtils.isEmpty(AppInfo.cachedValue)) {
                AppInfo.cachedValue = OaidUtil.getInstance().getOaid(this.context);
                Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 115), Base64DecryptUtils.decrypt(new byte[]{}, 47) + AppInfo.cachedValue);
            }
            // Converts a null result to an empty string, so readers of cachedValue never see null
            // after this step.
            if (TextUtils.isEmpty(AppInfo.cachedValue)) {
                AppInfo.cachedValue = "";
            }
        } catch (Throwable th) {
            // Catching Throwable covers Errors as well as Exceptions. Any failure, even one after
            // a value was already found, resets cachedValue to an empty string.
            AppInfo.cachedValue = "";
        }
    }
}
