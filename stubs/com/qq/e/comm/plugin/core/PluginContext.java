// Stand-in for the Tencent GDT ad plugin's runtime context (com.qq.e.comm.plugin, not on Maven Central):
// keeps the Context and the JSON config handed to init and answers settings from that config, else the caller's default.
package com.qq.e.comm.plugin.core;

import android.content.Context;

import com.qq.e.comm.plugin.config.ConfigManager;

import org.json.JSONObject;

import java.util.Calendar;

public class PluginContext {
    private static final PluginContext INSTANCE = new PluginContext();
    private Context context;
    private final Settings settings = new Settings();
    private final AppInfo appInfo = new AppInfo();
    private final DeviceInfo deviceInfo = new DeviceInfo();
    private final DeviceStatus deviceStatus = new DeviceStatus();
    private final Environment environment = new Environment();
    private final Components components = new Components();

    public static PluginContext getInstance() {
        return INSTANCE;
    }

    public void init(Context context, JSONObject config) {
        this.context = context;
        settings.config = config;
    }

    public Context getContext() {
        return context;
    }

    public Context getAppContext() {
        return context == null ? null : context.getApplicationContext();
    }

    public Settings getSettings() {
        return settings;
    }

    public Settings getConfig() {
        return settings;
    }

    public ConfigManager getConfigManager() {
        return ConfigManager.getInstance();
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public DeviceStatus getDeviceStatus() {
        return deviceStatus;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public Components getComponents() {
        return components;
    }

    public static class Settings {
        private JSONObject config;

        private JSONObject scope(String id) {
            JSONObject placement = config == null || id == null ? null : config.optJSONObject(id);
            return placement != null ? placement : config;
        }

        public int getInt(String key, int def) {
            return config == null ? def : config.optInt(key, def);
        }

        public int getInt(String key, String id, int def) {
            JSONObject c = scope(id);
            return c == null ? def : c.optInt(key, getInt(key, def));
        }

        public int getInteger(String key, int def) {
            return getInt(key, def);
        }

        public int getInteger(String key, String id, int def) {
            return getInt(key, id, def);
        }

        public int getPlacementInt(String key, String id, int def) {
            return getInt(key, id, def);
        }

        public int getPlacementInteger(String key, String id, int def) {
            return getInt(key, id, def);
        }

        public String getString(String key) {
            return getString(key, null);
        }

        public String getString(String key, String def) {
            return config == null || !config.has(key) ? def : config.optString(key, def);
        }

        public String getString(String key, String id, String def) {
            JSONObject c = scope(id);
            return c == null || !c.has(key) ? getString(key, def) : c.optString(key, def);
        }

        public String getValue(String key) {
            return getString(key);
        }

        public boolean isPhoneStateAllowed() {
            return false;
        }
    }

    public class AppInfo {
        public String getPackageName() {
            return context == null ? null : context.getPackageName();
        }

        public String getQualifier() {
            return "";
        }
    }

    public static class DeviceInfo {
        public String getUserId() {
            return null;
        }
    }

    public static class DeviceStatus {
        private String userAgent;

        public void setUserAgent(String userAgent) {
            this.userAgent = userAgent;
        }

        public String getUserAgent() {
            return userAgent;
        }
    }

    public static class Environment {
        public int getLevel() {
            return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        }
    }

    public static class Components {
        private final State state = new State();

        public State getState() {
            return state;
        }
    }

    public static class State {
        public int getValue() {
            return 0;
        }
    }
}
