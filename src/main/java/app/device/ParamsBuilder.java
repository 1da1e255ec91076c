/*
 * Assembles a request-params JSON object from device info, OAID, Android ID and a caller-supplied
 * extra string, each under its own key. Each put catches its own exceptions, so a failing source
 * leaves its key out without stopping the others.
 */
package app.device;

import android.content.Context;

import com.android.lib.string.decrypt.HexDecryptUtils;

import app.ad.util.device.DeviceUtils;

import org.json.JSONObject;

public class ParamsBuilder {
    public static JSONObject buildParams(Context context, String extra) {
        JSONObject json = new JSONObject();
        putDeviceInfo(context, json);
        putOaid(context, json);
        putAndroidId(context, json);
        putExtra(json, extra);
        return json;
    }

    public static void putDeviceInfo(Context context, JSONObject json) {
        String key = HexDecryptUtils.decrypt(new byte[]{}, 128);
        try {
            json.put(key, DeviceInfo.getDeviceInfo(context));
        } catch (Exception ignored) {
        }
    }

    public static void putOaid(Context context, JSONObject json) {
        String key = HexDecryptUtils.decrypt(new byte[]{}, 191);
        try {
            // When getOaid returns null, JSONObject.put removes the key instead of storing a null
            // value.
            json.put(key, DeviceInfo.getOaid(context));
        } catch (Exception ignored) {
        }
    }

    public static void putAndroidId(Context context, JSONObject json) {
        String key = HexDecryptUtils.decrypt(new byte[]{}, 239);
        try {
            json.put(key, DeviceUtils.getAndroidId(context));
        } catch (Exception ignored) {
        }
    }

    public static void putExtra(JSONObject json, String extra) {
        try {
            // A null extra likewise leaves this key absent.
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 76), extra);
        } catch (Exception ignored) {
        }
    }
}
