// Stand-in for the Tencent GDT ad plugin's main-thread helper (an internal of com.qq.ad.comm.plugin.util, not in the tree):
// post runs the task on the main looper.
package com.qq.ad.comm.plugin.util;

import android.os.Handler;
import android.os.Looper;

public class MainThreadUtil {
    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
