// Stand-in for com.xiaomi.onetrack.scheduler.StartTaskRunnable of the Xiaomi OneTrack analytics SDK, absent from this tree: marks the handler's network receiver registered (RetryHandler registers it when made).
package com.xiaomi.onetrack.scheduler;

public class StartTaskRunnable implements Runnable {
    public final RetryHandler handler;

    public StartTaskRunnable(RetryHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        RetryHandler.getRegistered(handler).set(true);
    }
}
