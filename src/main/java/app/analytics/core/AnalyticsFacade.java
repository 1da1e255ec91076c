package app.analytics.core;

import java.util.ArrayList;
import java.util.HashMap;

public final class AnalyticsFacade {
    private static final AnalyticsFacade instance = new AnalyticsFacade();

    private final ArrayList<String> enabledEvents = new ArrayList<>();
    private final HashMap<String, Integer> eventCounts = new HashMap<>();
    private final HashMap<String, Long> timestamps = new HashMap<>();
    private EventCallback listener;

    public static AnalyticsFacade getInstance() {
        return instance;
    }

    public synchronized void setEnabledEvents(ArrayList<String> events) {
        enabledEvents.clear();
        if (events != null) {
            enabledEvents.addAll(events);
        }
    }

    public synchronized boolean isEnabled(String eventName) {
        return enabledEvents.contains(eventName);
    }

    public void setListener(EventCallback callback) {
        listener = callback;
    }

    public void dispatchEvent(String eventName, HashMap<String, String> params) {
        synchronized (this) {
            if (!enabledEvents.contains(eventName)) {
                return;
            }
            eventCounts.put(eventName, getEventCount(eventName) + 1);
            timestamps.put(eventName, System.currentTimeMillis());
        }
        EventCallback callback = listener;
        if (callback != null) {
            callback.onEvent(eventName, params);
        }
    }

    public synchronized int getEventCount(String eventName) {
        Integer count = eventCounts.get(eventName);
        return count == null ? 0 : count;
    }

    public int getSourceCount(String eventName) {
        return getEventCount(eventName);
    }

    public synchronized long getTimestamp(String eventName) {
        Long time = timestamps.get(eventName);
        return time == null ? 0L : time;
    }

    public interface EventCallback {
        void onEvent(String eventName, HashMap<String, String> params);
    }
}
