// Stand-in for the Xiaomi game SDK's real-name answer com.xiaomi.gamecenter.sdk.verifyid.MessageVerifyId (not on Maven Central): its request never brings an answer, so it holds nothing (code 0, no token, not continued).
package com.xiaomi.gamecenter.sdk.verifyid;

import org.json.JSONObject;

public class MessageVerifyId {

    public MessageVerifyId(JSONObject json) {
    }

    public int getCode() {
        return 0;
    }

    public boolean isContinue() {
        return false;
    }

    public String getToken() {
        return null;
    }
}
