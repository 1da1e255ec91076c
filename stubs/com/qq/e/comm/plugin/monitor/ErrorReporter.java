// Stand-in for the Tencent GDT ad plugin's load-error reporter (com.qq.e.comm.plugin, not on Maven Central): counts and logs locally.
package com.qq.e.comm.plugin.monitor;

import com.qq.e.comm.plugin.report.ReportContext;
import com.qq.e.comm.plugin.report.ReportManager;
import com.qq.e.comm.plugin.report.ReportParams;

public class ErrorReporter {
    public static void report(ReportContext context, int errorCode, boolean fromCache) {
        ReportManager.report(0, context, errorCode, new ReportParams().put("cache", fromCache));
    }
}
