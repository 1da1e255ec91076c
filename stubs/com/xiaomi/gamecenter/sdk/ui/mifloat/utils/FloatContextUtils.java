// Stand-in for the Xiaomi game SDK's float-ball helper com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatContextUtils (not on Maven Central):
// the game-center pages it opens are absent, so it only logs the request; no context is fit for a float ball.
package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.log.Logger;

public class FloatContextUtils {

    public static void init(Application application) {
    }

    public static boolean isContextValid(Context context) {
        return false;
    }

    public static void open(Activity activity, String page, String params) {
        Logger.d("FloatContextUtils", "game-center page not available: " + page);
    }
}
