// Stand-in for the Xiaomi game SDK's real-name screen com.xiaomi.gamecenter.sdk.ui.MiVerifyActivity (not on Maven Central): a plain Activity for nobody signed in (no account, uid 0, no session).
package com.xiaomi.gamecenter.sdk.ui;

import android.app.Activity;

public class MiVerifyActivity extends Activity {

    public static String getAccount(MiVerifyActivity activity) {
        return null;
    }

    public static long getUid(MiVerifyActivity activity) {
        return 0L;
    }

    public static String getSession(MiVerifyActivity activity) {
        return null;
    }

    public static int getAccountType(MiVerifyActivity activity) {
        return 0;
    }
}
