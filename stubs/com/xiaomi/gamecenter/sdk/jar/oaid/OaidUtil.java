// Stand-in for the Xiaomi game SDK's OAID reader com.xiaomi.gamecenter.sdk.jar.oaid.OaidUtil (not on Maven Central):
// no OAID provider is present, so it has no OAID to give.
package com.xiaomi.gamecenter.sdk.jar.oaid;

import android.content.Context;

public class OaidUtil {
    private static final OaidUtil INSTANCE = new OaidUtil();

    public static OaidUtil getInstance() {
        return INSTANCE;
    }

    public String getOaid(Context context) {
        return "";
    }
}
