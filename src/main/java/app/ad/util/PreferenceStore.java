/*
 * Wraps one private SharedPreferences file, chosen by name at construction, with typed put and get
 * methods. Every write opens its own editor and finishes with apply, so a value is visible to
 * later reads at once while the disk write happens in the background.
 */
package app.ad.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
    public SharedPreferences preferences;

    // 构造函数，指定 SharedPreferences 名称
    public PreferenceStore(String name) {
        // AppContextHolder must already hold a context before any instance is built. Instances
        // created with the same name share the same underlying file.
        preferences = AppContextHolder.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    // 清空所有数据
    public void clear() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply();
    }

    // 存储整数
    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    // 获取整数
    public int getInt(String key, int defaultValue) {
        // Returns defaultValue when the key is missing. A key stored under another type makes
        // SharedPreferences throw ClassCastException.
        return preferences.getInt(key, defaultValue);
    }

    // 存储字符串
    public void putString(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    // 获取字符串
    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    // 存储长整数
    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    // 获取长整数
    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }
}
