// Stand-in for the Xiaomi game SDK's entry class com.xiaomi.gamecenter.sdk.MiCommplatform (not on Maven Central):
// keeps the application and app info it is given; no game-center service is bound, so nobody is signed in.
package com.xiaomi.gamecenter.sdk;

import android.app.Application;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

public class MiCommplatform {
    public static final String TAG = "MiGameSDK";
    public static final Object serviceLock = new Object();
    public static volatile boolean IS_LOGGED_IN = false;
    public static Application sApplication;
    public static MiAppInfo appInfo;
    private static final MiCommplatform INSTANCE = new MiCommplatform();

    public static MiCommplatform getInstance() {
        return INSTANCE;
    }

    public static void init(Application application, MiAppInfo info) {
        sApplication = application;
        appInfo = info;
    }

    public static Context getApplicationContext() {
        return sApplication;
    }

    public MiAppInfo getMiAppInfo() {
        return appInfo;
    }
}
