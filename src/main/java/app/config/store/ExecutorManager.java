/*
 * Supplies a shared thread pool sized from the CPU count. getInstance lazily builds one
 * ExecutorManager, whose constructor creates the static executor, and execute2 hands runnables to
 * that executor. The pool keeps cpuCount core threads and grows to twice that only once its
 * bounded queue of cpuCount slots is full. Tasks beyond both limits go to RejectedTaskHandler,
 * which only logs them.
 */
package app.config.store;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.net.ipcity.LogUtils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ExecutorManager {
    public static ExecutorManager instance;
    public static ExecutorService executor;
    public static final int cpuCount = Runtime.getRuntime().availableProcessors();
    public static final int corePoolSize = cpuCount;
    /**
     * On a 4-core device this gives 4 core threads and at most 8 threads.
     */
    public static final int maxPoolSize = corePoolSize * 2;
    /**
     * Capacity equals corePoolSize. With 4 cores, up to 8 tasks run and 4 wait, so the 13th
     * concurrent task is rejected.
     */
    public static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>(corePoolSize);
    public static final ThreadFactory threadFactory = new ThreadFactory() {
        // Starts at 1, so getAndIncrement gives each new thread a distinct numeric suffix: 1, 2, 3
        // and so on.
        public final AtomicInteger threadCounter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, HexDecryptUtils.decrypt(new byte[]{}, 124) + threadCounter.getAndIncrement());
        }
    };

    public ExecutorManager() {
        initExecutor();
    }

    public static ExecutorManager getInstance() {
        if (instance == null) {
            instance = new ExecutorManager();
        }
        return instance;
    }

    public final void initExecutor() {
        // Threads above the core count end after 60 idle seconds.
        executor = new ThreadPoolExecutor(ExecutorManager.corePoolSize, ExecutorManager.maxPoolSize, 60L, TimeUnit.SECONDS,
                ExecutorManager.workQueue,
                ExecutorManager.threadFactory,
                new RejectedTaskHandler()) {
            @Override
            public void execute(Runnable runnable) {
                super.execute(runnable);
            }
        };
    }

    public void execute2(Runnable runnable) {
        executor.execute(runnable);
    }

    /**
     * Runs on the thread that submitted the task; the rejected task is dropped after logging and
     * is not retried.
     */
    public static class RejectedTaskHandler implements RejectedExecutionHandler {
        public RejectedTaskHandler() {}

        @Override
        public void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
            LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 185),
                    Base64DecryptUtils.decrypt(new byte[]{}, 96));
        }
    }
}
