// Stand-in for the Xiaomi game SDK's fault-notice request com.xiaomi.gamecenter.sdk.protocol.login.MessageRequest_GetFaultNotice (not on Maven Central): there is no server, so it brings no notice (null).
package com.xiaomi.gamecenter.sdk.protocol.login;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAppEntry;

public class MessageRequest_GetFaultNotice {

    public MessageRequest_GetFaultNotice(Context context, MiAppEntry entry) {
    }

    public FaultInfo execute() {
        return null;
    }
}
