// Stand-in for the Xiaomi game SDK's message service client com.xiaomi.gamecenter.sdk.ui.mifloat.message.SDKMessageManager (not on Maven Central): never bound, so there is nothing to release.
package com.xiaomi.gamecenter.sdk.ui.mifloat.message;

public class SDKMessageManager {
    private static final SDKMessageManager INSTANCE = new SDKMessageManager();

    public static SDKMessageManager getInstance() {
        return INSTANCE;
    }

    public void release() {
    }
}
