// Stand-in for the Xiaomi game SDK's screen helper com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ScreenUtils (not on Maven Central): screen size from the display metrics; no notch, full-screen flag, navigation bar or status bar height known.
package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.content.Context;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return 0;
    }

    public static boolean isNotchScreen(Context context) {
        return false;
    }

    public static boolean isFullScreen(Context context) {
        return false;
    }

    public static boolean hasNavigationBar(Context context) {
        return false;
    }

    public static void refreshNavigationBar(Context context) {
    }

    public static void refreshScreenSize(Context context) {
    }
}
