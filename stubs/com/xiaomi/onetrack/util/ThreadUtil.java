// Stand-in for com.xiaomi.onetrack.util.ThreadUtil of the Xiaomi OneTrack analytics SDK, absent from this tree: whether the caller runs on the main looper, as the tree's DeviceUtils.isMainThread says.
package com.xiaomi.onetrack.util;

import app.ad.util.device.DeviceUtils;

public class ThreadUtil {

    public static boolean isMainThread() {
        return DeviceUtils.isMainThread();
    }
}
