// Stand-in for the Tencent GDT ad plugin's immediate reporter (com.qq.e.comm.plugin, not on Maven Central): logs through ReportManager, nothing is sent.
package com.qq.e.comm.plugin.report;

public class Reporter {
    public static void report(int id, ReportContext context, Integer value) {
        ReportManager.record(id, context, value, null, null);
    }

    public static void reportNow(int id, ReportContext context, Integer value, ReportParams params) {
        ReportManager.record(id, context, value, null, params);
    }

    public static void reportWithParams(int id, ReportContext context, Integer value, ReportParams params) {
        ReportManager.record(id, context, value, null, params);
    }
}
