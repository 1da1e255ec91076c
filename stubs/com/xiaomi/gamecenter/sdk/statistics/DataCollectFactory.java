// Stand-in for the Xiaomi game SDK's statistics collector com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory (not on Maven Central):
// nothing is uploaded; events are counted per kind and logged locally.
package com.xiaomi.gamecenter.sdk.statistics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class DataCollectFactory {
    private static final String TAG = "MiGameStat";
    private static final DataCollectFactory INSTANCE = new DataCollectFactory();
    private final Map<String, Integer> counts = new HashMap<>();
    private String fuid;

    public static DataCollectFactory getInstance() {
        return INSTANCE;
    }

    private synchronized void record(String kind, Object bean) {
        Integer n = counts.get(kind);
        counts.put(kind, n == null ? 1 : n + 1);
        Log.d(TAG, kind + " fuid=" + fuid + " " + bean);
    }

    public void trackNum(OneTrackNumBean bean) {
        record("num", bean);
    }

    public void trackClick(OneTrackEventBean bean) {
        record("click", bean);
    }

    public void trackPV(OneTrackEventBean bean) {
        record("pv", bean);
    }

    public synchronized void updateFuid(String fuid) {
        this.fuid = fuid;
    }
}
