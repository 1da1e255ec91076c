/*
 * Runs posted tasks one after another on a single background HandlerThread, started on first use
 * and shared by all callers through static state.
 */
package com.xiaomi.onetrack.scheduler;

import android.os.Handler;
import android.os.HandlerThread;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class BackgroundExecutor {
    private static Handler handler;
    private static String threadName = HexDecryptUtils.decrypt(new byte[]{}, 76);
    private static final String TAG = Base64DecryptUtils.decrypt(new byte[]{}, 29);

    private static void ensureHandler() {
        // The outer test skips locking once the handler exists; the inner one keeps two first
        // callers from each starting a thread.
        if (handler == null) {
            synchronized (BackgroundExecutor.class) {
                if (handler == null) {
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
        ensureHandler();
        // Tasks run later on that thread's looper, in the order posted.
        handler.post(task);
    }
}
