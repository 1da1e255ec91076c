/*
 * Ends the payment list screen once real-name verification finishes, whichever way it went.
 * Success and failure both finish the activity without animation and then report code -1001
 * through returnResult. Only the decrypted message differs between the two.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class PayListRealNameFinishListener implements OnRealNameVerifyProcessListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final PayListActivity activity;

    public PayListRealNameFinishListener(PayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void closeProgress() {

    }

    @Override
    public void onFailure() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1080, new Class[0], Void.TYPE).a) {
            return;
        }
        // The activity is finished before the result is returned, so returnResult is handed an
        // activity that is already finishing.
        activity.finish();
        activity.overridePendingTransition(0, 0);
        PayListActivity.returnResult(activity, -1001, Base64DecryptUtils.decrypt(new byte[]{}, 224));
    }

    @Override
    public void onSuccess() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1081, new Class[0], Void.TYPE).a) {
            return;
        }
        activity.finish();
        activity.overridePendingTransition(0, 0);
        // Success also yields -1001, so a receiver can tell the outcomes apart only by the
        // message.
        PayListActivity.returnResult(activity, -1001, Base64DecryptUtils.decrypt(new byte[]{}, 82));
    }
}
