package com.device;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import app.ad.util.AppContextHolder;
import app.device.identity.DeviceIdentity;

public class DeviceUtils {
    public static String encryptData(String key, String data) {
        return data;
    }

    public static String getDeviceToken() {
        return app.analytics.device.DeviceInfo.getInstance().getDeviceToken();
    }

    public static String getDeviceFingerprint() {
        return app.analytics.device.DeviceInfo.getInstance().getDeviceFingerprint();
    }

    public static String getOrCreateUuid() {
        return DeviceIdentity.getInstance().getDeviceUuid();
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
