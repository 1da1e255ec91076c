// Stand-in for the Xiaomi game SDK's parcelable com.xiaomi.gamecenter.sdk.entry.MiAppInfo (not on Maven Central): no caller gives it an app id, so it has none (null); holds the signed-in account it is handed.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAppInfo {
    public static long sServiceVerCode;
    private MiAccountInfo account;

    public String getAppId() {
        return null;
    }

    public MiAccountInfo getAccount() {
        return account;
    }

    public void setAccount(MiAccountInfo account) {
        this.account = account;
    }
}
