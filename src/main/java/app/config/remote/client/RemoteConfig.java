package app.config.remote.client;

import android.app.Activity;

import app.net.ipcity.LogUtils;

public class RemoteConfig {
    private static final String TAG = "RemoteConfig";
    private static final RemoteConfig shared = new RemoteConfig();

    private String channel = "";
    private String token = "";
    private int retryCount = 0;
    private int code = -1;

    public static RemoteConfig getShared() {
        return shared;
    }

    public String getChannel() {
        return channel;
    }

    public String getToken() {
        return token;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getCode() {
        return code;
    }

    public void openLink(Activity activity, int companyIndex) {
        LogUtils.logDebug(TAG, "no link from the config server for company " + companyIndex);
    }

    public void openBackupLink(Activity activity, int companyIndex) {
        LogUtils.logDebug(TAG, "no backup link from the config server for company " + companyIndex);
    }

    public void openDirectLink(Activity activity, int companyIndex) {
        LogUtils.logDebug(TAG, "no direct link from the config server for company " + companyIndex);
    }
}
