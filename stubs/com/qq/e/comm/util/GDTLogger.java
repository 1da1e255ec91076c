// Stand-in for the Tencent GDT ad SDK logger com.qq.e.comm.util.GDTLogger (not on Maven Central): logs through android.util.Log under the tag "GdtSdkLog".
package com.qq.e.comm.util;

import android.util.Log;

public class GDTLogger {
    private static final String TAG = "GdtSdkLog";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void w(String msg, Throwable t) {
        Log.w(TAG, String.valueOf(msg), t);
    }
}
