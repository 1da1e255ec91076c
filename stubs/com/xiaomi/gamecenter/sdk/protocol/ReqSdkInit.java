// Stand-in for the Xiaomi game SDK's init request com.xiaomi.gamecenter.sdk.protocol.ReqSdkInit (not on Maven Central): there is no server, so it brings no answer (null).
package com.xiaomi.gamecenter.sdk.protocol;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAppEntry;

import org.json.JSONObject;

public class ReqSdkInit {

    public ReqSdkInit(Context context, MiAppEntry entry) {
    }

    public JSONObject execute() {
        return null;
    }
}
