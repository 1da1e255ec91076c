package app.config.store;

import android.content.Context;
import android.text.TextUtils;

import app.ad.util.AppContextHolder;
import app.analytics.core2.StatAgent;
import app.bootstrap.LauncherSdk;
import app.device.identity.DeviceIdentity;
import app.net.ipcity.DnTimeSync;
import app.net.ipcity.HashUtils;
import app.net.ipcity.KvStore;
import app.net.ipcity.LogUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class ConfigStore {
    public static final String TAG = "ConfigStore";
    public static final String KEY_LOCAL_CONFIG = "stat_local_config";
    public static final String KEY_REMOTE_CONFIG = "stat_remote_config";
    public static final String KEY_LAST_REQUEST_TIME = "stat_last_request_time";
    public static final int REPORT_VERSION = 1;
    public static ConfigStore instance;
    public HashMap<String, Object> remoteConfig = new HashMap<>();
    public HashMap<String, Object> localConfig = new HashMap<>();
    public String endpoint = "";
    public String region = "";

    public static synchronized ConfigStore getInstance() {
        if (instance == null) {
            instance = new ConfigStore();
        }
        return instance;
    }

    public void initialize() {
        String deviceId = DeviceIdentity.getInstance().getDeviceUuid();
        endpoint = deviceId == null ? "" : deviceId;
        String appId = LauncherSdk.getInstance().getAppId();
        region = appId == null ? "" : appId;
    }

    public void reportEvent(String eventName, HashMap<String, String> params) {
        HashMap<String, Object> map = new HashMap<>();
        if (params != null) {
            map.putAll(params);
        }
        StatAgent.getInstance().trackEvent(eventName, map);
    }

    public synchronized void replaceLocalConfig(Map<String, Object> config) {
        localConfig = config == null ? new HashMap<String, Object>() : new HashMap<>(config);
        KvStore.putString(KEY_LOCAL_CONFIG, new JSONObject(localConfig).toString());
    }

    public synchronized void loadLocalConfig() {
        localConfig = readMap(KEY_LOCAL_CONFIG);
    }

    public synchronized void parseRemoteConfig(String json) {
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                remoteConfig.put(key, object.get(key));
            }
            KvStore.putString(KEY_REMOTE_CONFIG, new JSONObject(remoteConfig).toString());
        } catch (Throwable th) {
            LogUtils.logDebug(TAG, "not a config object: " + th);
        }
    }

    public synchronized void loadRemoteConfig() {
        remoteConfig = readMap(KEY_REMOTE_CONFIG);
    }

    private static HashMap<String, Object> readMap(String key) {
        HashMap<String, Object> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject(KvStore.getString(key, "{}"));
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String name = keys.next();
                map.put(name, object.get(name));
            }
        } catch (Throwable th) {
            LogUtils.logDebug(TAG, "bad stored config " + key + ": " + th);
        }
        return map;
    }

    public synchronized Map<String, Object> buildEventParams(String eventName, int type) {
        HashMap<String, Object> params = new HashMap<>(remoteConfig);
        params.put("session_id", getSid());
        params.put("type", type);
        return params;
    }

    public int getReportVersion() {
        return REPORT_VERSION;
    }

    public void saveInt(String key, int value) {
        KvStore.putInt(key, value);
    }

    public synchronized int increment(String key, int delta) {
        int value = KvStore.getInt(key, 0) + delta;
        KvStore.putInt(key, value);
        return value;
    }

    public void updateLastRequestTime() {
        KvStore.putLong(KEY_LAST_REQUEST_TIME, DnTimeSync.getInstance().currentDate().getTime());
    }

    public String getZid(Context context) {
        return context == null ? "" : HashUtils.digestToHexString(region + context.getPackageName());
    }

    public String getSid() {
        String sessionId = AppContextHolder.getSessionId();
        return TextUtils.isEmpty(sessionId) ? "" : sessionId;
    }
}
