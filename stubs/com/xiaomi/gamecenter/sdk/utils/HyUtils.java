// Stand-in for the Xiaomi game SDK's HY helper com.xiaomi.gamecenter.sdk.utils.HyUtils (not on Maven Central): HY is off, its help page address is empty, and tasks run on AppExecutors' pool.
package com.xiaomi.gamecenter.sdk.utils;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.thread.AppExecutors;

import java.util.concurrent.ExecutorService;

public class HyUtils {
    public static String uriPrefix = "";

    public static String getUriSuffix(Context context) {
        return "";
    }

    public static boolean isHyEnabled(Context context) {
        return false;
    }

    public static ExecutorService getExecutor() {
        return AppExecutors.getInstance().getExecutor();
    }
}
