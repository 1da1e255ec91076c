package com.appinfo;

public class AppInfo {
    public static String getNumericIdFallback() {
        return com.device.DeviceInfo.getNumericId();
    }

    public static int getLaunchCount() {
        return app.analytics.device.DeviceInfo.getInstance().getLaunchCount();
    }
}
