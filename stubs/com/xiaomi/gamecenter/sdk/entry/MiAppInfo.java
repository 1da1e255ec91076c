// Stand-in for the Xiaomi game SDK's parcelable com.xiaomi.gamecenter.sdk.entry.MiAppInfo (not on Maven Central): holds the app id, key and the signed-in account it is handed.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAppInfo {
    public static long sServiceVerCode;
    private String appId;
    private String appKey;
    private MiAccountInfo account;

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

    public MiAccountInfo getAccount() {
        return account;
    }

    public void setAccount(MiAccountInfo account) {
        this.account = account;
    }
}
