package com.devicekit;

import android.content.Context;
import android.os.Build;

import com.qq.ad.comm.plugin.util.SignatureUtil;

import app.ad.util.AppContextHolder;
import app.ad.util.LongPrefStore;
import app.ad.util.device.DeviceUtils;
import app.attribution.channel.ChannelManager;
import app.net.ipcity.Base64Codec;
import app.net.ipcity.ProcessNameUtils;
import app.net.util.NetworkUtils;

public class DeviceKit {

    private static Context context() {
        return AppContextHolder.appContext;
    }

    public static String getSignature() {
        Context context = context();
        String signature = context == null ? null : SignatureUtil.getAppSignature(context);
        return signature == null ? "" : signature;
    }

    public static String getRegionCode() {
        return DeviceUtils.getCountryCode();
    }

    @SuppressWarnings("deprecation")
    public static String getStoreName() {
        Context context = context();
        if (context == null) {
            return "";
        }
        try {
            String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            return installer == null ? "" : installer;
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getOsBuild() {
        return Build.DISPLAY;
    }

    public static int getCpuCoreCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    public static String getChannelName() {
        Context context = context();
        String channel = context == null ? null : LongPrefStore.readChannelName(context);
        return channel == null ? "" : channel;
    }

    // The numeric part after '_' of the raw attribution channel, which ChannelManager trims off
    public static String getSubChannel() {
        Context context = context();
        if (context == null) {
            return "";
        }
        ChannelManager manager = ChannelManager.sharedInstance();
        String trimmed = manager.loadChannel(context);
        String raw = manager.channel;
        return raw != null && raw.length() > trimmed.length() + 1 && raw.startsWith(trimmed + "_") ? raw.substring(trimmed.length() + 1) : "";
    }

    // Campaigns come only from the attribution server
    public static String getCampaign() {
        return "";
    }

    public static String getPlatformName() {
        return Build.BOARD;
    }

    public static String getSdkVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static String getUserAgent() {
        return DeviceUtils.getUserAgent();
    }

    public static String getDeviceId() {
        Context context = context();
        String id = context == null ? null : DeviceUtils.getDeviceId(context);
        return id == null ? "" : id;
    }

    public static String getPlatform() {
        return "android";
    }

    public static String getCarrier() {
        Context context = context();
        String operator = context == null ? null : NetworkUtils.getSimOperator(context);
        return operator == null ? "" : operator;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getRegion() {
        return DeviceUtils.getLocale();
    }

    public static int getChannelType() {
        Context context = context();
        return context == null ? 0 : NetworkUtils.getNetworkType2(context);
    }

    public static String getProcessName() {
        Context context = context();
        String name = context == null ? null : ProcessNameUtils.getCurrentProcessName(context);
        return name == null ? "" : name;
    }

    public static String getCarrierInfo() {
        return com.device.DeviceUtils.getCarrierInfo();
    }

    public static int getScreenWidth() {
        Context context = context();
        return context == null ? 0 : DeviceUtils.getScreenWidth(context);
    }

    public static String getAndroidId() {
        Context context = context();
        String id = context == null ? null : DeviceUtils.getAndroidId(context);
        return id == null ? "" : id;
    }

    public static String encodeAppKey(Context context) {
        return context == null ? "" : Base64Codec.encode(context.getPackageName().getBytes());
    }
}
