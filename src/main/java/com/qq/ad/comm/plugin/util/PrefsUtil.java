/*
 * Thin static accessors over one private SharedPreferences file that belongs to the plugin's
 * application context. Reads return the caller's default when a key is absent. Each put opens its
 * own editor and applies it, so values become visible in memory at once while the disk write
 * happens in the background.
 */
package com.qq.ad.comm.plugin.util;

import android.content.SharedPreferences;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.PluginContext;

public class PrefsUtil {

    // region get接口
    /**
     * 非加密存取
     */
    public static int getInt2(String key, int defaultValue) {
        return getPrefs().getInt(key, defaultValue);
    }

    /**
     * 非加密存取
     */
    public static long getLong2(String key, long defaultValue) {
        return getPrefs().getLong(key, defaultValue);
    }

    /**
     * 非加密存取
     */
    public static SharedPreferences.Editor getEditor() {
        // A new editor is returned on every call, and the caller must apply or commit it for the
        // change to persist.
        return getPrefs().edit();
    }

    /**
     * 非加密存取
     */
    public static String getString2(String key, String defaultValule) {
        return getPrefs().getString(key, defaultValule);
    }

    /**
     * 非加密存取
     */
    public static boolean getBoolean2(String key, boolean defaultValue) {
        return getPrefs().getBoolean(key, defaultValue);
    }

    public static SharedPreferences getPrefs() {
        // Mode 0 is MODE_PRIVATE. The file is looked up on every call rather than cached here.
        return PluginContext.getInstance().getAppContext()
                .getSharedPreferences(HexDecryptUtils.decrypt(new byte[]{}, 30), 0);
    }
    // endregion

    // region set接口
    /**
     * 会使用apply提交
     */
    public static void putInt2(String key, int value) {
        // Each put applies its own editor, so several puts are not written as one atomic batch,
        // and apply reports no write failure.
        getEditor().putInt(key, value).apply();
    }

    /**
     * 会使用apply提交
     */
    public static void putLong2(String key, long value) {
        getEditor().putLong(key, value).apply();
    }

    /**
     * 会使用apply提交
     */
    public static void putString2(String key, String value) {
        getEditor().putString(key, value).apply();
    }

    /**
     * 会使用apply提交
     */
    public static void putBoolean2(String key, boolean value) {
        getEditor().putBoolean(key, value).apply();
    }
    // endregion
}
