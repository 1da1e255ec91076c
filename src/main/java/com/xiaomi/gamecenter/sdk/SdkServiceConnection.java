/*
 * Receives the bind callbacks for the game center SDK service. Android delivers these on the main
 * thread, so the binder is wrapped and the remote handshake runs on a background executor through
 * ServiceConnectTask. On disconnect the owning SDKConnection has its binding reset and its service
 * cleared.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.thread.AppExecutors;
import com.xiaomi.gamecenter.sdk.utils.OSUtils;

/**
 * 绑定服务调用service的回调
 */
public class SdkServiceConnection implements ServiceConnection {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This is the SDKConnection whose binding is reset here and whose service ServiceConnectTask
     * later sets.
     */
    public final SDKConnection connection;

    public SdkServiceConnection(SDKConnection connection) {
        this.connection = connection;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        if (PatchProxy.a(new Object[]{name, service}, this, changeQuickRedirect, false, 289,
                new Class[]{ComponentName.class, IBinder.class}, void.class).a) {
            return;
        }
        Logger.i(HexDecryptUtils.decrypt(new byte[]{}, 187), Base64DecryptUtils.decrypt(new byte[]{}, 105));
        OSUtils.ROM rom = OSUtils.getRom();
        // The binding is reset on connect unless the ROM name matches one name, compared
        // case-insensitively.
        if (!Base64DecryptUtils.decrypt(new byte[]{}, 213)
                .equalsIgnoreCase(rom.name())) {
            connection.resetBinding();
        }
        // Nothing is published here. ServiceConnectTask sets the service only if its handshake
        // returns 0.
        final IGameCenterSDK remote = IGameCenterSDK.Stub.asInterface(service);
        final SdkServiceConnection serviceConnection = this;
        AppExecutors.getInstance().backgroundExecutor().execute(new ServiceConnectTask(serviceConnection, remote));

    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        if (PatchProxy.a(new Object[]{name}, this, changeQuickRedirect, false, 288, new Class[]{ComponentName.class},
                void.class).a) {
            return;
        }
        // This is called when the connection with the service has been
        // unexpectedly disconnected -- that is, its process crashed.
        connection.resetBinding();
        // The service is cleared so later callers of SDKConnection no longer get the dead binder.
        SDKConnection.setService(connection, null);
        Logger.i(Base64DecryptUtils.decrypt(new byte[]{}, 227), Base64DecryptUtils.decrypt(new byte[]{}, 218));
    }

}
