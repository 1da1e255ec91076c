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
