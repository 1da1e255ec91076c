// Stand-in for the Tencent GDT ad plugin's config lookup (com.qq.e.comm.plugin, not on Maven Central): reads the value under a key from the PluginContext config.
package com.qq.e.comm.plugin.config;

import com.qq.e.comm.plugin.core.PluginContext;

public class ConfigLookup {
    private static final ConfigLookup INSTANCE = new ConfigLookup();

    public static ConfigLookup getInstance() {
        return INSTANCE;
    }

    public int lookup(String key, int def) {
        return PluginContext.getInstance().getSettings().getInt(key, def);
    }
}
