// Stand-in for com.xiaomi.onetrack.util.AsyncExecutor of the Xiaomi OneTrack analytics SDK, absent from this tree: runs each task on a cached thread pool.
package com.xiaomi.onetrack.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncExecutor {
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
