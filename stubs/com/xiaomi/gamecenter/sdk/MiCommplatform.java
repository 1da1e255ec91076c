// Stand-in for the Xiaomi game SDK's entry class com.xiaomi.gamecenter.sdk.MiCommplatform (not on Maven Central): keeps what it is handed; no game-center service is bound, so nobody is signed in, a login ends with -102, and there is no crash notice, version or fuid.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.xiaomi.gamecenter.sdk.account.MilinkAccountProps;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.protocol.result.SdkInitResult;

import app.ad.util.AppContextHolder;

import java.lang.ref.WeakReference;

public class MiCommplatform {
    public static final String TAG = "MiGameSDK";
    public static final Object serviceLock = new Object();
    public static volatile boolean IS_LOGGED_IN = false;
    public static Application sApplication;
    public static MiAppInfo appInfo;
    public static final Handler MainHandler = AppContextHolder.getMainHandler();
    public static WeakReference<Activity> foregroundActivity;
    public static SdkInitResult.CrashNotice crashNotice;
    public static Activity sLoginActivity;
    public static OnLoginProcessListener sOnLoginProcessListener;
    private static final MiCommplatform INSTANCE = new MiCommplatform();

    public static MiCommplatform getInstance() {
        return INSTANCE;
    }

    public static Context getApplicationContext() {
        return sApplication;
    }

    public MiAppInfo getMiAppInfo() {
        return appInfo;
    }

    public MiAccountInfo getMiAccountInfo() {
        return appInfo == null ? null : appInfo.getAccount();
    }

    public static boolean isSdkServiceExist(Activity activity) {
        return false;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener, String extra) {
        listener.finishLoginProcess(-102, null);
    }

    public String getVersion() {
        return null;
    }

    public String getFuidFromService() {
        return null;
    }

    public MilinkAccountProps getMilinkAccountProps() {
        return null;
    }

    public boolean checkUserChanged(Activity activity, int code) {
        return false;
    }

    public void setTouch(boolean touch) {
    }

    public void sendToastMsg() {
    }

    public void sendLogToSDKSerivce(String msg) {
    }

    public void requestZHY() {
    }

    public static void handleCrash(Activity activity, SdkInitResult.CrashNotice notice) {
    }

    public static void startInterceptActivity(Activity activity, Class<?> activityClass, SdkInitResult.CrashNotice notice) {
    }
}
