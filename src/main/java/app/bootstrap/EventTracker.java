package app.bootstrap;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import app.net.ipcity.LogUtils;

public final class EventTracker {

    private static final String TAG = "EventTracker";
    private static final long startTime = System.currentTimeMillis();
    private static final Map<String, AtomicInteger> counts = new ConcurrentHashMap<>();
    private static final Map<Integer, Long> stageTimes = new ConcurrentHashMap<>();
    private static volatile int stage = -1;

    private EventTracker() {
    }

    public static long getStartTime() {
        return startTime;
    }

    public static void advanceStage(int stageId) {
        if (stageId > stage) {
            stage = stageId;
        }
        stageTimes.put(stageId, System.currentTimeMillis() - startTime);
        LogUtils.logDebug(TAG, "stage " + stageId + " at " + stageTimes.get(stageId) + " ms");
    }

    public static void reportSimple(String name) {
        reportEvent(name, null);
    }

    public static void reportEvent(String name, Map<String, String> params) {
        String key = name == null ? "" : name;
        counts.computeIfAbsent(key, k -> new AtomicInteger()).incrementAndGet();
        LogUtils.logDebug(TAG, "event " + key + (params == null ? "" : " " + params));
    }
}
