/*
 * Looks up the installed versionName of a package through the PackageManager and returns null on
 * any failure. Each failure path logs and sends report 100192 with its own sub-code: 1 for an
 * empty package name, 2 for no context, 3 for no PackageManager, 4 for a null PackageInfo and 5
 * for a package that is not found. Only sub-code 5 is sampled; the others are always reported.
 */
package com.qq.ad.comm.plugin.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.PluginContext;
import com.qq.e.comm.plugin.report.ReportManager;
import com.qq.e.comm.plugin.report.ReportParams;

import java.util.Random;

public class DeviceIdProvider {

    public static String getVersionName() {
        // The default 1000 is later compared with a random value in 0 to 9999, so about one miss
        // in ten is reported.
        int sampleRate = PluginContext.getInstance().getConfig().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 215), 1000);
        return getVersionName(HexDecryptUtils.decrypt(new byte[]{}, 72), sampleRate);
    }

    public static String getVersionName(String packageName, int sampleRate) {
        String ret = null;
        ReportParams reportParams = new ReportParams();
        // For an empty name the report goes out with no parameters; from the else branch onward
        // the package name is attached.
        if (TextUtils.isEmpty(packageName)) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 34));
            ReportManager.report(100192, null, 1, reportParams);
            return ret;
        } else {
            reportParams.put(HexDecryptUtils.decrypt(new byte[]{}, 1), packageName);
        }

        Context context = PluginContext.getInstance().getContext();
        if (context == null) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 109) + packageName);
            ReportManager.report(100192, null, 2, reportParams);
            return ret;
        }

        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 206) + packageName);
                ReportManager.report(100192, null, 3, reportParams);
                return ret;
            }

            // Flags 0 asks only for the basic package fields, which include versionName.
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                return packageInfo.versionName;
            }

            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 173) + packageName);
            ReportManager.report(100192, null, 4, reportParams);
        } catch (PackageManager.NameNotFoundException e) {
            String errMsg = e.toString();
            // Reports only when val is below sampleRate, so a rate of 10000 or more reports every
            // miss and 0 or less reports none.
            int val = new Random().nextInt(10000);
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 89), errMsg);
            if (val < sampleRate) {
                ReportManager.report(100192, null, 5, reportParams);
            }
        }
        return ret;
    }
}
