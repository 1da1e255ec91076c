/*
 * Has the same shape as PayListResultCallback but counts different events: error 185 as 3082, any
 * other error as 3081, and success as 3080. After tracking, the original code and message, or the
 * success string, go to the payment list screen through returnResult or returnSuccess.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.hy.dj.PayResultCallback;

public class PayListTrackingCallback implements PayResultCallback {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final PayListActivity activity;

    public PayListTrackingCallback(PayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int i, String s) {
        if (PatchProxy.a(new Object[]{i, s}, this, changeQuickRedirect, false, 1073, new Class[]{Integer.TYPE, String.class}, Void.TYPE).a) {
            return;
        }
        // For example, onError(185, msg) tracks 3082 and onError(-1, msg) tracks 3081; both then
        // return their own code and message.
        if (i == 185) {
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3082).eventType(HexDecryptUtils.decrypt(new byte[]{}, 141)).build());
        } else {
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3081).eventType(HexDecryptUtils.decrypt(new byte[]{}, 239)).build());
        }
        // The error is forwarded unchanged after the event is recorded.
        PayListActivity.returnResult(activity, i, s);
    }

    @Override
    public void onSuccess(String s) {
        if (PatchProxy.a(new Object[]{s}, this, changeQuickRedirect, false, 1074, new Class[]{String.class}, Void.TYPE).a) {
            return;
        }
        DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3080).eventType(Base64DecryptUtils.decrypt(new byte[]{}, 127)).build());
        // The success string is forwarded as received after event 3080 is recorded.
        PayListActivity.returnSuccess(activity, s);
    }
}
