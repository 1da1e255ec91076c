// Stand-in for Xiaomi Analytics' Tracker (not on Maven Central): records every tracked event locally
// (kept in memory and written to the log) instead of uploading it.
package com.xiaomi.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Tracker {
    public final String name;
    public final List<String> events = new ArrayList<>();

    public Tracker(String name) {
        this.name = name;
    }

    public void track(String configKey, Action action) {
        track(configKey, action, LogEvent.IdType.TYPE_DEFAULT);
    }

    public synchronized void track(String configKey, Action action, LogEvent.IdType idType) {
        String event = configKey + " " + action + " " + idType;
        events.add(event);
        if (Analytics.debugOn) {
            Log.d("Analytics", name + ": " + event);
        }
    }
}
