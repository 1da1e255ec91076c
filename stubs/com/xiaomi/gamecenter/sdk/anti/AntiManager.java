// Stand-in for the Xiaomi anti-addiction SDK's manager com.xiaomi.gamecenter.sdk.anti.AntiManager (not on Maven Central): no check runs, so a login changes nothing.
package com.xiaomi.gamecenter.sdk.anti;

public class AntiManager {
    private static final AntiManager INSTANCE = new AntiManager();

    public static AntiManager getInstance() {
        return INSTANCE;
    }

    public void onLogin() {
    }
}
