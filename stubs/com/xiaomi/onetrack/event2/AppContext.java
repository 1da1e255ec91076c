// Stand-in for com.xiaomi.onetrack.event2.AppContext of the Xiaomi OneTrack analytics SDK, absent from this tree: the app's context from the tree's AppContextHolder, its package name and version name, a session id per run and the http.agent header; the SDK's platform name is not in the tree, so the platform is "".
package com.xiaomi.onetrack.event2;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.UUID;

import app.ad.util.AppContextHolder;

public class AppContext {
    public static Context getContext() {
        return AppContextHolder.appContext;
    }

    public static Context getAppContext() {
        Context context = getContext();
        return context == null ? null : context.getApplicationContext();
    }

    private static final String SESSION_ID = UUID.randomUUID().toString();

    public static String getAppInfo() {
        Context context = getContext();
        return context == null ? "" : context.getPackageName();
    }

    public static String getAppId() {
        return getAppInfo();
    }

    public static String getAppDetail() {
        Context context = getContext();
        if (context == null) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getSessionId() {
        return SESSION_ID;
    }

    public static String getPlatform() {
        return "";
    }

    public static String getHeaderValue() {
        String agent = System.getProperty("http.agent");
        return agent == null ? "" : agent;
    }
}
