// Stand-in for com.xiaomi.onetrack.event2.AppContext of the Xiaomi OneTrack analytics SDK, absent from this tree: the app's context from the tree's AppContextHolder, its package name and version name, the app's session id and the http.agent header; the SDK's platform name is not in the tree, so the platform is "".
package com.xiaomi.onetrack.event2;

import android.content.Context;

import com.xiaomi.onetrack.util.PreferenceUtil;

import app.ad.util.AppContextHolder;

public class AppContext {
    public static Context getContext() {
        return AppContextHolder.appContext;
    }

    public static Context getAppContext() {
        Context context = getContext();
        return context == null ? null : context.getApplicationContext();
    }

    public static String getAppInfo() {
        Context context = getContext();
        return context == null ? "" : context.getPackageName();
    }

    public static String getAppId() {
        return getAppInfo();
    }

    public static String getAppDetail() {
        return PreferenceUtil.getAppVersionName();
    }

    public static String getSessionId() {
        return AppContextHolder.getSessionId();
    }

    public static String getPlatform() {
        return "";
    }

    public static String getHeaderValue() {
        String agent = System.getProperty("http.agent");
        return agent == null ? "" : agent;
    }
}
