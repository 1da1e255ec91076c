// Stand-in for the Xiaomi anti-addiction SDK com.xiaomi.gamecenter.sdk.anti.MiAntiSDK (not on Maven Central): keeps the activity it is handed; with no game-center service it has no context and runs no check.
package com.xiaomi.gamecenter.sdk.anti;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.anti.bean.UserInfo;

public class MiAntiSDK {
    private static Activity activity;

    public static void setActivity(Activity a) {
        activity = a;
    }

    public static Activity getActivity() {
        return activity;
    }

    public static Context getContext() {
        return null;
    }

    public static void setUserInfo(UserInfo userInfo) {
    }

    public static void startCheck(String packageName) {
    }
}
