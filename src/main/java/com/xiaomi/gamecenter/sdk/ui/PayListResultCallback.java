/*
 * Receives the final payment result, records one tracking event, then forwards the result to the
 * payment list screen. Error code 185 is counted as event 3085, every other error as 3084, and
 * success as 3083. Each event is followed by returnResult or returnSuccess carrying the original
 * code, message or success string.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.hy.dj.PayResultCallback;

public class PayListResultCallback implements PayResultCallback {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final PayListActivity activity;

    public PayListResultCallback(PayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int i, String s) {
        if (PatchProxy.a(new Object[]{i, s}, this, changeQuickRedirect, false, 1071, new Class[]{Integer.TYPE, String.class}, Void.TYPE).a) {
            return;
        }
        // Code 185 is counted under its own event number apart from all other failures; for
        // example onError(185, msg) tracks 3085, then calls returnResult(activity, 185, msg).
        if (i == 185) {
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3085).eventType(Base64DecryptUtils.decrypt(new byte[]{}, 68)).build());
        } else {
            DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3084).eventType(HexDecryptUtils.decrypt(new byte[]{}, 116)).build());
        }
        // The error code and message pass through unchanged, whichever event was tracked.
        PayListActivity.returnResult(activity, i, s);
    }

    @Override
    public void onSuccess(String s) {
        if (PatchProxy.a(new Object[]{s}, this, changeQuickRedirect, false, 1072, new Class[]{String.class}, Void.TYPE).a) {
            return;
        }
        DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3083).eventType(Base64DecryptUtils.decrypt(new byte[]{}, 138)).build());
        // Tracking happens before the hand-off, and the success string is forwarded exactly as
        // received.
        PayListActivity.returnSuccess(activity, s);
    }
}
