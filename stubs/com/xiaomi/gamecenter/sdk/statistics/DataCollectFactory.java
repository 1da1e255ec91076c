// Stand-in for the Xiaomi game SDK's statistics collector com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory (not on Maven Central):
// nothing is uploaded; each event is written to the log.
package com.xiaomi.gamecenter.sdk.statistics;

import android.util.Log;

public class DataCollectFactory {
    private static final String TAG = "MiGameStat";
    private static final DataCollectFactory INSTANCE = new DataCollectFactory();
    private String fuid;

    public static DataCollectFactory getInstance() {
        return INSTANCE;
    }

    private synchronized void record(String kind, Object bean) {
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
