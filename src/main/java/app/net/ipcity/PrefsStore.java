package app.net.ipcity;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

import app.ad.util.AppContextHolder;

public final class PrefsStore {

    private static final String DEFAULT_FILE = "prefs_store";

    private PrefsStore() {
    }

    // The hidden keys read as "", so a value kept under one may be of another type: its readers get their default.
    private static SharedPreferences prefs(String file) {
        return AppContextHolder.getAppContext().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static String getStringPref(String file, String key, String defValue) {
        try {
            return prefs(file).getString(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static void putStringPref(String file, String key, String value) {
        prefs(file).edit().putString(key, value).apply();
    }

    public static int getIntPref(String file, String key, int defValue) {
        try {
            return prefs(file).getInt(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static void putIntPref(String file, String key, int value) {
        prefs(file).edit().putInt(key, value).apply();
    }

    public static long getLongPref(String file, String key, long defValue) {
        try {
            return prefs(file).getLong(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static void putLongPref(String file, String key, long value) {
        prefs(file).edit().putLong(key, value).apply();
    }

    public static boolean getBooleanPref(String file, String key, boolean defValue) {
        try {
            return prefs(file).getBoolean(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public static void putBooleanPref(String file, String key, boolean value) {
        prefs(file).edit().putBoolean(key, value).apply();
    }

    public static boolean containsPref(String file, String key) {
        return prefs(file).contains(key);
    }

    public static int getInt(String file, String key, int defValue) {
        return getIntPref(file, key, defValue);
    }

    public static String getString(String key, String defValue) {
        return getStringPref(DEFAULT_FILE, key, defValue);
    }

    public static void putMapAsJson(String key, HashMap<String, JSONObject> maps) {
        putStringPref(DEFAULT_FILE, key, new JSONObject(maps).toString());
    }

    public static HashMap<String, HashMap<String, String>> getNestedMap(String key) {
        String text = getStringPref(DEFAULT_FILE, key, "");
        if (text.isEmpty()) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(text);
            HashMap<String, HashMap<String, String>> result = new HashMap<>();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String name = keys.next();
                result.put(name, parseStringMap(json.getJSONObject(name).toString()));
            }
            return result;
        } catch (JSONException e) {
            return null;
        }
    }

    public static HashMap<String, String> parseStringMap(String text) {
        HashMap<String, String> result = new HashMap<>();
        try {
            JSONObject json = new JSONObject(text);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String name = keys.next();
                result.put(name, json.optString(name));
            }
        } catch (Exception e) {
            LogUtils.logDebug("PrefsStore", "parseStringMap: " + e);
        }
        return result;
    }
}
