// Stand-in for the Tencent GDT ad plugin's ad-store event reporter (com.qq.e.comm.plugin, not on Maven Central): nothing is sent; the event is written to the log.
package com.qq.e.comm.plugin.store;

import android.util.Log;

import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.data.AdTarget;

public class AdEventReporter {
    public static void report(int event, AdType adType, AdTarget target) {
        Log.d("GdtReport", event + " adType=" + (adType == null ? null : adType.getValue())
                + " state=" + (target == null ? null : target.getState()));
    }
}
