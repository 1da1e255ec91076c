// Stand-in for the Xiaomi game SDK's parcelable com.xiaomi.gamecenter.sdk.entry.MiAppInfo (not on Maven Central): holds the app id.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAppInfo {
    public static long sServiceVerCode;
    private String appId;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
