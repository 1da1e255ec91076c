/*
 * Runnable bound to a NetworkReceiver that first calls its handler's startTask. Then, if the
 * network is connected, it queues an upload message for each of types 0, 1 and 2, each after that
 * type's configured interval.
 */
package com.xiaomi.onetrack.scheduler;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.config.OneTrackConfig;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.util.Logger2;

public class RetryRunnable implements Runnable {
    public final NetworkReceiver receiver;

    public RetryRunnable(NetworkReceiver networkReceiver) {
        this.receiver = networkReceiver;
    }

    @Override
    public void run() {
        // startTask sits outside the try, so an exception from it is not caught here.
        this.receiver.handler.startTask();
        try {
            boolean isNetworkConnected = NetworkUtils.isNetworkConnected();
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{65, 49, 93, 50, 83, 55, 99, 10, 103, 2, 112}, 20), HexDecryptUtils.decrypt(new byte[]{}, 192) + isNetworkConnected);
            if (isNetworkConnected) {
                for (int intValue : new int[]{0, 1, 2}) {
                    int interval = OneTrackConfig.getInterval(intValue);
                    // An already pending message of the type is left untouched, so its earlier due
                    // time is kept.
                    if (!this.receiver.handler.hasMessages(intValue)) {
                        this.receiver.handler.sendEmptyMessageDelayed(intValue, interval);
                    }
                }
            }
        } catch (Exception e) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 99), Base64DecryptUtils.decrypt(new byte[]{}, 26) + e);
        }
    }
}
