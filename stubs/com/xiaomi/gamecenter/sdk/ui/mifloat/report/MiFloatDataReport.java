// Stand-in for the Xiaomi game SDK's float-ball report com.xiaomi.gamecenter.sdk.ui.mifloat.report.MiFloatDataReport (not on Maven Central): there is no report server, so nothing is sent.
package com.xiaomi.gamecenter.sdk.ui.mifloat.report;

public class MiFloatDataReport {

    public static void reportShow() {
    }

    public static void reportMenuShow() {
    }
}
