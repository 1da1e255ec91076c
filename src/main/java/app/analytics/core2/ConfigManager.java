package app.analytics.core2;

import app.net.ipcity.KvStore;
import app.net.ipcity.LogUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigManager {
    public static final String TAG = "ConfigManager";
    public static final String KEY_RULES = "stat_event_rules";
    public static ConfigManager instance;
    public Set<String> allowedEvents = new HashSet<>();
    public Set<String> filteredEvents = new HashSet<>();
    public List<String> ruleEvents = new ArrayList<>();
    public Map<String, Integer> ruleCounts = new HashMap<>();

    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    public synchronized void load() {
        allowedEvents.clear();
        filteredEvents.clear();
        ruleEvents.clear();
        try {
            JSONObject rules = new JSONObject(KvStore.getString(KEY_RULES, "{}"));
            readNames(rules.optJSONArray("allowed"), allowedEvents);
            readNames(rules.optJSONArray("filtered"), filteredEvents);
            readNames(rules.optJSONArray("rules"), ruleEvents);
        } catch (Throwable th) {
            LogUtils.logDebug(TAG, "bad event rules: " + th);
        }
    }

    private static void readNames(JSONArray array, Collection<String> into) {
        for (int i = 0; array != null && i < array.length(); i++) {
            into.add(array.optString(i));
        }
    }

    public synchronized boolean isAllowed(String eventName) {
        return allowedEvents.isEmpty() || allowedEvents.contains(eventName);
    }

    public synchronized int findRuleIndex(String eventName) {
        return ruleEvents.indexOf(eventName);
    }

    public synchronized void applyRule(int index, String eventName, Map<String, Object> params) {
        String rule = ruleEvents.get(index);
        Integer count = ruleCounts.get(rule);
        ruleCounts.put(rule, count == null ? 1 : count + 1);
        LogUtils.logDebug(TAG, "rule " + index + " holds " + eventName + " (" + ruleCounts.get(rule) + ")");
    }

    public synchronized boolean isFiltered(String eventName) {
        return filteredEvents.contains(eventName);
    }
}
