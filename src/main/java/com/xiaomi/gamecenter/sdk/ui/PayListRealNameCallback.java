/*
 * Handles the outcome of a real-name verification started from the payment list, and ends that
 * screen either way. Success and failure both remove the stored call model under the activity's
 * key. They then pass a decrypted result string and the saved pay index to the optional pay
 * callback, and finish the activity without a transition animation. Only the string differs
 * between the two; closeProgress does nothing.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener;
import com.xiaomi.gamecenter.sdk.entry.CallModel;
import com.xiaomi.gamecenter.sdk.pay.PayCallback;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class PayListRealNameCallback implements OnRealNameVerifyProcessListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final PayCallback payCallback;
    /**
     * Passed back unchanged to payCallback, so the receiver can match the result to its request.
     */
    public final int payIndex;
    public final PayListActivity activity;

    public PayListRealNameCallback(PayListActivity activity, PayCallback payCallback, int payIndex) {
        this.activity = activity;
        this.payCallback = payCallback;
        this.payIndex = payIndex;
    }

    @Override
    public void closeProgress() {
    }

    @Override
    public void onFailure() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1076, new Class[0], Void.TYPE).a) {
            return;
        }
        // Removal comes first, so the stored call model is already cleared before any callback
        // code runs.
        CallModel.remove(PayListActivity.getCallModelKey(activity));
        // A null callback is allowed; the activity is still finished below.
        if (payCallback != null)
            payCallback.onPayResult(payIndex, Base64DecryptUtils.decrypt(new byte[]{}, 214));
        activity.finish();
        // Zero for both animation resources suppresses the exit transition.
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void onSuccess() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1075, new Class[0], Void.TYPE).a) {
            return;
        }
        // Same teardown as onFailure; only the decrypted result string handed to the callback
        // differs.
        CallModel.remove(PayListActivity.getCallModelKey(activity));
        if (payCallback != null)
            payCallback.onPayResult(payIndex, HexDecryptUtils.decrypt(new byte[]{}, 235));
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }
}
