/*
 * Resumes or aborts payment depending on real-name verification. Success continues the paused
 * payment on the list screen, and failure reports code -1001 with a decrypted message. Unlike
 * PayListRealNameFinishListener, neither path calls finish itself.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class PayListRealNameListener implements OnRealNameVerifyProcessListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final PayListActivity activity;

    public PayListRealNameListener(PayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void closeProgress() {
    }

    @Override
    public void onFailure() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1069, new Class[0], Void.TYPE).a) {
            return;
        }
        // -1001 is the same code PayListRealNameFinishListener returns for both of its outcomes.
        PayListActivity.returnResult(activity, -1001, HexDecryptUtils.decrypt(new byte[]{}, 137));
    }

    @Override
    public void onSuccess() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1070, new Class[0], Void.TYPE).a) {
            return;
        }
        // Success hands control back to the activity to carry on with the payment.
        PayListActivity.continuePay(activity);
    }
}
