// Stand-in for the Xiaomi system OAID bridge com.xiaomi.gamecenter.sdk.IdentifierManager (not on Maven Central):
// the system identifier provider is absent, so it is not supported and gives no OAID.
package com.xiaomi.gamecenter.sdk;

import android.content.Context;

public class IdentifierManager {

    public static boolean isSupported() {
        return false;
    }

    public static String getOAID(Context context) {
        return "";
    }
}
