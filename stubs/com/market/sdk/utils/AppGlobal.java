// Stand-in for the Xiaomi market SDK's com.market.sdk.utils.AppGlobal (not on Maven Central): keeps the application context.
package com.market.sdk.utils;

import android.content.Context;

public class AppGlobal {

    private static Context sContext;

    public static void setContext(Context context) {
        sContext = context;
    }

    public static Context getContext() {
        return sContext;
    }
}
