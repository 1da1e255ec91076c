/*
 * Connects the pay-limit notice dialog back to the payment list screen through the callback's
 * payListActivity field. Cancelling always ends the flow with result code 3106. Confirming resumes
 * payment only when a decrypted constant equals the value supplied at construction.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.verifyid.PayLimitNoticeDialog;

public class PayLimitDialogListener implements PayLimitNoticeDialog.OnNoticeListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Compared in onConfirm by calling equals on the decrypted constant, so a null value never
     * matches and confirming then does nothing.
     */
    public final String expectedValue;
    public final PayListActivity.PayLimitCallback activity;

    public PayLimitDialogListener(PayListActivity.PayLimitCallback listener, String expectedValue) {
        this.activity = listener;
        this.expectedValue = expectedValue;
    }

    @Override
    public void onCancel() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1087, new Class[0], Void.TYPE).a) {
            return;
        }
        // Cancel reports 3106 with a decrypted message whatever expectedValue holds.
        PayListActivity.returnResult(activity.payListActivity, 3106, HexDecryptUtils.decrypt(new byte[]{}, 22));
    }

    @Override
    public void onConfirm() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1088, new Class[0], Void.TYPE).a) {
            return;
        }
        // If the strings differ, confirming leaves the screen as it is and payment is not resumed.
        if (Base64DecryptUtils.decrypt(new byte[]{}, 94).equals(expectedValue))
            PayListActivity.resumePay(activity.payListActivity);
    }
}
