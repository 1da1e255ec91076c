// Stand-in for com.xiaomi.onetrack.util.AsyncExecutor of the Xiaomi OneTrack analytics SDK, absent from this tree: runs each task on the tree's cached thread pool (MainThreadExecutor.cachedPool).
package com.xiaomi.onetrack.util;

import app.ad.util.MainThreadExecutor;

public class AsyncExecutor {
    public static void execute(Runnable runnable) {
        MainThreadExecutor.cachedPool.execute(runnable);
    }
}
