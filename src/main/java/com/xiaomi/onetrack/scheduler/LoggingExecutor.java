/*
 * Same single-thread queue as BackgroundExecutor but on its own HandlerThread, with debug log
 * lines carrying the caller's thread id on each post and on first creation. ensureHandler is
 * public, so the thread can be started before the first post.
 */
package com.xiaomi.onetrack.scheduler;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class LoggingExecutor {
    private static Handler handler;
    private static String threadName = Base64DecryptUtils.decrypt(new byte[]{}, 134);
    private static final String TAG = HexDecryptUtils.decrypt(new byte[]{}, 235);

    public static void ensureHandler() {
        if (handler == null) {
            synchronized (LoggingExecutor.class) {
                if (handler == null) {
                    // Logged only by the call that creates the thread, inside the lock.
                    Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 149), Base64DecryptUtils.decrypt(new byte[]{}, 216) + Thread.currentThread().getId());
                    HandlerThread thread = new HandlerThread(threadName);
                    thread.start();
                    handler = new Handler(thread.getLooper());
                }
            }
        }
    }

    /**
     * 把task添加到工作队列中
     *
     * @param task 任务
     */
    public static void post(Runnable task) {
        // The id logged is the posting thread's, not the thread that will run the task.
        Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 128), Base64DecryptUtils.decrypt(new byte[]{}, 189) + Thread.currentThread().getId());
        ensureHandler();
        // Returns once the task is queued; it runs later on the logging thread in posting order.
        handler.post(task);
    }
}
