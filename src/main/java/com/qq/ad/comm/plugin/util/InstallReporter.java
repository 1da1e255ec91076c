/*
 * Looks up the first install time of packages and sends each one as a report with event code 1006,
 * including the device IMEI, the package name, the current time and a status that depends on
 * whether the package is installed. reportInstalledApps reads a JSON object of package names from
 * configuration, records each install time in a shared map under its config key and hands the list
 * to scheduleReports. That method sends one queued report per second on its own executor. A single
 * package can also be reported straight away through reportAppInstallWithTime or reportAppInstall.
 */
package com.qq.ad.comm.plugin.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Pair;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.PluginContext;
import com.qq.e.comm.plugin.ad.AdLoadParams;
import com.qq.e.comm.plugin.report.ReportSender;
import com.qq.e.comm.plugin.id.IdType;

import java.util.Iterator;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class InstallReporter {
    public static final String TAG = Base64DecryptUtils.decrypt(new byte[]{}, 126);

    /**
     * Keyed by the configuration key of each package, not by the package name; a value of 0 means
     * the package was not found.
     */
    public static final Map<String, Long> installTimes = new ConcurrentHashMap<>();

    /**
     * Returns 0 when the package is not installed; a null context throws before the lookup.
     */
    public static long getFirstInstallTime(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        long res = 0;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            res = packageInfo.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return res;
        }
        return res;
    }

    public static JSONObject getInstallTimesJson() {
        return new JSONObject(installTimes);
    }

    /**
     * Reads the configured packages, records their first install times and
     * schedules a report for each of them.
     */
    public static void reportInstalledApps(final Context context) {
        // The configured string is parsed as a JSON object whose values are package names; a parse
        // failure is logged and nothing is scheduled.
        final String data = PluginContext.getInstance().getConfigManager().getString(Base64DecryptUtils.decrypt(new byte[]{}, 91), HexDecryptUtils.decrypt(new byte[]{}, 44));
        try {
            JSONObject json = new JSONObject(data);
            Iterator<String> keys = json.keys();
            // Because items are popped from a stack, packages are reported in the reverse of their
            // key iteration order.
            final Stack<Pair<String, Long>> installedApps = new Stack<>();
            while (keys.hasNext()) {
                String pkgNameIdx = keys.next();
                String pkgName = json.optString(pkgNameIdx);
                long installTime = getFirstInstallTime(context, pkgName);
                Logger2.logWithTag(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 26), pkgNameIdx, pkgName, installTime);
                installTimes.put(pkgNameIdx, installTime);

                installedApps.push(new Pair<>(pkgName, installTime));
            }
            scheduleReports(context, installedApps);
        } catch (JSONException e) {
            Logger2.logError(TAG, HexDecryptUtils.decrypt(new byte[]{}, 38), e);
        }
    }

    /**
     * Reports a package together with its first install time.
     */
    public static void reportAppInstallWithTime(Context context, String packageName, final AdLoadParams params, final String serviceTag) {
        long installTime = getFirstInstallTime(context, packageName);
        reportAppInstall(context, packageName, installTime, params, serviceTag);
    }

    public static void reportAppInstall(Context context, String packageName, long installTime, final AdLoadParams params, final String serviceTag) {
        // Reports are skipped entirely for a null context or an empty package name.
        if (context == null || TextUtils.isEmpty(packageName)) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put(Base64DecryptUtils.decrypt(new byte[]{}, 118), HexDecryptUtils.decrypt(new byte[]{}, 185));
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 212), IdType.IMEI.getValue(context));
            json.put(Base64DecryptUtils.decrypt(new byte[]{}, 120), packageName);
            json.put(Base64DecryptUtils.decrypt(new byte[]{}, 135), System.currentTimeMillis() + "");
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 153), installTime + "");

            // A positive install time selects one status string, and 0, meaning not found, selects
            // the other.
            String status = installTime > 0 ? Base64DecryptUtils.decrypt(new byte[]{}, 30) : HexDecryptUtils.decrypt(new byte[]{}, 27);
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 14), status);
            // Reports scheduled from scheduleReports pass null params and serviceTag.
            ReportSender.report(1006, json, params, serviceTag);
        } catch (JSONException e) {
            Logger2.logError(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 49), e);
        }
    }


    public static void scheduleReports(final Context context, final Stack<Pair<String, Long>> installed) {
        if (installed == null || installed.empty()) {
            return;
        }
        // reports one package per second until the stack is drained
        final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        // The first run is immediate, then one per second. Example: three packages are reported at
        // 0, 1 and 2 seconds, and the run at 3 seconds finds the stack empty and shuts the
        // executor down.
        executor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                if (installed.empty()) {
                    executor.shutdown();
                    return;
                }
                Pair<String, Long> item = installed.pop();
                String pkgName = item.first;
                long time = item.second;
                reportAppInstall(context, pkgName, time, null, null);
            }
        }, 0, 1, TimeUnit.SECONDS);
    }

}
