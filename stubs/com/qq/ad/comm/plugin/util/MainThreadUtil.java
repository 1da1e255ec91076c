// Stand-in for the Tencent GDT ad plugin's main-thread helper (an internal of com.qq.ad.comm.plugin.util, not in the tree):
// post hands the task on to the app's own main-looper handler, AppContextHolder.mainHandler.
package com.qq.ad.comm.plugin.util;

import app.ad.util.AppContextHolder;

public class MainThreadUtil {
    public static void post(Runnable runnable) {
        AppContextHolder.mainHandler.post(runnable);
    }
}
