/*
 * Fetches a remote configuration, stores it in preferences and reads polling intervals back from
 * it. refreshConfig checks connectivity and the stored next-fetch time before posting form
 * parameters to the configured URL; forceFetch skips those checks. saveConfig keeps the response's
 * data object, forwards a nested object to ConfigStore and sets the next fetch 24 to 48 hours
 * ahead. getIntervals parses the stored JSON once into a static map that is shared across threads,
 * and falls back to built-in defaults when nothing usable was parsed.
 */
package com.xiaomi.onetrack.config;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.event2.AppContext;
import com.xiaomi.onetrack.network.HttpRequester;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.util.AsyncExecutor;
import com.xiaomi.onetrack.util.CommonUtil;
import com.xiaomi.onetrack.util.ConfigStore;
import com.xiaomi.onetrack.util.DeviceUtil;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.PreferenceUtil;
import com.xiaomi.onetrack.util.oaid.OaidManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigManager2 {
    /**
     * 172800000 ms is 48 hours, the same limit written out literally in needsFetch.
     */
    private static final long expireMillis = 172800000;
    /**
     * Process-wide cache for getIntervals. While it is non-empty it is returned as is, so a config
     * saved later in the same process is not reread.
     */
    private static ConcurrentHashMap<Integer, Integer> intervalMap = new ConcurrentHashMap<Integer, Integer>();
    private static final String keyEntry = HexDecryptUtils.decrypt(new byte[]{}, 154);
    public static final String keyName = HexDecryptUtils.decrypt(new byte[]{}, 146);
    private static final String keyField = HexDecryptUtils.decrypt(new byte[]{}, 120);
    private static final String keyLabel = HexDecryptUtils.decrypt(new byte[]{}, 27);
    private static final String keyParam = Base64DecryptUtils.decrypt(new byte[]{}, 78);

    /**
     * Runs ConfigFetchTask on the async executor so that network work stays off the caller's
     * thread.
     */
    public static void scheduleFetch() {
        AsyncExecutor.execute(new ConfigFetchTask());
    }

    /**
     * Fetches only when needsFetch allows it; otherwise it only logs and leaves the stored config
     * unchanged.
     */
    public static void refreshConfig() {
        if (needsFetch()) {
            fetchConfig();
        } else {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 25), HexDecryptUtils.decrypt(new byte[]{}, 171));
        }
    }

    /**
     * Returns the cached map when it is filled. Otherwise it parses the stored config's array and
     * keeps only entries whose key and interval are both positive. Entries whose fields are
     * missing read as 0 through optInt and are dropped.
     */
    public static Map<Integer, Integer> getIntervals() {
        try {
            if (!intervalMap.isEmpty()) {
                return intervalMap;
            }
            String configJson = PreferenceUtil.getConfigJson();
            // An empty stored config leaves the map empty, so the defaults are returned.
            if (!TextUtils.isEmpty(configJson)) {
                JSONArray intervals = new JSONObject(configJson).optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 8));
                // If the array is absent, optJSONArray gives null and the call to length throws;
                // the catch below handles that and the method returns the defaults.
                for (int i = 0; i < intervals.length(); i++) {
                    JSONObject entry = intervals.getJSONObject(i);
                    int key = entry.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 34));
                    int interval = entry.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 221));
                    if (key > 0 && interval > 0) {
                        intervalMap.put(Integer.valueOf(key), Integer.valueOf(interval));
                    }
                }
            }
        } catch (Exception e) {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 55), HexDecryptUtils.decrypt(new byte[]{}, 39) + e.toString());
        }
        // The defaults are a new map on each call and are not cached, so a later successful parse
        // can still fill intervalMap.
        return intervalMap.isEmpty() ? defaultIntervals() : intervalMap;
    }

    /**
     * Bypasses the connectivity and schedule checks, though fetchConfig still applies its own
     * restriction check.
     */
    public static void forceFetch() {
        fetchConfig();
    }

    /**
     * With no network it returns false even when no config has been stored yet.
     */
    private static boolean needsFetch() {
        if (!NetworkUtils.isNetworkConnected()) {
            Logger2.warn(Base64DecryptUtils.decrypt(new byte[]{}, 29), HexDecryptUtils.decrypt(new byte[]{}, 91));
            return false;
        } else if (TextUtils.isEmpty(PreferenceUtil.getConfigJson())) {
            return true;
        } else {
            // Fetch again once the stored time has passed or lies more than two days ahead.
            long nextFetchTime = PreferenceUtil.getNextFetchTime();
            // Example: a stored time three days ahead, such as after the clock was set back,
            // differs by more than 172800000 ms, so a fetch happens.
            if (nextFetchTime < System.currentTimeMillis() || nextFetchTime - System.currentTimeMillis() > 172800000) {
                return true;
            }
            return false;
        }
    }

    private static void fetchConfig() {
        // Returns before any parameters are built or any request is sent when this check holds.
        if (CommonUtil.isRestricted(HexDecryptUtils.decrypt(new byte[]{}, 140))) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        try {
            Context context = AppContext.getContext();
            // Every map value is taken from device, app or locale helpers, and all of them are
            // sent as the form body.
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 64), OaidManager.getInstance().getOaid(context));
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 162), CommonUtil.getOsVersion());
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 162), CommonUtil.getRomVersion());
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 5), CommonUtil.isInternational() ? HexDecryptUtils.decrypt(new byte[]{}, 229) : HexDecryptUtils.decrypt(new byte[]{}, 234));
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 202), Base64DecryptUtils.decrypt(new byte[]{}, 140));
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 78), AppContext.getAppId());
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 201), CommonUtil.getRegion());
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 94), DeviceUtil.getDeviceModel());
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 66), CommonUtil.getLanguage());
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 2), Base64DecryptUtils.decrypt(new byte[]{}, 124));
            String url = ConfigStore.getInstance().getConfigUrl();
            String response = HttpRequester.postForm(url, params, true);
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 186), HexDecryptUtils.decrypt(new byte[]{}, 50) + url + Base64DecryptUtils.decrypt(new byte[]{}, 36) + response);
            // The response is handed on unchecked; saveConfig ignores it if it is empty.
            saveConfig(response);
        } catch (IOException e) {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 2), Base64DecryptUtils.decrypt(new byte[]{}, 190) + e.toString());
        }
    }

    /**
     * Fallback used whenever no positive key and interval pair could be read from the stored
     * config.
     */
    private static HashMap<Integer, Integer> defaultIntervals() {
        HashMap<Integer, Integer> hashMap = new HashMap<>();
        hashMap.put(Integer.valueOf(1), 1000);
        hashMap.put(Integer.valueOf(2), 15000);
        hashMap.put(Integer.valueOf(3), 900000);
        return hashMap;
    }

    /**
     * Acts only on a non-empty response whose status field equals 0. Any other status leaves the
     * stored config and the next-fetch time untouched.
     */
    private static void saveConfig(String response) {
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject result = new JSONObject(response);
                if (result.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 15)) == 0) {
                    String version = result.optString(HexDecryptUtils.decrypt(new byte[]{}, 206));
                    JSONObject data = result.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 97));
                    // A missing data object skips storing but still moves the next-fetch time
                    // forward.
                    if (data != null) {
                        JSONObject nested = data.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 90));
                        if (nested != null) {
                            ConfigStore.getInstance().updateConfig(nested);
                        }
                        PreferenceUtil.setConfigJson(data.toString());
                        PreferenceUtil.setConfigVersion(version);
                    }
                    // Next fetch between one and two days from now.
                    PreferenceUtil.setNextFetchTime((System.currentTimeMillis() + 86400000L) + ((long) new Random().nextInt(86400000)));
                }
            } catch (JSONException e) {
                // On malformed JSON the previous config and schedule remain as they were.
                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 89), Base64DecryptUtils.decrypt(new byte[]{}, 172) + e.toString());
            }
        }
    }
}
