// Stand-in for the Xiaomi game SDK's service connection com.xiaomi.gamecenter.sdk.SDKConnection (not on Maven Central):
// the game-center service is never bound, so it is always disconnected.
package com.xiaomi.gamecenter.sdk;

public class SDKConnection {
    private static final SDKConnection INSTANCE = new SDKConnection();

    public static SDKConnection getInstance() {
        return INSTANCE;
    }

    public void disconnect() {
    }
}
