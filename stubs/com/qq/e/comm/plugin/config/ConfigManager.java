// Stand-in for the Tencent GDT ad plugin's config manager (com.qq.e.comm.plugin, not on Maven Central):
// answers from the config handed to PluginContext.init, scoped by a config/placement id where one is given, else the caller's default.
package com.qq.e.comm.plugin.config;

import com.qq.e.comm.plugin.core.PluginContext;

public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public PluginContext.Settings getSettings() {
        return PluginContext.getInstance().getSettings();
    }

    public int getInt(String key, int def) {
        return getSettings().getInt(key, def);
    }

    public int getInt(String scopeId, String key, int def) {
        return getSettings().getInt(key, scopeId, def);
    }

    public String getString(String key, String def) {
        return getSettings().getString(key, def);
    }
}
