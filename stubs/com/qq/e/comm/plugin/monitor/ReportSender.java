// Stand-in for the Tencent GDT ad plugin's monitor helper (com.qq.e.comm.plugin, not on Maven Central): describes load parameters for a report.
package com.qq.e.comm.plugin.monitor;

import com.qq.e.comm.plugin.ad.AdLoadParams;

public class ReportSender {
    public static String describe(AdLoadParams params) {
        return String.valueOf(params);
    }
}
