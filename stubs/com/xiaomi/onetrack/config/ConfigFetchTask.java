// Stand-in for com.xiaomi.onetrack.config.ConfigFetchTask of the Xiaomi OneTrack analytics SDK, absent from this tree: runs the tree's ConfigManager2.refreshConfig, or ConfigManager.fetchConfig for the key it is given.
package com.xiaomi.onetrack.config;

public class ConfigFetchTask implements Runnable {
    public final String key;

    public ConfigFetchTask() {
        this(null);
    }

    public ConfigFetchTask(String key) {
        this.key = key;
    }

    @Override
    public void run() {
        if (key == null) {
            ConfigManager2.refreshConfig();
        } else {
            ConfigManager.fetchConfig(key);
        }
    }
}
