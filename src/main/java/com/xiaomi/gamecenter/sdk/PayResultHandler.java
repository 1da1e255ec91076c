/*
 * Receives the outcome of a payment flow as a PayCallback and passes one result code to the
 * OnPayProcessListener through SDKPaymentUtil.finishPayProcess. On failure it logs, shows the
 * callback's message as a short toast, resets payment state and reports -18005 or -18003. On
 * success it records tracking events, refreshes the account for the activity and reports 0. The
 * success event's details depend on whether an account type is known for the stored account name.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.widget.Toast;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.pay.PayCallback;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.ui.UiLogger;
import com.xiaomi.gamecenter.sdk.utils.AccountType;
import com.xiaomi.gamecenter.sdk.utils.PackgeInfoHelper;

public class PayResultHandler implements PayCallback{
    public static ChangeQuickRedirect changeQuickRedirect;
    public final String accountName;
    public final Activity activity;
    public final OnPayProcessListener listener;


    public PayResultHandler(String accountName, Activity activity, OnPayProcessListener listener) {
        this.accountName = accountName;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onFailed(int code, String message) {
        if (PatchProxy.a(new Object[]{ Integer.valueOf(code), message }, this, changeQuickRedirect, false, 315, new Class[] { int.class, String.class }, Void.TYPE).a)
            return;
        UiLogger.log(HexDecryptUtils.decrypt(new byte[]{}, 151));
        Logger.d(Logger.DEF_TAG, Base64DecryptUtils.decrypt(new byte[]{}, 114) + code + HexDecryptUtils.decrypt(new byte[]{}, 34) + message);
        // 0 is Toast.LENGTH_SHORT; the failure text from the callback is shown unchanged.
        Toast.makeText(this.activity, message, 0).show();
        SDKPaymentUtil.reset();
        // Codes 713 and 606 map to -18005, and every other code, e.g. 500, maps to -18003; state
        // is reset before the listener is told.
        SDKPaymentUtil.finishPayProcess((code == 713 || code == 606) ? -18005 : -18003, this.listener);
    }

    @Override
    public void onSuccess(String message) {
        if (PatchProxy.a(new Object[]{ message }, this, changeQuickRedirect, false, 314, new Class[] { String.class }, Void.TYPE).a)
            return;
        UiLogger.log(HexDecryptUtils.decrypt(new byte[]{}, 33));
        Logger.d(Logger.DEF_TAG, HexDecryptUtils.decrypt(new byte[]{}, 33) + message);
        AccountType accountType = PackgeInfoHelper.getInstance().getAccountType(this.accountName);
        // With a known account type, its ordinal is sent as the step, so the third enum constant
        // gives "2". Without one, a different event type is sent with no step.
        if (accountType != null) {
            String step = String.valueOf(accountType.ordinal());
            DataCollectFactory.getInstance().trackNum((new OneTrackNumBean.Builder()).num(153).eventType(HexDecryptUtils.decrypt(new byte[]{}, 210)).step(step).build());
        } else {
            DataCollectFactory.getInstance().trackNum((new OneTrackNumBean.Builder()).num(153).eventType(HexDecryptUtils.decrypt(new byte[]{}, 186)).build());
        }
        SDKAccountUtil.refreshAccount(this.activity);
        DataCollectFactory.getInstance().trackNum((new OneTrackNumBean.Builder()).num(3090).eventType(Base64DecryptUtils.decrypt(new byte[]{}, 56)).build());
        // Unlike onFailed, success does not reset payment state before finishing.
        SDKPaymentUtil.finishPayProcess(0, this.listener);
    }
}
