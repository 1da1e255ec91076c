package app.device.info;

import android.content.Context;
import android.os.Build;

import app.ad.util.LongPrefStore;
import app.ad.util.device.DeviceUtils;

public final class SdkIdProvider {

    public static String getDeviceModel(Context context) {
        return Build.MODEL;
    }

    public static String getVersionName(Context context) {
        return DeviceUtils.getAppVersionName(context);
    }

    public static String getChannel(Context context) {
        return LongPrefStore.readChannelName(context);
    }
}
