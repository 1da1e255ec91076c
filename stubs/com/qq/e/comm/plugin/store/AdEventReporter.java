// Stand-in for the Tencent GDT ad plugin's ad-store event reporter (com.qq.e.comm.plugin, not on Maven Central): counts and logs locally.
package com.qq.e.comm.plugin.store;

import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.data.AdTarget;
import com.qq.e.comm.plugin.report.ReportManager;
import com.qq.e.comm.plugin.report.ReportParams;

public class AdEventReporter {
    public static void report(int event, AdType adType, AdTarget target) {
        ReportManager.report(event, null, adType == null ? null : adType.getValue(),
                new ReportParams().put("state", target == null ? null : target.getState()));
    }
}
