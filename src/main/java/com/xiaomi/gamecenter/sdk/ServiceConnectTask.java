/*
 * Performs the connect handshake with a freshly bound service on a background thread. It stores
 * the service version in MiAppInfo, calls ConnServiceNew and either registers the callback and
 * publishes the service or routes the error to SDKConnection. The finally block releases the
 * connect latch in every outcome and releases the connection whenever the code is not 0.
 */
package com.xiaomi.gamecenter.sdk;

import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.entry.ErrorInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

/**
 * sdk服务连接任务
 */
public class ServiceConnectTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SdkServiceConnection serviceConnection;
    public final IGameCenterSDK sdk;

    public ServiceConnectTask(SdkServiceConnection serviceConnection, IGameCenterSDK sdk) {
        this.serviceConnection = serviceConnection;
        this.sdk = sdk;
    }

    @Override
    public void run() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 290, new Class[0], void.class).a) {
            return;
        }
        // errCode starts at -1, so an exception before the handshake returns still counts as a
        // failure in the finally block.
        int errCode = -1;
        try {
            // The version code is stored statically before the handshake, so it is set even if the
            // handshake fails.
            MiAppInfo.sServiceVerCode = SDKConnection.getServiceVersionCode(SDKConnection.getContext(serviceConnection.connection), AppInfo.gameCenterPackage);
            errCode = sdk.ConnServiceNew(SDKConnection.getAppInfo(serviceConnection.connection), SDKConnection.getServiceParam(serviceConnection.connection));
            // On 0 the callback is registered before the service is published, so code that gets
            // the service from SDKConnection finds callbacks already in place.
            if (errCode == 0) {
                sdk.registCallback(SDKConnection.getCallback(serviceConnection.connection), SDKConnection.getServiceParam(serviceConnection.connection));
                SDKConnection.setService(serviceConnection.connection, sdk);
            } else {
                ErrorInfo errinfo;
                // Code 2 maps to onConnectDenied and any other non-zero code maps to
                // onConnectError, but only when the service returns no ErrorInfo. With details,
                // both go to handleConnectError.
                if (errCode == 2) {
                    errinfo = sdk.getLastConnectError(SDKConnection.getAppInfo(serviceConnection.connection).getAppId());
                    if (errinfo == null) {
                        serviceConnection.connection.onConnectDenied();
                    } else {
                        serviceConnection.connection.handleConnectError(errinfo);
                    }

                } else {
                    errinfo = sdk.getLastConnectError(SDKConnection.getAppInfo(serviceConnection.connection).getAppId());
                    if (errinfo == null) {
                        serviceConnection.connection.onConnectError();
                    } else {
                        serviceConnection.connection.handleConnectError(errinfo);
                    }
                }
            }
            Log.i(Base64DecryptUtils.decrypt(new byte[]{}, 98),
                    Base64DecryptUtils.decrypt(new byte[]{}, 218) + errCode);
        } catch (Exception e) {
            Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 20), Logger.getStackTraceString(e));
        } finally {
            // The countDown runs on success, error and exception alike, so a thread waiting on the
            // latch is released. The null check covers a connection with no latch set.
            if (SDKConnection.getConnectLatch(serviceConnection.connection) != null) {
                SDKConnection.getConnectLatch(serviceConnection.connection).countDown();
            }
            // Any non-zero code, including the initial -1 left by an exception, releases the
            // connection.
            if (errCode != 0) {
                SDKConnection.releaseConnection(serviceConnection.connection);
            }
        }
    }
}
