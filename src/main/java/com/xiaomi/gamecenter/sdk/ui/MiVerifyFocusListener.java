/*
 * Writes an error-level log entry naming the view whenever a view gains focus; losing focus
 * produces no output.
 */
package com.xiaomi.gamecenter.sdk.ui;

import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class MiVerifyFocusListener implements View.OnFocusChangeListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Activity this listener was created for, fixed at construction.
     */
    public final MiVerifyActivity activity;

    public MiVerifyFocusListener(MiVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // When the proxy result's flag is set, the method ends here and the logging below never
        // runs.
        if (PatchProxy.a(new Object[]{view, new Byte(hasFocus ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, 1043, new Class[]{View.class,
                Boolean.TYPE}, Void.TYPE).a) {
            return;
        }
        // Only gaining focus is logged, with the view's string form appended to the decrypted
        // message.
        if (hasFocus) {
            Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 189), HexDecryptUtils.decrypt(new byte[]{}, 255) + view);
        }
    }
}
