package app.net.ipcity;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class ChannelIdProvider {
    private static final String CHANNEL_KEY = "app_channel";
    private static String cachedChannel;

    private ChannelIdProvider() {
    }

    public static String getAppChannel(Context context) {
        if (cachedChannel == null) {
            String channel = "";
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle metaData = info.metaData;
                if (metaData != null && metaData.get(CHANNEL_KEY) != null) {
                    channel = String.valueOf(metaData.get(CHANNEL_KEY));
                }
            } catch (PackageManager.NameNotFoundException e) {
                LogUtils.logDebug("ChannelIdProvider", String.valueOf(e));
            }
            cachedChannel = channel;
        }
        return cachedChannel;
    }
}
