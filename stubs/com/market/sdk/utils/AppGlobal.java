// Stand-in for the Xiaomi market SDK's com.market.sdk.utils.AppGlobal (not on Maven Central): takes the application context; nothing here reads it.
package com.market.sdk.utils;

import android.content.Context;

public class AppGlobal {

    public static void setContext(Context context) {
    }
}
