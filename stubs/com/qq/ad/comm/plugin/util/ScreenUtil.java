// Stand-in for the Tencent GDT ad plugin's screen helper (an internal of com.qq.ad.comm.plugin.util, not in the tree):
// the screen's size in pixels from the display metrics, and dp/px conversions by their density.
package com.qq.ad.comm.plugin.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtil {

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int toDp(Context context, int px) {
        return Math.round(px / metrics(context).density);
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * metrics(context).density);
    }
}
