package app.net.ipcity;

import android.content.Context;

public final class ChannelIdProvider {
    private static final String CHANNEL_KEY = "app_channel";
    private static String cachedChannel;

    private ChannelIdProvider() {
    }

    public static String getAppChannel(Context context) {
        if (cachedChannel == null) {
            cachedChannel = NetworkUtils.getMetaData(context, CHANNEL_KEY);
        }
        return cachedChannel;
    }
}
