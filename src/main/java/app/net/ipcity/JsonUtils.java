/*
 * Reads a string or int field from a JSONObject and falls back to a caller default instead of
 * throwing.
 */
package app.net.ipcity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSONObject 安全取值工具类
 */
public final class JsonUtils {

    /** 安全获取 String 类型字段 */
    public static String getStringOrDefault(JSONObject obj, String key, String def) {
        // Returns def both when the key is missing and when the getter throws JSONException
        // because the value cannot be converted; the second case also prints the stack trace.
        if (obj.has(key)) {
            try {
                return obj.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
                return def;
            }
        }
        return def;
    }

    /** 安全获取 int 类型字段 */
    public static int getIntOrDefault(JSONObject obj, String key, int def) {
        if (obj.has(key)) {
            try {
                return obj.getInt(key);
            } catch (JSONException e) {
                e.printStackTrace();
                return def;
            }
        }
        return def;
    }
}
