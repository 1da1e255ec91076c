package app.bootstrap;

import java.util.Map;

import app.net.ipcity.LogUtils;

public final class EventTracker {

    private static final String TAG = "EventTracker";
    private static final long startTime = System.currentTimeMillis();

    private EventTracker() {
    }

    public static long getStartTime() {
        return startTime;
    }

    public static void advanceStage(int stageId) {
        LogUtils.logDebug(TAG, "stage " + stageId + " at " + (System.currentTimeMillis() - startTime) + " ms");
    }

    public static void reportSimple(String name) {
        reportEvent(name, null);
    }

    public static void reportEvent(String name, Map<String, String> params) {
        LogUtils.logDebug(TAG, "event " + name + (params == null ? "" : " " + params));
    }
}
