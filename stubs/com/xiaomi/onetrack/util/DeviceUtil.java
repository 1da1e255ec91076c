// Stand-in for com.xiaomi.onetrack.util.DeviceUtil of the Xiaomi OneTrack analytics SDK, absent from this tree: answers from android.os.Build; IMEI, recommend info and system OAID are not readable here, so each is "".
package com.xiaomi.onetrack.util;

import android.content.Context;
import android.os.Build;

public class DeviceUtil {

    public static String getDeviceInfo() {
        return Build.DEVICE;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getBuildVersion() {
        return Build.VERSION.INCREMENTAL;
    }

    public static int getSystemVersionCode() {
        return Build.VERSION.SDK_INT;
    }

    public static String getImei(Context context) {
        return "";
    }

    public static String getRecommendInfo(Context context) {
        return "";
    }

    public static String getSystemOaid(Context context) {
        return "";
    }
}
