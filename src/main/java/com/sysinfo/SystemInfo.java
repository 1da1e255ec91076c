package com.sysinfo;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.SystemClock;

import app.ad.util.AppContextHolder;
import app.ad.util.device.DeviceUtils;
import app.bootstrap.LauncherSdk;
import app.net.ipcity.ChannelIdProvider;
import app.net.util.NetworkUtils;

public class SystemInfo {
    private static Context context() {
        return AppContextHolder.appContext;
    }

    public static String getAndroidId() {
        Context ctx = context();
        return ctx == null ? "" : DeviceUtils.getAndroidId(ctx);
    }

    public static String getAppKey() {
        return app.analytics.device.DeviceInfo.getInstance().getAppKey();
    }

    public static String getAppName() {
        Context ctx = context();
        return ctx == null ? "" : ctx.getApplicationInfo().loadLabel(ctx.getPackageManager()).toString();
    }

    public static String getAppid() {
        return LauncherSdk.getInstance().getAppId();
    }

    // the project id, lsn, dnid and buy ids have no source in the tree
    public static String getPrjid() {
        return "";
    }

    public static String getLsn() {
        return "";
    }

    public static String getDnid() {
        return "";
    }

    public static String getChannel() {
        Context ctx = context();
        return ctx == null ? "" : ChannelIdProvider.getAppChannel(ctx);
    }

    public static String getBuyChannel() {
        return "";
    }

    public static String getBuyUserId() {
        return "";
    }

    public static String getPkgName() {
        Context ctx = context();
        return ctx == null ? "" : ctx.getPackageName();
    }

    public static String getOaid() {
        Context ctx = context();
        return ctx == null ? "" : app.device.DeviceInfo.getOaid(ctx);
    }

    public static long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    public static String getImei() {
        Context ctx = context();
        return ctx == null ? "" : app.net.ipcity.DeviceInfo.getImei(ctx);
    }

    public static String getImsi() {
        Context ctx = context();
        return ctx == null ? "" : app.net.ipcity.DeviceInfo.getSubscriberId(ctx);
    }

    // no file of the tree shows how the system is told apart
    public static int getIsHarmonyOs() {
        return 0;
    }

    private static Intent batteryStatus() {
        Context ctx = context();
        return ctx == null ? null : ctx.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    public static int getChargeStatus() {
        Intent battery = batteryStatus();
        if (battery == null) {
            return 0;
        }
        int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL ? 1 : 0;
    }

    public static int getCurBatteryLev() {
        Intent battery = batteryStatus();
        if (battery == null) {
            return 0;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        return level < 0 || scale <= 0 ? 0 : level * 100 / scale;
    }

    public static int getMusicVolume() {
        Context ctx = context();
        if (ctx == null) {
            return 0;
        }
        AudioManager audio = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
        return audio == null ? 0 : audio.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public static int getNetState() {
        Context ctx = context();
        return ctx == null ? 0 : NetworkUtils.getNetworkType2(ctx);
    }
}
