package com.device;

import android.content.Context;

import app.ad.util.AppContextHolder;

public class DeviceIds {
    public static String getDeviceNumber() {
        Context ctx = AppContextHolder.appContext;
        String id = ctx == null ? null : app.ad.util.device.DeviceUtils.getDeviceId(ctx);
        return id == null ? "" : id;
    }

    // nothing in the tree stores a serial, device info or identity: each answers none
    public static String getCachedSerial() {
        return "";
    }

    public static String getStoredDeviceInfo() {
        return "";
    }

    public static String getStoredIdentity() {
        return "";
    }

    public static String getOrCreateUuid() {
        return DeviceUtils.getOrCreateUuid();
    }
}
