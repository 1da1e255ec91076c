// Stand-in for the Tencent GDT ad plugin's duration reporter (an internal of com.qq.ad.comm.plugin.util, not in the tree):
// nothing is sent; each duration is logged locally with the context it was reported for.
package com.qq.ad.comm.plugin.util;

import android.util.Log;

import com.qq.e.comm.plugin.report.ReportContext;

public class DurationReporter {
    private static final String TAG = "GdtReport";

    public static void reportDuration(ReportContext context, long duration) {
        Log.d(TAG, "duration ctx=" + context + " ms=" + duration);
    }

    public static void reportSecondaryDuration(ReportContext context, long duration) {
        Log.d(TAG, "secondary duration ctx=" + context + " ms=" + duration);
    }

    public static void reportTertiaryDuration(ReportContext context, long duration) {
        Log.d(TAG, "tertiary duration ctx=" + context + " ms=" + duration);
    }

    public static void reportQuaternaryDuration(ReportContext context, long duration) {
        Log.d(TAG, "quaternary duration ctx=" + context + " ms=" + duration);
    }

    public static void reportRange(ReportContext context, long start, long end) {
        Log.d(TAG, "range ctx=" + context + " from=" + start + " to=" + end);
    }
}
