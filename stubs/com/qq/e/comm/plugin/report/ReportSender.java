// Stand-in for the Tencent GDT ad plugin's JSON event sender (com.qq.e.comm.plugin, not on Maven Central): nothing is sent; the event is written to the log.
package com.qq.e.comm.plugin.report;

import com.qq.e.comm.plugin.ad.AdLoadParams;

import org.json.JSONObject;

public class ReportSender {
    public static void report(int id, JSONObject json, AdLoadParams params, String serviceTag) {
        ReportManager.record(id, params, json, null, serviceTag);
    }
}
