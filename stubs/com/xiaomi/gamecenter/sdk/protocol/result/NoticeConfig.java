// Stand-in for the Xiaomi game SDK's notice com.xiaomi.gamecenter.sdk.protocol.result.NoticeConfig (not on Maven Central): only the notice server makes one, and there is none.
package com.xiaomi.gamecenter.sdk.protocol.result;

public class NoticeConfig {

    private NoticeConfig() {
    }

    public String getId() {
        return null;
    }
}
