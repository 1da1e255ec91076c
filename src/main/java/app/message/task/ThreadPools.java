/*
 * Owns three executors, a two-thread fixed pool, a growing cached pool and a single-thread pool,
 * created together on first getInstance. execute and executeDelayed wrap a Runnable in a Task that
 * waits, logs its priority and then runs it, always on the cached pool. executeOn sends a ready
 * Task to the pool chosen by its type code, and executeCached uses type 2.
 */
package app.message.task;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import app.net.ipcity.LogUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPools {

    public ExecutorService fixedPool = null;
    public ExecutorService cachedPool = null;
    public ExecutorService singlePool = null;

    public ThreadPools() {
        fixedPool = Executors.newFixedThreadPool(2);
        cachedPool = Executors.newCachedThreadPool();
        singlePool = Executors.newSingleThreadExecutor();
    }

    public static final class ThreadPoolHolder {
        public static final ThreadPools INSTANCE = new ThreadPools();

        public static ThreadPools getInstance() {
            return INSTANCE;
        }
    }

    public static ThreadPools getInstance() {
        return ThreadPoolHolder.getInstance();
    }

    public void execute(final Runnable runnable) {
        executeDelayed(runnable, 0);
    }

    public void executeDelayed(final Runnable runnable, final long delayMillis) {
        // A null runnable is silently ignored, and nothing is queued.
        if (runnable == null) {
            return;
        }

        Task task = new Task() {
            @Override
            public void execute() {
                try {
                    // The delay is a sleep inside the worker thread, so each delayed task holds a
                    // cached-pool thread for that time. If interrupted, it stops waiting early and
                    // still runs.
                    Thread.sleep(delayMillis);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                LogUtils.logDebugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 92),
                        Base64DecryptUtils.decrypt(new byte[]{}, 193) + getPriority());
                runnable.run();
            }
        };
        // The priority is the current time in whole seconds, cast to int; for example, 5500 ms
        // gives 5.
        task.setPriority(new Long(System.currentTimeMillis() / 1000).intValue());

        executeCached(task);
    }

    // poolType: 1 = single, 2 = cached, 3 = fixed; any other value is ignored
    public void executeOn(Task task, int poolType) {

        ExecutorService poolTemp;

        switch (poolType) {
            case 1:
                poolTemp = singlePool;
                break;
            case 2:
                poolTemp = cachedPool;
                break;
            case 3:
                poolTemp = fixedPool;
                break;
            default:
                // With an unknown type the task is dropped without running and without any error.
                return;
        }

        poolTemp.execute(task);
    }



    public void executeCached(Task task) {
        executeOn(task, 2);
    }
}
