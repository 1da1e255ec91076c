package app.analytics.core;

import android.app.Activity;

import java.util.HashMap;

import app.net.ipcity.LogUtils;

public final class LifecycleTracker {
    private static final String TAG = "LifecycleTracker";
    private static final LifecycleTracker tracker = new LifecycleTracker();

    final UsageTimer usageTimer = new UsageTimer();
    private boolean initialized;
    private int maxEvents;
    private int eventCount;

    public static LifecycleTracker getTracker() {
        return tracker;
    }

    public synchronized void init() {
        initialized = true;
    }

    public synchronized void startTrackers() {
        usageTimer.startTiming();
    }

    public synchronized void stopTrackers() {
        usageTimer.pauseTiming();
    }

    public synchronized void pauseTrackers() {
        stopTrackers();
    }

    // nothing reads the activity handed here
    public synchronized void onActivityOpened(Activity activity) {
    }

    public synchronized void setMaxEvents(int max) {
        maxEvents = max;
    }

    public synchronized void event(String eventName, HashMap<String, String> params) {
        if (!initialized || (maxEvents > 0 && eventCount >= maxEvents)) {
            return;
        }
        eventCount++;
        LogUtils.logDebug(TAG, eventName + " " + params);
    }
}
