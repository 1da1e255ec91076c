// Stand-in for com.xiaomi.onetrack.util.ThreadUtil of the Xiaomi OneTrack analytics SDK, absent from this tree: written from its callers, does the work locally.
package com.xiaomi.onetrack.util;

import android.os.Looper;

public class ThreadUtil {

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
