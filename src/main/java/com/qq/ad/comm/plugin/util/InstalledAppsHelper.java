/*
 * Reads a config string of id and package entries, keeps the ids whose packages are installed, and
 * joins them into one string. The result is cached in two volatile fields, keyed by the exact
 * config string, and is recomputed only when that string changes. Any Throwable, including one
 * from the install checks, yields an empty string.
 */
package com.qq.ad.comm.plugin.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.apkmanager.install.ApkInstallChecker;
import com.qq.e.comm.plugin.core.PluginContext;

import java.util.HashMap;
import java.util.Map;

public class InstalledAppsHelper {
    public static volatile String cachedAppIds;
    public static volatile String lastAppsKey;

    public static String getInstalledAppIds() {
        try {
            Context context = PluginContext.getInstance().getContext();
            String appsConfig = PluginContext.getInstance().getConfig().getString(HexDecryptUtils.decrypt(new byte[0], 11));
            if (TextUtils.isEmpty(appsConfig)) {
                return "";
            } else {
                // cachedAppIds is written before lastAppsKey. A thread that sees the new key
                // through the volatile read therefore also sees the matching ids.
                if (lastAppsKey == null || !lastAppsKey.equals(appsConfig)) {
                    // With a null context, nothing is cached, so the next call retries the full
                    // computation.
                    if (context != null && !TextUtils.isEmpty(appsConfig)) {
                        String[] lines = appsConfig.split(Base64DecryptUtils.decrypt(new byte[0], 184));
                        Map<Integer, String> idPackageMap = parseAppIdMap(lines);
                        String appIds = joinInstalledIds(context, idPackageMap);
                        cachedAppIds = appIds;
                        lastAppsKey = appsConfig;
                        return appIds;
                    } else {
                        return "";
                    }
                } else {
                    String message = Base64DecryptUtils.decrypt(new byte[0], 149);
                    Logger2.logFormat(message, new Object[0]);
                    return cachedAppIds;
                }
            }
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * The map is a HashMap, so the order of ids in the output is not defined. When no package is
     * installed, the builder stays empty and "" is returned.
     */
    public static String joinInstalledIds(Context context, Map<Integer, String> idPackageMap) {
        StringBuilder builder = new StringBuilder();

        for (Map.Entry<Integer, String> entry : idPackageMap.entrySet()) {
            String packageName = entry.getValue();
            if (ApkInstallChecker.isInstalled(context, packageName)) {
                builder.append(HexDecryptUtils.decrypt(new byte[0], 25)).append(entry.getKey());
            }
        }

        // drop the leading separator
        return builder.length() > 1 ? builder.substring(1) : "";
    }

    @SuppressLint({"UseSparseArrays"})
    public static Map<Integer, String> parseAppIdMap(String[] entries) {
        Map<Integer, String> idPackageMap = new HashMap<>();

        for (String line : entries) {
            if (!TextUtils.isEmpty(line)) {
                String[] parts = line.split(Base64DecryptUtils.decrypt(new byte[0], 166));
                if (parts.length == 2) {
                    try {
                        idPackageMap.put(Integer.parseInt(parts[0]), parts[1]);
                    } catch (Throwable ignored) {
                    }
                }
            }
        }

        return idPackageMap;
    }
}
