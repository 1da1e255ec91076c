// Stand-in for the Xiaomi game SDK's payment screen com.xiaomi.gamecenter.sdk.ui.PayListActivity (not on Maven Central):
// logs the result it is handed and closes; nothing gives it a call key (null); no payment is made here, so nothing becomes paid.
package com.xiaomi.gamecenter.sdk.ui;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.log.Logger;

public class PayListActivity extends Activity {
    private static final String TAG = "PayListActivity";

    public static class PayLimitCallback {
        public final PayListActivity payListActivity;

        public PayLimitCallback(PayListActivity payListActivity) {
            this.payListActivity = payListActivity;
        }
    }

    public static String getCallModelKey(PayListActivity activity) {
        return null;
    }

    public static void returnResult(PayListActivity activity, int code, String message) {
        Logger.d(TAG, "pay result " + code + ": " + message);
        activity.finish();
    }

    public static void returnSuccess(PayListActivity activity, String message) {
        Logger.d(TAG, "pay SDK reported success: " + message);
        activity.finish();
    }

    public static void continuePay(PayListActivity activity) {
        returnResult(activity, -1, "no payment service");
    }

    public static void resumePay(PayListActivity activity) {
        returnResult(activity, -1, "no payment service");
    }
}
