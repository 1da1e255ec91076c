// Stand-in for the Xiaomi data SDK com.xiaomi.gamecenter.gamesdk.datasdk.datasdk.DataSDK (not on Maven Central): keeps the header it is handed at init; sends nothing.
package com.xiaomi.gamecenter.gamesdk.datasdk.datasdk;

import android.app.Application;

import com.xiaomi.gamecenter.gamesdk.datasdk.bean.HBean;

public class DataSDK {
    private static HBean header;

    public static void setLogEnabled(boolean enabled) {
    }

    public static void initHeader(Object headerProvider) {
    }

    public static void initDataSDK(Application application, HBean hBean) {
        header = hBean;
    }

    public static void updataTraceId() {
    }

    public static HBean getHeader() {
        return header;
    }
}
