// Stand-in for the Xiaomi game SDK's real-name request com.xiaomi.gamecenter.sdk.protocol.MessageRequestNewVerifyId (not on Maven Central): there is no server, so it brings no answer (null).
package com.xiaomi.gamecenter.sdk.protocol;

import android.content.Context;

public class MessageRequestNewVerifyId {

    public MessageRequestNewVerifyId(Context context, String account, String appId, long uid, String session, int accountType) {
    }

    public String request() {
        return null;
    }
}
