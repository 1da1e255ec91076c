package app.config.store;

import android.content.Context;
import android.text.TextUtils;

import app.ad.util.AppContextHolder;
import app.analytics.core2.StatAgent;
import app.net.ipcity.KvStore;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class ConfigStore {
    public static ConfigStore instance;
    public HashMap<String, Object> remoteConfig = new HashMap<>();
    public HashMap<String, Object> localConfig = new HashMap<>();
    public String endpoint = "";
    public String region = "";

    public static synchronized ConfigStore getInstance() {
        if (instance == null) {
            instance = new ConfigStore();
        }
        return instance;
    }

    // no file of the tree gives the endpoint, region, zid or report version: none is set (the version answers 0)
    public void initialize() {
    }

    public void reportEvent(String eventName, HashMap<String, String> params) {
        HashMap<String, Object> map = new HashMap<>();
        if (params != null) {
            map.putAll(params);
        }
        StatAgent.getInstance().trackEvent(eventName, map);
    }

    public synchronized void replaceLocalConfig(Map<String, Object> config) {
        localConfig = config == null ? new HashMap<String, Object>() : new HashMap<>(config);
    }

    // the configs are kept in memory only: no stored copy is known to load
    public void loadLocalConfig() {
    }

    public synchronized void parseRemoteConfig(String json) {
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                remoteConfig.put(key, object.get(key));
            }
        } catch (Throwable ignored) {
        }
    }

    public void loadRemoteConfig() {
    }

    public synchronized Map<String, Object> buildEventParams(String eventName, int type) {
        return new HashMap<>(remoteConfig);
    }

    public int getReportVersion() {
        return 0;
    }

    public void saveInt(String key, int value) {
        KvStore.putInt(key, value);
    }

    public synchronized int increment(String key, int delta) {
        int value = KvStore.getInt(key, 0) + delta;
        KvStore.putInt(key, value);
        return value;
    }

    public void updateLastRequestTime() {
    }

    public String getZid(Context context) {
        return "";
    }

    public String getSid() {
        String sessionId = AppContextHolder.getSessionId();
        return TextUtils.isEmpty(sessionId) ? "" : sessionId;
    }
}
