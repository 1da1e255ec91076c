// Stand-in for the Xiaomi ad SDK's logger com.xiaomi.ad.common.util.MLog (not on Maven Central): writes to android.util.Log.
package com.xiaomi.ad.common.util;

import android.util.Log;

public class MLog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
