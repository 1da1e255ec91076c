package app.ads.image;

import android.text.TextUtils;

import org.json.JSONObject;

import app.net.ipcity.LogUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public class AdConfigStore {
    public static ConcurrentHashMap<String, HashMap<String, String>> cachedConfigs;

    public static synchronized void loadCachedConfig() {
        if (cachedConfigs == null) {
            cachedConfigs = new ConcurrentHashMap<>();
        }
    }

    public static HashMap<String, String> parseJsonToMap(String json) {
        HashMap<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(json)) {
            return params;
        }
        HashMap<String, String> cached = cachedConfigs == null ? null : cachedConfigs.get(json);
        if (cached != null) {
            return new HashMap<>(cached);
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                params.put(key, object.optString(key));
            }
            if (cachedConfigs != null) {
                cachedConfigs.put(json, new HashMap<>(params));
            }
        } catch (Exception e) {
            LogUtils.logDebugWithThrowable("AdConfigStore", "bad config json", e);
        }
        return params;
    }
}
