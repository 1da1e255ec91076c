/*
 * Drives periodic and retried uploads on a Looper thread. Messages whose what is an upload type
 * ask UploadScheduler to upload that type. A failed upload queues a check message (what 1000) that
 * retries with an interval doubling up to a cap. A connectivity receiver is registered at
 * construction with this handler as its scheduler. scheduleMessage adds a message of a type only
 * when none is pending, and adds nothing while a retry check is queued.
 */
package com.xiaomi.onetrack.scheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.config.OneTrackConfig;
import com.xiaomi.onetrack.event2.AppContext;
import com.xiaomi.onetrack.util.AsyncExecutor;
import com.xiaomi.onetrack.util.Logger2;

import java.util.concurrent.atomic.AtomicBoolean;

public class RetryHandler extends Handler {
    private static final int shortDelay = 5000;
    private static final int mediumDelay = 15000;
    private static final int longDelay = 20 * 60 * 1000;
    private static final String TAG = null;
    private final int checkWhat = 1000;
    private final int defaultInterval = 10000;
    private final int maxInterval = 20 * 60 * 1000;
    /**
     * Current retry delay in ms. It starts at 10000, is doubled by scheduleBackoff after each
     * failed retry and is reset to 10000 on success.
     */
    private int currentInterval = 10000;
    private AtomicBoolean receiverRegistered = new AtomicBoolean(false);
    /**
     * The receiver is constructed with this handler and registered in registerReceiver.
     */
    private BroadcastReceiver connectivityReceiver = new NetworkReceiver(this);

    public RetryHandler(Looper looper) {
        super(looper);
        registerReceiver(AppContext.getContext());
    }

    public static AtomicBoolean getRegistered(RetryHandler retryHandler) {
        return retryHandler.receiverRegistered;
    }

    /**
     * Runs on a 1000 check and retries upload type 2. On failure the pending check is replaced and
     * rescheduled after the doubled interval, e.g. 10000 → 20000 → ... → 640000 → 1280000, which
     * is capped to 1200000 (20 minutes).
     */
    private void scheduleBackoff() {
        if (!UploadScheduler.getInstance().upload(2)) {
            removeMessages(1000);
            // Double the retry interval, capped at the maximum
            this.currentInterval *= 2;
            if (this.currentInterval > maxInterval) {
                this.currentInterval = maxInterval;
            }
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 112), HexDecryptUtils.decrypt(new byte[]{}, 157) + this.currentInterval);
            sendEmptyMessageDelayed(1000, this.currentInterval);
            return;
        }
        // Success resets the backoff, so the next failure starts again from 10 seconds.
        this.currentInterval = 10000;
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 123), HexDecryptUtils.decrypt(new byte[]{}, 145));
    }


    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Uploads proceed only when the config is valid, uploading is allowed and getEnabled()
        // returns false. Otherwise the message is dropped and nothing is rescheduled.
        if (!OneTrackConfig.isConfigValid() || !OneTrackConfig.canUpload() || OneTrackConfig.getEnabled()) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 46), Base64DecryptUtils.decrypt(new byte[]{}, 38) + OneTrackConfig.isConfigValid() + HexDecryptUtils.decrypt(new byte[]{}, 217) + OneTrackConfig.canUpload() + Base64DecryptUtils.decrypt(new byte[]{}, 221) + OneTrackConfig.getEnabled());
            return;
        }
        // Backoff checks are handled apart from the upload types, which are passed straight to
        // UploadScheduler.
        if (message.what == 1000) {
            scheduleBackoff();
            return;
        }
        boolean uploaded = UploadScheduler.getInstance().upload(message.what);
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 150), HexDecryptUtils.decrypt(new byte[]{}, 230) + uploaded + Base64DecryptUtils.decrypt(new byte[]{}, 40) + message.what);
        if (!uploaded) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 169), HexDecryptUtils.decrypt(new byte[]{}, 173));
            // A failed upload starts the backoff chain only if no check is already queued, so
            // repeated failures don't stack checks.
            if (!hasMessages(1000)) {
                sendEmptyMessageDelayed(1000, this.currentInterval);
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 117), Base64DecryptUtils.decrypt(new byte[]{}, 81) + this.currentInterval);
            }
        }
    }

    /**
     * Queues an upload of type i. With z set, any pending message of that type is dropped and
     * resent with delay 0. Otherwise an existing pending message is kept, and a new one waits
     * OneTrackConfig.getInterval(i).
     */
    public void scheduleMessage(int i, boolean z) {
        // While a backoff check is pending, scheduling is skipped so retries follow the backoff
        // interval.
        if (hasMessages(1000)) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 147), HexDecryptUtils.decrypt(new byte[]{}, 45) + i);
            return;
        }
        if (z) {
            removeMessages(i);
        }
        if (!hasMessages(i)) {
            long j = 0;
            if (!z) {
                j = OneTrackConfig.getInterval(i);
            }
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 2), HexDecryptUtils.decrypt(new byte[]{}, 48) + i + HexDecryptUtils.decrypt(new byte[]{}, 34) + j);
            sendDelayedMessage(i, j);
        }
    }

    private void registerReceiver(Context context) {
        if (context != null) {
            try {
                IntentFilter filter = new IntentFilter();
                filter.addAction(Base64DecryptUtils.decrypt(new byte[]{99, 120, 49, 53, 67, 50, 81, 78, 97, 85, 99, 112, 84, 68, 103, 87, 100, 82, 112, 48, 71, 106, 82, 51, 79, 72, 89, 52, 102, 84, 53, 113, 73, 51, 85, 56, 97, 68, 70, 117, 76, 87, 85, 107, 97, 105, 49, 111, 10}, 18));
                // Passing this handler as the scheduler makes the receiver's onReceive run on this
                // handler's Looper.
                context.registerReceiver(this.connectivityReceiver, filter, null, this);
            } catch (Exception e) {
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 141), Base64DecryptUtils.decrypt(new byte[]{}, 29) + e);
            }
        }
    }

    /**
     * Removing first leaves a single pending message of type i after the send.
     */
    private void sendDelayedMessage(int i, long delay) {
        removeMessages(i);
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 68), Base64DecryptUtils.decrypt(new byte[]{}, 188) + i + HexDecryptUtils.decrypt(new byte[]{}, 41) + delay);
        sendEmptyMessageDelayed(i, delay);
    }

    /**
     * Runs StartTaskRunnable off the calling thread via AsyncExecutor.
     */
    public void startTask() {
        AsyncExecutor.execute(new StartTaskRunnable(this));
    }
}
