// Stand-in for com.xiaomi.onetrack.util.ThreadUtil of the Xiaomi OneTrack analytics SDK, absent from this tree: whether the caller runs on the main looper.
package com.xiaomi.onetrack.util;

import android.os.Looper;

public class ThreadUtil {

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
