// Stand-in for the Xiaomi game SDK's event reporter com.xiaomi.gamecenter.sdk.utils.ReporterUtils (not on Maven Central): there is no report server, so nothing is sent.
package com.xiaomi.gamecenter.sdk.utils;

public class ReporterUtils {
    private static final ReporterUtils INSTANCE = new ReporterUtils();

    public static ReporterUtils getInstance() {
        return INSTANCE;
    }

    public void report(int num) {
    }
}
