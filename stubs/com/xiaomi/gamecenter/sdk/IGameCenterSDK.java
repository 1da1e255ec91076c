// Stand-in for the Xiaomi game-center service interface com.xiaomi.gamecenter.sdk.IGameCenterSDK (not on Maven Central): no service binds, so asInterface hands out none.
package com.xiaomi.gamecenter.sdk;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.xiaomi.gamecenter.sdk.entry.ErrorInfo;
import com.xiaomi.gamecenter.sdk.entry.LoginResult;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

public interface IGameCenterSDK {
    int ConnServiceNew(MiAppInfo appInfo, Object param) throws RemoteException;

    void registCallback(SDKConnection.Callback callback, Object param) throws RemoteException;

    ErrorInfo getLastConnectError(String appId) throws RemoteException;

    LoginResult miLogin(String version, Object callback, Bundle args) throws RemoteException;

    int miUniPay(MiBuyInfo buyInfo, String version, Object callback) throws RemoteException;

    void disableAnti(String packageName, boolean disable) throws RemoteException;

    void disableHeartBeatReport(String packageName, boolean disable) throws RemoteException;

    abstract class Stub {
        public static IGameCenterSDK asInterface(IBinder binder) {
            return null;
        }
    }
}
