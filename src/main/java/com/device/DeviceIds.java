package com.device;

import android.content.Context;

import app.ad.util.AppContextHolder;
import app.net.ipcity.KvStore;

public class DeviceIds {
    public static String getDeviceNumber() {
        Context ctx = AppContextHolder.appContext;
        String id = ctx == null ? null : app.ad.util.device.DeviceUtils.getDeviceId(ctx);
        return id == null ? "" : id;
    }

    public static String getCachedSerial() {
        return KvStore.getString("device_serial", "");
    }

    public static String getStoredDeviceInfo() {
        return KvStore.getString("device_info", "");
    }

    public static String getStoredIdentity() {
        return KvStore.getString("device_identity", "");
    }

    public static String getOrCreateUuid() {
        return DeviceUtils.getOrCreateUuid();
    }
}
