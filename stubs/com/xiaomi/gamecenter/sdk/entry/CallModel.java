// Stand-in for the Xiaomi game SDK's call registry com.xiaomi.gamecenter.sdk.entry.CallModel (not on Maven Central): a key -> pending call map.
package com.xiaomi.gamecenter.sdk.entry;

import java.util.concurrent.ConcurrentHashMap;

public class CallModel {
    private static final ConcurrentHashMap<String, Object> CALLS = new ConcurrentHashMap<>();

    public static void put(String key, Object call) {
        CALLS.put(key, call);
    }

    public static Object remove(String key) {
        return key == null ? null : CALLS.remove(key);
    }
}
