// Stand-in for the Xiaomi anti-addiction SDK's user com.xiaomi.gamecenter.sdk.anti.bean.UserInfo (not on Maven Central): holds what it is handed.
package com.xiaomi.gamecenter.sdk.anti.bean;

public class UserInfo {
    private final String uid;
    private final String accountType;
    private final String session;
    private String token;
    private boolean miContinue;

    public UserInfo(String uid, String accountType, String session) {
        this.uid = uid;
        this.accountType = accountType;
        this.session = session;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setMiContinue(boolean miContinue) {
        this.miContinue = miContinue;
    }
}
