// Stand-in for com.xiaomi.onetrack.util.ConfigStore of the Xiaomi OneTrack analytics SDK, absent from this tree: the SDK's server addresses are not in the tree, so each answers "" and the requests end there; a config from the server is not kept, as nothing reads it.
package com.xiaomi.onetrack.util;

import org.json.JSONObject;

public class ConfigStore {
    private static volatile ConfigStore instance;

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

    public void updateConfig(JSONObject update) {
    }

    public String getConfigUrl() {
        return "";
    }

    public String getServerUrl() {
        return "";
    }

    public String getUploadUrl() {
        return "";
    }
}
