// Stand-in for the Tencent GDT ad plugin's load-error reporter (com.qq.e.comm.plugin, not on Maven Central): nothing is sent; the error is written to the log.
package com.qq.e.comm.plugin.monitor;

import android.util.Log;

import com.qq.e.comm.plugin.report.ReportContext;

public class ErrorReporter {
    public static void report(ReportContext context, int errorCode, boolean fromCache) {
        Log.d("GdtReport", "load error " + errorCode + " ctx=" + context + " fromCache=" + fromCache);
    }
}
