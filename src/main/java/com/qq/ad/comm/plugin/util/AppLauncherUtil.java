/*
 * Picks a device-specific launch configuration and uses it to build an Intent that opens an app
 * for a given appId. loadConfig reads a JSON array from plugin settings, or a built-in Base64
 * default when that setting is empty, and caches in config the first entry whose manufacturer list
 * contains Build.MANUFACTURER. hasFlag and matchesFlag load that config lazily and test its flag
 * bits. launchToPackage requires hasFlag to pass, then tries each configured package in turn and
 * returns the first Intent that resolves to an activity.
 */
package com.qq.ad.comm.plugin.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.common.CharsetHolder;
import com.qq.e.comm.plugin.core.PluginContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppLauncherUtil {
    /**
     * All four low bits set, so the value is 15.
     */
    private static final long FLAG_ALL = 1L | 2L | 4L | 8L;

    public static final String logTag = Base64DecryptUtils.decrypt(new byte[]{}, 137);

    /**
     * Stays null until an entry matches this device, so every flag check retries loadConfig until
     * then. It is volatile so a value set by one thread is visible to others.
     */
    public static volatile LaunchConfig config;

    public static class LaunchConfig {
        /* 适用的设备厂商 */
        public String manufacturers;
        /* 尝试拉起的包名 */
        public String[] packages;
        /* 跳转地址模板, 以 appId 格式化 */
        public String urlTemplate;
        /* 启用的 flag 位 */
        public long flags;

        public LaunchConfig() {}
    }

    public static long getAllFlags() {
        return FLAG_ALL;
    }

    // region action invoke
    public static Intent launchToPackage(Context context, String appId, long flags) {
        // hasFlag only returns true when config is non-null, which guarantees that the config
        // reads below have an object to read.
        if (TextUtils.isEmpty(appId) || !hasFlag(flags)) {
            return null;
        }

        // 从配置加载跳转参数
        String[] packages = config.packages;
        String urlTemplate = config.urlTemplate;

        Logger2.logArgs(Base64DecryptUtils.decrypt(new byte[]{}, 17),
                HexDecryptUtils.decrypt(new byte[]{}, 69), new Object[]{packages, urlTemplate});
        if (packages == null) {
            return null;
        }

        for (String pkg : packages) {
            // Blank package names are skipped, and if the template is blank no package is tried at
            // all.
            if (TextUtils.isEmpty(pkg) || TextUtils.isEmpty(urlTemplate)) {
                continue;
            }

            // The template's format placeholder, for example %s, receives appId.
            Uri uri = Uri.parse(String.format(urlTemplate, appId));
            Intent shortcutIntent = new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 235), uri);
            shortcutIntent.setPackage(pkg);

            // Lets the caller start the returned Intent from a non-Activity context.
            shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // The first package that resolves wins, and the remaining packages are not tried.
            Intent intent = resolveIntent(context, shortcutIntent);
            if (intent != null) {
                return intent;
            }
        }

        return null;
    }
    // endregion

    // region tools
    public static Intent resolveIntent(Context context, Intent intent) {
        // MATCH_DEFAULT_ONLY limits matches to activities that accept CATEGORY_DEFAULT, which an
        // implicit startActivity requires.
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        return resolveInfo == null ? null : intent;
    }

    public static boolean hasFlag(long flag) {
        boolean ret = false;
        if (flag > 0) {
            if (config == null) {
                loadConfig();
            }
            // Any shared bit passes: flags 6 against config.flags 4 gives 6 & 4 = 4, so the result
            // is true.
            ret = (config != null) && ((flag & config.flags) > 0);
        }
        return ret;
    }

    public static void loadConfig() {
        String content = PluginContext.getInstance().getSettings()
                .getString(HexDecryptUtils.decrypt(new byte[]{}, 26));

        // An empty stored setting falls back to the built-in default.
        if (TextUtils.isEmpty(content)) {
            // 默认值
            byte[] buffer = Base64.decode(HexDecryptUtils.decrypt(new byte[]{}, 61), Base64.DEFAULT);
            if (buffer != null) {
                content = new String(buffer, CharsetHolder.CHARSET);
            }
        }

        try {
            JSONArray jsonArray = new JSONArray(content);
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                if (jsonObject == null) {
                    continue;
                }

                LaunchConfig one = new LaunchConfig();
                one.manufacturers = jsonObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 183));

                final String pkgSeppStr = jsonObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 255));
                if (pkgSeppStr != null) {
                    one.packages = pkgSeppStr.split(Base64DecryptUtils.decrypt(new byte[]{}, 109));
                }

                one.urlTemplate = jsonObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 64),
                        Base64DecryptUtils.decrypt(new byte[]{}, 212));
                one.flags = jsonObject.optLong(HexDecryptUtils.decrypt(new byte[]{}, 117));

                // An entry without manufacturers can never match, even if it has packages.
                if (TextUtils.isEmpty(one.manufacturers)) {
                    continue;
                }

                String[] manufacterArr = one.manufacturers.split(Base64DecryptUtils.decrypt(new byte[]{}, 102));
                if (manufacterArr.length <= 0) {
                    continue;
                }

                for (String manufater : manufacterArr) {
                    // The match ignores case. It stops at the first matching entry, so later
                    // entries are ignored. If nothing matches, config keeps its previous value.
                    if (!TextUtils.isEmpty(manufater) && manufater.equalsIgnoreCase(Build.MANUFACTURER)) {
                        config = one;
                        return;
                    }
                }
            }
        } catch (JSONException e) {
            // A parse failure is only logged, and config stays as it was.
            Logger2.log(logTag, e.getMessage());
        }

    }
    // endregion

    // region 其它方法
    public static boolean matchesFlag(long targetFlag) {
        boolean ret = false;

        if (targetFlag > 0) {
            if (config == null) {
                loadConfig();
            }
            // Unlike hasFlag, this needs exact equality: config.flags 12 (8|4) with a target of 4
            // gives false.
            ret = (config != null) && (config.flags == targetFlag);
        }
        return ret;
    }

    public static boolean isFlag4() {
        return matchesFlag(4L);
    }

    public static boolean isFlag8() {
        return matchesFlag(8L);
    }
    // endregion
}
