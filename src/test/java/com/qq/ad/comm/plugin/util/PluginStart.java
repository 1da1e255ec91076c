package com.qq.ad.comm.plugin.util;

import java.util.concurrent.ThreadPoolExecutor;

/** Waits for the plugin's background start, which SdkInitializer.initSdk hands to ThreadPools.BACKGROUND. */
public final class PluginStart {

    private PluginStart() {
    }

    /** Returns once the background pool has no running and no queued task twice in a row; fails after 30 s. */
    public static void awaitBackground() throws InterruptedException {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) ThreadPools.BACKGROUND;
        long deadline = System.currentTimeMillis() + 30_000;
        int idleChecks = 0;
        while (idleChecks < 2) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("the plugin's background start still runs after 30 s");
            }
            Thread.sleep(20);
            idleChecks = pool.getActiveCount() == 0 && pool.getQueue().isEmpty() ? idleChecks + 1 : 0;
        }
    }
}
