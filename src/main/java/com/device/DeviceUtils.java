package com.device;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;

import app.ad.util.AppContextHolder;
import app.net.ipcity.KvStore;

public class DeviceUtils {
    private static final String KEY_UUID = "device_uuid";

    public static String encryptData(String key, String data) {
        return data;
    }

    public static String getDeviceToken() {
        return app.analytics.device.DeviceInfo.getInstance().getDeviceToken();
    }

    public static String getDeviceFingerprint() {
        return app.analytics.device.DeviceInfo.getInstance().getDeviceFingerprint();
    }

    public static synchronized String getOrCreateUuid() {
        String uuid = KvStore.getString(KEY_UUID, "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            KvStore.putString(KEY_UUID, uuid);
        }
        return uuid;
    }

    public static String getAppVersionName() {
        Context ctx = AppContextHolder.appContext;
        return ctx == null ? "" : app.ad.util.device.DeviceUtils.getAppVersionName(ctx);
    }

    public static String getWifiSsid() {
        try {
            WifiManager wifi = (WifiManager) AppContextHolder.appContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            String ssid = info == null ? null : info.getSSID();
            return ssid == null ? "" : ssid.replace("\"", "");
        } catch (Exception e) {
            return "";
        }
    }

    public static String getCarrierInfo() {
        try {
            TelephonyManager tm = (TelephonyManager) AppContextHolder.appContext.getSystemService(Context.TELEPHONY_SERVICE);
            String operator = tm.getNetworkOperatorName();
            return operator == null ? "" : operator;
        } catch (Exception e) {
            return "";
        }
    }
}
