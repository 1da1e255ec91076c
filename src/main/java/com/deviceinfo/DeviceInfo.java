package com.deviceinfo;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;

import app.bootstrap.LauncherSdk;
import app.device.info.ReflectStringCaller;

public class DeviceInfo {

    public static String getPreferredId() {
        Context context = LauncherSdk.getInstance().getContext();
        return context == null ? "" : app.device.DeviceInfo.getOaid(context);
    }

    @SuppressWarnings("deprecation")
    public static String getLegacySerial() {
        return Build.SERIAL;
    }

    public static String getHardware() {
        return Build.HARDWARE;
    }

    public static String getCachedSerial() {
        return com.device.DeviceIds.getCachedSerial();
    }

    public static String getCarrierInfo() {
        return com.device.DeviceUtils.getCarrierInfo();
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getSystemProperty(String key) {
        return ReflectStringCaller.getProperty(key);
    }

    public static String getSerialNumber() {
        try {
            return Build.getSerial();
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getBuildId() {
        return Build.ID;
    }

    public static long getBootTimeMillis() {
        return System.currentTimeMillis() - SystemClock.elapsedRealtime();
    }
}
