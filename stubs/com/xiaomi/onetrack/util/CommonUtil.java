// Stand-in for com.xiaomi.onetrack.util.CommonUtil of the Xiaomi OneTrack analytics SDK, absent from this tree: blocked while OneTrack's network access is off; answers from the device's Build, Locale and app info; the SDK's own app-type labels are not in the tree, so the app type is ""; no region override, system OAID or feature switch, and not international, as the app's Configuration says.
package com.xiaomi.onetrack.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.xiaomi.onetrack.OneTrack;
import com.xiaomi.onetrack.event2.AppContext;

import java.util.Locale;

public class CommonUtil {
    public static boolean isBlocked(String tag) {
        return !OneTrack.isAccessNetworkEnable();
    }

    public static boolean isRestricted(String tag) {
        return isBlocked(tag);
    }

    public static boolean isEmpty(String value) {
        return TextUtils.isEmpty(value);
    }

    public static String getClientInfo() {
        return AppContext.getAppInfo();
    }

    public static String getSystemInfo() {
        return Build.VERSION.RELEASE;
    }

    public static String getBuildInfo() {
        return Build.DISPLAY;
    }

    public static String getEnvironmentInfo() {
        return Build.TYPE;
    }

    public static boolean isFeatureEnabled() {
        return false;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getRomVersion() {
        return Build.VERSION.INCREMENTAL;
    }

    public static boolean isInternational() {
        return false;
    }

    public static boolean hasRegionOverride() {
        return false;
    }

    public static boolean isInternationalRegion() {
        return isInternational();
    }

    public static String getRegion() {
        return Locale.getDefault().getCountry();
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getAppType() {
        return "";
    }

    public static String getAppName() {
        Context context = AppContext.getContext();
        if (context == null) {
            return "";
        }
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        return label == null ? "" : label.toString();
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static boolean hasSystemOaid() {
        return false;
    }
}
