// Stand-in for the Tencent GDT ad plugin's stat reporter (com.qq.e.comm.plugin, not on Maven Central):
// nothing is sent; each event is written to the log.
package com.qq.e.comm.plugin.report;

import android.util.Log;

public class ReportManager {
    private static final String TAG = "GdtReport";
    static void record(int id, Object context, Object value, Object value2, Object params) {
        Log.d(TAG, id + " ctx=" + context + " v=" + value + " v2=" + value2 + " p=" + params);
    }

    public static void report(int id, ReportContext context) {
        record(id, context, null, null, null);
    }

    public static void report(int id, ReportContext context, Integer value) {
        record(id, context, value, null, null);
    }

    public static void report(int id, ReportContext context, Integer value, ReportParams params) {
        record(id, context, value, null, params);
    }

    public static void report(int id, ReportContext context, Integer value, Integer value2, ReportParams params) {
        record(id, context, value, value2, params);
    }

    public static void report(ReportEvent event) {
        record(event.id, event.context, event.timeCost, event.errorCode, event.params);
    }

    public static void reportEvent(int id, ReportContext context, Integer value) {
        record(id, context, value, null, null);
    }

    public static void reportEvent(int id, ReportContext context, Integer value, ReportParams params) {
        record(id, context, value, null, params);
    }

    public static void reportWithValue(int id, ReportContext context, int value) {
        record(id, context, value, null, null);
    }

    public static void reportNow(int id, ReportContext context, Integer value, ReportParams params) {
        record(id, context, value, null, params);
    }
}
