// Stand-in for the Xiaomi game SDK's real-name check com.xiaomi.gamecenter.sdk.verifyid.VerifyID (not on Maven Central):
// there is no game-center service to verify with, so the check answers "not verified" at once.
package com.xiaomi.gamecenter.sdk.verifyid;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.VerifyCallback;

public class VerifyID {

    public static void verify(Context context, String from, int code, VerifyCallback callback) {
        callback.onResult(false);
    }
}
