// Stand-in for com.xiaomi.onetrack.util.PreferenceUtil of the Xiaomi OneTrack analytics SDK, absent from this tree: keeps the config, next fetch time and last version in the app's SharedPreferences (not the config version, its update time or the last event time, which nothing reads back) and reads the version from the package info.
package com.xiaomi.onetrack.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import com.xiaomi.onetrack.event2.AppContext;

import app.ad.util.device.DeviceUtils;

public class PreferenceUtil {
    private static final String PREFS_NAME = "onetrack_prefs";
    private static final String KEY_CONFIG_JSON = "config_json";
    private static final String KEY_NEXT_FETCH_TIME = "next_fetch_time";
    private static final String KEY_CONFIG_DATA = "config_data";
    private static final String KEY_LAST_VERSION = "last_version";

    private static SharedPreferences prefs() {
        Context context = AppContext.getContext();
        return context == null ? null : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static String getString(String key) {
        SharedPreferences sp = prefs();
        return sp == null ? "" : sp.getString(key, "");
    }

    private static void putString(String key, String value) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putString(key, value).apply();
        }
    }

    private static void putLong(String key, long value) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putLong(key, value).apply();
        }
    }

    public static String getConfigJson() {
        return getString(KEY_CONFIG_JSON);
    }

    public static void setConfigJson(String json) {
        putString(KEY_CONFIG_JSON, json);
    }

    // nothing reads the config version, its update time or the last event time back: none is kept
    public static void setConfigVersion(String version) {
    }

    public static long getNextFetchTime() {
        SharedPreferences sp = prefs();
        return sp == null ? 0 : sp.getLong(KEY_NEXT_FETCH_TIME, 0);
    }

    public static void setNextFetchTime(long time) {
        putLong(KEY_NEXT_FETCH_TIME, time);
    }

    public static String getConfigData() {
        return getString(KEY_CONFIG_DATA);
    }

    public static void setConfigData(String data) {
        putString(KEY_CONFIG_DATA, data);
    }

    public static void setConfigUpdateTime(long time) {
    }

    public static void setLastEventTime(long time) {
    }

    public static String getLastVersion() {
        String last = getString(KEY_LAST_VERSION);
        String current = getAppVersionName();
        if (!current.isEmpty() && !current.equals(last)) {
            putString(KEY_LAST_VERSION, current);
        }
        return last;
    }

    private static PackageInfo packageInfo() {
        Context context = AppContext.getContext();
        if (context == null) {
            return null;
        }
        return DeviceUtils.getPackageInfo(context, context.getPackageName(), 0);
    }

    public static String getAppVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getAppVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? "" : String.valueOf(info.getLongVersionCode());
    }
}
