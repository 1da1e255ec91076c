/*
 * Runs posted tasks one at a time, in posting order, on a single lazily created background
 * HandlerThread shared by all callers.
 */
package com.xiaomi.onetrack.task.handler;

import android.os.Handler;
import android.os.HandlerThread;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class BackgroundExecutor {
    private static Handler handler;
    private static String threadName = Base64DecryptUtils.decrypt(new byte[]{}, 193);
    private static final String TAG = HexDecryptUtils.decrypt(new byte[]{}, 111);

    /**
     * Created at most once under the class lock; the thread is started before its looper is read,
     * and it is never quit here.
     */
    private static void ensureHandler() {
        if (handler == null) {
            synchronized (BackgroundExecutor.class) {
                if (handler == null) {
                    HandlerThread handlerThread = new HandlerThread(threadName);
                    handlerThread.start();
                    handler = new Handler(handlerThread.getLooper());
                }
            }
        }
    }

    public static void post(Runnable runnable) {
        ensureHandler();
        // Creation is ensured on every call, so post works without any setup call.
        handler.post(runnable);
    }
}
