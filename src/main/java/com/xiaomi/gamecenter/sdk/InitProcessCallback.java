/*
 * Logs a single debug message when initialization finishes, and does nothing when the splash
 * screen ends. The list and code passed to finishInitProcess are never read; only a PatchProxy
 * redirect receives them.
 */
package com.xiaomi.gamecenter.sdk;

import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.util.List;

public class InitProcessCallback implements OnInitProcessListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiOauthProvider provider;

    public InitProcessCallback(MiOauthProvider provider) {
        this.provider = provider;
    }

    @Override // com.xiaomi.gamecenter.sdk.OnInitProcessListener
    public void finishInitProcess(List<String> list, int code) {
        // When PatchProxy reports this call as supported, the redirect has already handled it with
        // the list and boxed code, so the local logging is skipped.
        if (PatchProxy.proxy(new Object[]{list, new Integer(code)}, this, changeQuickRedirect, false, 240,
                new Class[]{List.class, int.class}, void.class).isSupported) {
            return;
        }
        Log.d(HexDecryptUtils.decrypt(new byte[]{}, 154),
                Base64DecryptUtils.decrypt(new byte[]{}, 59));
    }

    @Override // com.xiaomi.gamecenter.sdk.OnInitProcessListener
    public void onMiSplashEnd() {
    }
}
