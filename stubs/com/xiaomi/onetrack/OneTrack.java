// Stand-in for the Xiaomi OneTrack analytics SDK's public entry class (not on Maven Central): keeps its
// configuration and switches, and keeps, counts and logs tracked events locally (no upload).
package com.xiaomi.onetrack;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OneTrack {
    private static final String TAG = "OneTrack";
    private static volatile boolean accessNetworkEnable;
    private static volatile boolean debugMode;
    private static volatile boolean disable;
    private static volatile boolean testMode;

    private final Context context;
    private final Configuration configuration;
    private boolean privacyPolicyAccepted;
    private final List<String> events = new ArrayList<>();
    private final Map<String, Integer> counts = new HashMap<>();

    public interface IEventHook {
        boolean isRecommendEvent(String eventName);
    }

    public enum Mode {
        APP("app"),
        SDK("sdk");

        private final String type;

        Mode(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    public enum NetType {
        NOT_CONNECTED, WIFI, MOBILE_2G, MOBILE_3G, MOBILE_4G, MOBILE_5G, ETHERNET, UNKNOWN
    }

    private OneTrack(Context context, Configuration configuration) {
        this.context = context;
        this.configuration = configuration;
    }

    public static OneTrack createInstance(Context context, Configuration configuration) {
        return new OneTrack(context, configuration);
    }

    public static void setAccessNetworkEnable(Context context, boolean enable) {
        accessNetworkEnable = enable;
    }

    public static boolean isAccessNetworkEnable() {
        return accessNetworkEnable;
    }

    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    public static void setDisable(boolean value) {
        disable = value;
    }

    public static void setTestMode(boolean value) {
        testMode = value;
    }

    public void setCustomPrivacyPolicyAccepted(boolean accepted) {
        privacyPolicyAccepted = accepted;
    }

    public synchronized void track(String eventName, Map<String, Object> params) {
        if (disable) {
            return;
        }
        String line = eventName + " " + params;
        events.add(line);
        Integer count = counts.get(eventName);
        counts.put(eventName, count == null ? 1 : count + 1);
        Log.i(TAG, "track " + line + (testMode ? " (test)" : ""));
    }

    public synchronized List<String> getTrackedEvents() {
        return new ArrayList<>(events);
    }

    public synchronized int getCount(String eventName) {
        Integer count = counts.get(eventName);
        return count == null ? 0 : count;
    }
}
