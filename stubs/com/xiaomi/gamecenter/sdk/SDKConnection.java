// Stand-in for the Xiaomi game SDK's service connection com.xiaomi.gamecenter.sdk.SDKConnection (not on Maven Central): the game-center service is never bound, so it is always disconnected (state -1, no service) unless a service is handed to setService.
package com.xiaomi.gamecenter.sdk;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.ErrorInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.concurrent.CountDownLatch;

public class SDKConnection {
    private static final SDKConnection INSTANCE = new SDKConnection();
    private static IGameCenterSDK service;

    public interface Callback {
        void connected(IGameCenterSDK sdk);

        void onTimeout();

        void onTimeoutCanceled();

        void onConnectFailed();
    }

    public static SDKConnection getInstance() {
        return INSTANCE;
    }

    public void disconnect() {
    }

    public static IGameCenterSDK getService() {
        return service;
    }

    public static void setService(SDKConnection connection, IGameCenterSDK sdk) {
        service = sdk;
    }

    public static int getConnectState() {
        return service != null ? 0 : -1;
    }

    public static long getServiceVersionCode(Context context, String packageName) {
        return 0L;
    }

    public static Context getContext(SDKConnection connection) {
        return MiCommplatform.getApplicationContext();
    }

    public static MiAppInfo getAppInfo(SDKConnection connection) {
        return MiCommplatform.appInfo;
    }

    public static Object getServiceParam(SDKConnection connection) {
        return null;
    }

    public static Callback getCallback(SDKConnection connection) {
        return null;
    }

    public static CountDownLatch getConnectLatch(SDKConnection connection) {
        return null;
    }

    public static void releaseConnection(SDKConnection connection) {
    }

    public void resetBinding() {
    }

    public void onActivityPaused() {
    }

    public void onLogin() {
    }

    public void onConnectDenied() {
    }

    public void onConnectError() {
    }

    public void handleConnectError(ErrorInfo errorInfo) {
    }
}
