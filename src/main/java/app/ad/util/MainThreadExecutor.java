/*
 * Runs a Runnable on the main thread: inline when already there, otherwise posted to the shared
 * main Handler. It also exposes a cached thread pool.
 */
package app.ad.util;

import app.ad.util.device.DeviceUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 主线程执行辅助类
 * 在主线程上执行任务，避免业务层重复判断线程
 */
public final class MainThreadExecutor {
    // 缓存线程池
    public static final ExecutorService cachedPool = Executors.newCachedThreadPool();

    static {
        Executors.newSingleThreadExecutor();
        Executors.newSingleThreadScheduledExecutor();
    }

    public static void runOnMain(Runnable task) {
        if (task == null) {
            return;
        }
        if (DeviceUtils.isMainThread()) {
            // Runs synchronously, so only in this branch does the caller wait for the task; a
            // posted task runs later.
            task.run();
        } else {
            // 将执行体投递到主线程 Handler
            AppContextHolder.getMainHandler().post(task);
        }
    }
}
