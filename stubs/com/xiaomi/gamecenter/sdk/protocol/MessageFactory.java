// Stand-in for the Xiaomi game SDK's request factory com.xiaomi.gamecenter.sdk.protocol.MessageFactory (not on Maven Central):
// there is no game-center server, so a reward request gets an empty reply (no reward), which callers treat as an error.
package com.xiaomi.gamecenter.sdk.protocol;

import android.app.Application;

public class MessageFactory {

    public static String requestReward(Application application, String appId, String extra, int versionCode, String versionName) {
        return "{}";
    }
}
