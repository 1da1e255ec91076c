// Stand-in for com.xiaomi.onetrack.scheduler.StartTaskRunnable of the Xiaomi OneTrack analytics SDK, absent from this tree: written from its callers, does the work locally.
package com.xiaomi.onetrack.scheduler;

import com.xiaomi.onetrack.util.Logger2;

public class StartTaskRunnable implements Runnable {
    public final RetryHandler handler;

    public StartTaskRunnable(RetryHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        if (RetryHandler.getRegistered(handler).compareAndSet(false, true)) {
            Logger2.debug("RetryHandler", "network receiver started");
        }
    }
}
