// Stand-in for the Xiaomi game SDK's account helper com.xiaomi.gamecenter.sdk.SDKAccountUtil (not on Maven Central): no game-center service, so a login ends not signed in (-102, no account).
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.entry.LoginType;

public class SDKAccountUtil {
    public static String account;

    public static void login(Activity activity, OnLoginProcessListener listener, LoginType loginType, String extra) {
        listener.finishLoginProcess(-102, null);
    }

    public static void onLogin() {
    }

    public static void refreshAccount(Activity activity) {
    }
}
