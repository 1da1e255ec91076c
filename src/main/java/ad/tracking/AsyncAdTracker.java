package ad.tracking;

import android.content.Context;

import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.xiaomi.analytics.AdAction;

import app.ad.util.ThreadPools;

/**
 * <p> Asynchronously tracks ad events
 *
 */
public class AsyncAdTracker extends AdTracker {

    /**
     * create new instance
     *
     * @param context Context
     * @param trackerName ad channel
     */
    public AsyncAdTracker(Context context, String trackerName) {
        super(context, trackerName);
    }

    /**
     * async track ad event, invoked in worker thread
     *
     * @param event the ad event to track
     * @param extraInfo [OPTIONAL]
     */
    public void trackAsync(final AdEvent event, final String extraInfo) {
        ThreadPools.workerPool.execute(new Runnable() {
            @Override
            public void run() {
                AdAction action = buildAction(actionPrefix, event, null, extraInfo);
                track2(action);
            }
        });
    }
}
