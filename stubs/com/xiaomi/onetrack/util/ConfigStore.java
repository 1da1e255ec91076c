// Stand-in for com.xiaomi.onetrack.util.ConfigStore of the Xiaomi OneTrack analytics SDK, absent from this tree: written from its callers, does the work locally.
package com.xiaomi.onetrack.util;

import org.json.JSONObject;

public class ConfigStore {
    private static final String KEY_CONFIG_URL = "config_url";
    private static final String KEY_SERVER_URL = "server_url";
    private static final String KEY_UPLOAD_URL = "upload_url";
    private static volatile ConfigStore instance;
    private JSONObject config = new JSONObject();

    public static ConfigStore getInstance() {
        if (instance == null) {
            synchronized (ConfigStore.class) {
                if (instance == null) {
                    instance = new ConfigStore();
                }
            }
        }
        return instance;
    }

    public synchronized void updateConfig(JSONObject update) {
        if (update != null) {
            config = update;
        }
    }

    public synchronized String getConfigUrl() {
        return config.optString(KEY_CONFIG_URL);
    }

    public synchronized String getServerUrl() {
        return config.optString(KEY_SERVER_URL);
    }

    public synchronized String getUploadUrl() {
        return config.optString(KEY_UPLOAD_URL);
    }
}
