// Stand-in for the Xiaomi game SDK's float-ball settings com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatPreferences (not on Maven Central): no float ball, so no position is kept and the sensor is off.
package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.content.Context;

public class FloatPreferences {

    public static void savePosition(Context context, MiFloatPosition position) {
    }

    public static boolean isSensorEnabled(Context context) {
        return false;
    }
}
