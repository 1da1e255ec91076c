// Stand-in for the Tencent GDT ad plugin's install checker (com.qq.e.comm.plugin, not on Maven Central): hands on to the
// app's own DeviceUtils.isPkgInstalled, which asks the PackageManager.
package com.qq.e.comm.plugin.apkmanager.install;

import android.content.Context;
import android.text.TextUtils;

import app.ad.util.device.DeviceUtils;

public class ApkInstallChecker {
    public static boolean isInstalled(Context context, String packageName) {
        return context != null && !TextUtils.isEmpty(packageName) && DeviceUtils.isPkgInstalled(context, packageName);
    }
}
