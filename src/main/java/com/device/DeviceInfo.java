package com.device;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.sysinfo.SystemInfo;

import app.ad.util.AppContextHolder;

public class DeviceInfo {
    public static String getDeviceToken() {
        return DeviceUtils.getDeviceToken();
    }

    public static String getDeviceFingerprint() {
        return DeviceUtils.getDeviceFingerprint();
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getWifiSsid() {
        return DeviceUtils.getWifiSsid();
    }

    public static int getMediaVolume() {
        return SystemInfo.getMusicVolume();
    }

    public static int getChargingLevel() {
        return SystemInfo.getCurBatteryLev();
    }

    public static int getScreenBrightness() {
        Context ctx = AppContextHolder.appContext;
        if (ctx == null) {
            return 0;
        }
        return Settings.System.getInt(ctx.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
    }

    // nothing in the tree stores a numeric or extra device id: each answers none
    public static String getNumericId() {
        return "";
    }

    public static String getExtraId() {
        return "";
    }

    public static String getStoredAccountId() {
        return com.account.AccountStore.getStoredAccountId();
    }
}
