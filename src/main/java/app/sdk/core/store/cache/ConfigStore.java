package app.sdk.core.store.cache;

import android.content.Context;
import android.content.SharedPreferences;

import app.ad.util.AppContextHolder;

public final class ConfigStore {

    private static final String PREFS_NAME = "config_store";
    private static final ConfigStore INSTANCE = new ConfigStore();

    private ConfigStore() {
    }

    public static ConfigStore getInstance() {
        return INSTANCE;
    }

    public String getValue(String key, boolean trim) {
        Context context = AppContextHolder.appContext;
        if (context == null) {
            return null;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String value = prefs.getString(key, null);
        return value != null && trim ? value.trim() : value;
    }
}
