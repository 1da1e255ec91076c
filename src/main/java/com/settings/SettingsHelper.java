package com.settings;

import app.net.ipcity.KvStore;

public class SettingsHelper {
    public static String readConfig(String key) {
        return KvStore.getString(key, null);
    }

    public static String fetchConfig(String key) {
        return KvStore.getString(key, "");
    }

    public static String getValue(String key) {
        return fetchConfig(key);
    }
}
