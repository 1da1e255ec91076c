/*
 * Runs upload work on one background HandlerThread owned by a lazily created singleton.
 * requestUpload and schedule post messages to WorkHandler, whose handleMessage runs
 * EventUploader.uploadEvents on that thread. Message code 10 only checks connectivity and, when
 * connected, queues code 0 one second later. Every other code, including 0, starts the upload. The
 * constructor starts the thread and registers a BroadcastReceiver with the app context.
 */
package com.xiaomi.onetrack.schedule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.config.OneTrackConfig;
import com.xiaomi.onetrack.event2.AppContext;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.util.Logger2;

/**
 * 上传调整器
 *
 */
public class UploadScheduler {
    private static final String TAG = null;

    /**
     * Code 10 never uploads by itself; handleMessage turns it into a delayed code-0 message.
     */
    private static final int MSG_UPLOAD = 10;

    /**
     * volatile is required by the double-checked locking in getInstance, so other threads never
     * see a partly built scheduler.
     */
    private static volatile UploadScheduler instance;

    /**
     * Field initializers run before the constructor body, so the receiver already exists when
     * registerReceiver uses it.
     */
    private BroadcastReceiver receiver = new NetworkChangeReceiver(this);

    private WorkHandler handler;

    private UploadScheduler() {
        // The thread must be started before getLooper, which waits for the looper of a running
        // thread; nothing here ever quits it.
        HandlerThread handlerThread = new HandlerThread(Base64DecryptUtils.decrypt(new byte[]{}, 86));
        handlerThread.start();
        handler = new WorkHandler(handlerThread.getLooper());
        // If AppContext.getContext() returns null, registration is skipped without a log and only
        // explicit requests schedule uploads.
        registerReceiver(AppContext.getContext());
    }

    public static WorkHandler getHandler(UploadScheduler scheduler) {
        return scheduler.handler;
    }

    public void requestUpload() {
        // Uses code 0 with the delay from OneTrackConfig.getInterval(0); if a code-0 message is
        // already pending, this request is dropped rather than resetting its timer.
        handler.schedule(0);
    }

    public static UploadScheduler getInstance() {
        if (instance == null) {
            synchronized (UploadScheduler.class) {
                if (instance == null) {
                    instance = new UploadScheduler();
                }
            }
        }
        return instance;
    }

    private void registerReceiver(Context context) {
        if (context == null) {
            return;
        }
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(HexDecryptUtils.decrypt(new byte[]{}, 105));
            context.registerReceiver(receiver, intentFilter);
        } catch (Exception e) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 198),
                    Base64DecryptUtils.decrypt(new byte[]{}, 64) + e);
        }
    }


    public static final class WorkHandler extends Handler {

        public WorkHandler(Looper looper) {
            super(looper);
        }

        public void schedule(int what) {
            // Example: two schedule(0) calls within the interval queue one message; the second
            // only logs that one is pending.
            if (!hasMessages(what)) {
                long interval = OneTrackConfig.getInterval(what);
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 158),
                        HexDecryptUtils.decrypt(new byte[]{}, 117) + what + Base64DecryptUtils.decrypt(new byte[]{}, 84) + interval);
                scheduleDelayed(what, interval);
            } else {
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 34),
                        HexDecryptUtils.decrypt(new byte[]{}, 100) + what);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 147),
                    HexDecryptUtils.decrypt(new byte[]{}, 37) + msg.what);
            // Example: code 10 arrives while connected, code 0 is queued for +1000 ms, and that
            // message runs the upload.
            if (msg.what == MSG_UPLOAD) {
                boolean isConnect = NetworkUtils.isNetworkConnected();
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 90),
                        Base64DecryptUtils.decrypt(new byte[]{}, 247) + isConnect);
                //网络已连接时，1秒后发送上传消息
                if (isConnect) {
                    // scheduleDelayed removes any pending code-0 message first, so a longer
                    // configured interval is replaced by this one-second delay.
                    scheduleDelayed(0, 1000);
                }
            } else {
                // The upload runs on the handler thread, so later messages wait until uploadEvents
                // returns.
                EventUploader.uploadEvents();
            }

        }

        public void cancelAll() {
            // 删除所有的message和runnable
            removeCallbacksAndMessages(null);
        }

        private void scheduleDelayed(int what, long delay) {
            //保证只有一条消息
            removeMessages(what);
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 149),
                    HexDecryptUtils.decrypt(new byte[]{}, 194) + what
                            + Base64DecryptUtils.decrypt(new byte[]{}, 24)
                            + delay);
            sendEmptyMessageDelayed(what, delay);
        }

    }
}
