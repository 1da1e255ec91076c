// Stand-in for com.xiaomi.onetrack.config.HandlerFetchTask of the Xiaomi OneTrack analytics SDK, absent from this tree: fetches the config of its key through the tree's ConfigManager and clears the key's pending flag.
package com.xiaomi.onetrack.config;

import java.util.ArrayList;

public class HandlerFetchTask implements Runnable {
    public final String key;

    public HandlerFetchTask(ConfigManager.ConfigHandler handler, String key) {
        this.key = key;
    }

    @Override
    public void run() {
        try {
            ArrayList<String> keys = new ArrayList<>();
            keys.add(key);
            ConfigManager.fetchConfigs(keys);
        } finally {
            ConfigManager.getEnabledMap().remove(key);
        }
    }
}
