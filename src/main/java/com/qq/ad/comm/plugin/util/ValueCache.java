/*
 * Resolves an integer setting into a type code, redirecting through ConfigLookup when the value is
 * 10000 or more, and then maps the code to a name or tests it. Every call re-reads the setting;
 * cachedNumber only holds the latest result.
 */
package com.qq.ad.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.qq.e.comm.plugin.config.ConfigLookup;
import com.qq.e.comm.plugin.core.PluginContext;

import java.util.HashMap;
import java.util.Map;

public class ValueCache {
    public static Integer cachedNumber;

    public static int resolveValue(String key) {
        cachedNumber = PluginContext.getInstance().getSettings().getInt(key, 0);
        // Values below 10000, including negatives, are returned as is. Example: 3 returns 3, while
        // 12345 is looked up by the key "12345" with default 0.
        if (cachedNumber < 10000) {
            return cachedNumber;
        }
        cachedNumber = ConfigLookup.getInstance().lookup(String.valueOf(cachedNumber), 0);
        return cachedNumber;
    }

    public static boolean isZero(double value) {
        return value == 0;
    }

    public static Map<Integer, String> typeNames;

    public static String getTypeName(String key) {
        if (typeNames == null) {
            typeNames = new HashMap<Integer, String>();
            typeNames.put(2, Base64DecryptUtils.decrypt(new byte[]{}, 111));
            typeNames.put(3, Base64DecryptUtils.decrypt(new byte[]{}, 168));
            typeNames.put(4, Base64DecryptUtils.decrypt(new byte[]{}, 95));
        }
        // Only codes 2, 3 and 4 have names; any other code returns null. The map is built once, on
        // first use.
        return typeNames.get(resolveValue(key));
    }

    public static boolean isTypeFour(String key) {
        return resolveValue(key) == 4;
    }

    public static boolean isSpecialType(String key) {
        int type = resolveValue(key);
        // True for every code except 0 and 2, including negative and unnamed codes.
        return type != 0 && type != 2;
    }

    public static boolean isBetweenZeroAndOne(double value) {
        return value > 0 && value < 1;
    }

}
