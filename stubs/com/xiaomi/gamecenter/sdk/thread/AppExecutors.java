// Stand-in for the Xiaomi game SDK's com.xiaomi.gamecenter.sdk.thread.AppExecutors (not on Maven Central): the tree's cached pool (MainThreadExecutor.cachedPool) and a single background thread.
package com.xiaomi.gamecenter.sdk.thread;

import app.ad.util.MainThreadExecutor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppExecutors {
    private static final AppExecutors INSTANCE = new AppExecutors();
    private final ExecutorService background = Executors.newSingleThreadExecutor();

    public static AppExecutors getInstance() {
        return INSTANCE;
    }

    public ExecutorService getExecutor() {
        return MainThreadExecutor.cachedPool;
    }

    public ExecutorService backgroundExecutor() {
        return background;
    }
}
