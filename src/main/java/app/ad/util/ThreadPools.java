/*
 * Creates two shared executors once, at class load: a bounded worker pool sized from the CPU count
 * and a single-thread scheduler for delayed or periodic jobs. Both are static final, so every
 * caller in the process shares the same threads.
 */
package app.ad.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPools {
    public static final ExecutorService workerPool;
    public static final ScheduledExecutorService scheduledPool;

    static {
        int cpuCount = Runtime.getRuntime().availableProcessors();
        // The floor of four keeps small devices from getting a tiny pool. A 2-core device is
        // treated as 4, giving 5 core and 9 max threads; an 8-core device gets 9 and 17.
        if (cpuCount < 4) {
            cpuCount = 4;
        }
        int corePoolSize = cpuCount + 1;
        int maxPoolSize = cpuCount * 2 + 1;

        // ThreadPoolExecutor grows past the core size only when the queue is full. With four
        // cores, 5 threads run while up to 256 tasks wait; then more threads start, up to 9. Idle
        // threads above the core size stop after one second. Once all threads are busy and the
        // queue is full, DiscardPolicy drops new tasks silently, with no exception to the caller.
        workerPool = new ThreadPoolExecutor(
                corePoolSize,
                maxPoolSize,
                1L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(256),
                new ThreadFactory() {
                    // The counter belongs to this factory, so worker names get suffixes 1, 2, 3
                    // and so on, in creation order.
                    private final AtomicInteger threadCounter = new AtomicInteger(1);
                    @Override
                    public Thread newThread(Runnable runnable) {
                        Thread thread = new Thread(
                                runnable,
                                HexDecryptUtils.decrypt(new byte[]{}, 235) + threadCounter.getAndIncrement()
                        );
                        // NORM_PRIORITY plus 2 gives priority 7, above normal threads.
                        thread.setPriority(Thread.NORM_PRIORITY + 2);
                        return thread;
                    }
                },
                new ThreadPoolExecutor.DiscardPolicy()
        );

        scheduledPool = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, Base64DecryptUtils.decrypt(new byte[]{}, 122));
                // MIN_PRIORITY is 1, the lowest Java priority, below the worker threads.
                thread.setPriority(Thread.MIN_PRIORITY);
                return thread;
            }
        });
    }
}
