// Stand-in for Xiaomi Analytics' Tracker (not on Maven Central): writes every tracked event to the log when
// debug is on, instead of uploading it.
package com.xiaomi.analytics;

import android.util.Log;

public class Tracker {
    public final String name;

    public Tracker(String name) {
        this.name = name;
    }

    public void track(String configKey, Action action) {
        track(configKey, action, LogEvent.IdType.TYPE_DEFAULT);
    }

    public void track(String configKey, Action action, LogEvent.IdType idType) {
        if (Analytics.debugOn) {
            Log.d("Analytics", name + ": " + configKey + " " + action + " " + idType);
        }
    }
}
