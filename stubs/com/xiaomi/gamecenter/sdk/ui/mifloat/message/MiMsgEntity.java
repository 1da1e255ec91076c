// Stand-in for the Xiaomi game SDK's float-ball message com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgEntity (not on Maven Central): only the message service makes one, and none is bound.
package com.xiaomi.gamecenter.sdk.ui.mifloat.message;

public class MiMsgEntity {

    private MiMsgEntity() {
    }

    public String getMarqueeMsg() {
        return null;
    }

    public boolean isMifloatPoint() {
        return false;
    }
}
