// Stand-in for the Xiaomi game SDK's parcelable com.xiaomi.gamecenter.sdk.entry.MiAppInfo (not on Maven Central): holds the app id and key.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAppInfo {
    public static long sServiceVerCode;
    private String appId;
    private String appKey;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
}
