/*
 * Answers questions about the host app from its package metadata and application flags: the
 * installed package file's size, whether it is debuggable, a system app or the target of a fixed
 * launcher-style intent, and whether its package matches the one held by the plugin context. Each
 * method is independent; only the debuggable check keeps state between calls.
 */
package com.qq.ad.comm.plugin.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.qq.e.comm.plugin.core.PluginContext;

import java.io.File;

public class AppUtil {

    /**
     * Caches the debuggable answer for the whole process; null means it has not been computed yet.
     */
    public static Boolean debuggableCache;

    /**
     * Returns the byte length of the file at the app's source directory, or 0 when the context is
     * null or the lookup throws.
     */
    public static long getApkSize(Context context) {
        if (context != null) {
            try {
                ApplicationInfo applicationInfo = context.getApplicationContext().getPackageManager().getApplicationInfo(context.getPackageName(), 0);
                File file = new File(applicationInfo.sourceDir);
                return file.length();
            } catch (Exception e) {
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 35) + e.getMessage(), new Object[0]);
            }
        }
        return 0;
    }

    /**
     * After the first successful call the cached value is returned and the context is ignored; if
     * the flag read throws, for example on a null context, the cache stays null and null is
     * returned.
     */
    public static Boolean isDebuggable(Context context) {
        if (debuggableCache == null) {
            try {
                debuggableCache = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            } catch (Exception e) {
                // ignore
            }
        }
        return debuggableCache;
    }

    public static boolean isLauncherApp(final Context context) {
        boolean res = false;
        if (context == null) {
            return res;
        }
        String pkgName = context.getApplicationInfo().packageName;
        if (TextUtils.isEmpty(pkgName)) {
            return false;
        }

        // The intent's action and category come from decrypted constants; the app counts only when
        // the resolved default activity belongs to its own package.
        Intent intent = new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 159));
        intent.addCategory(Base64DecryptUtils.decrypt(new byte[]{}, 183));

        ResolveInfo resInfo = context.getPackageManager().resolveActivity(intent, 0);

        return resInfo != null && resInfo.activityInfo != null && pkgName.equals(resInfo.activityInfo.packageName);
    }

    public static boolean isConfigPackage(Context ctx) {
        // Needs a non-null context; compares the host application's package name with the package
        // name in the plugin context's app info.
        return TextUtils.equals(ctx.getApplicationContext().getPackageName(), PluginContext.getInstance().getAppInfo().getPackageName());
    }

    public static boolean isSystemApp(Context ctx) {
        return ctx != null && (ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

}
