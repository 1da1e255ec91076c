// Stand-in for com.blankj:utilcodex's AppUtils (an AAR only): the app's version name from the tree's own
// DeviceUtils ("" before the app has started), and exitApp, which closes the process.
package com.blankj.utilcode.util;

import android.content.Context;

import app.ad.util.AppContextHolder;
import app.ad.util.device.DeviceUtils;

public final class AppUtils {

    public static String getAppVersionName() {
        Context context = AppContextHolder.appContext;
        String name = context == null ? null : DeviceUtils.getAppVersionName(context);
        return name == null ? "" : name;
    }

    public static void exitApp() {
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
