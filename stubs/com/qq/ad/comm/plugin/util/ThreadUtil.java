// Stand-in for the Tencent GDT ad plugin's thread helper (an internal of com.qq.ad.comm.plugin.util, not in the tree):
// runs the tasks posted to it, now or after a delay, on one scheduled background thread of its own.
package com.qq.ad.comm.plugin.util;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ThreadUtil {
    public static final ScheduledExecutorService scheduledExecutor = Executors.newSingleThreadScheduledExecutor();

    public static void post(Runnable runnable) {
        scheduledExecutor.execute(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        scheduledExecutor.schedule(runnable, delayMillis, TimeUnit.MILLISECONDS);
    }
}
