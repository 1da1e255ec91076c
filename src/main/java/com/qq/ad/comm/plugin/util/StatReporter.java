/*
 * Sends two kinds of timing and error-code reports through ReportManager, each tagged with the
 * caller's ReportContext. reportDetailed adds the plugin's current component state value and a
 * message; reportBasic adds a trace id.
 */
package com.qq.ad.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.PluginContext;
import com.qq.e.comm.plugin.report.ReportContext;
import com.qq.e.comm.plugin.report.ReportEvent;
import com.qq.e.comm.plugin.report.ReportManager;
import com.qq.e.comm.plugin.report.ReportParams;

/**
 * 该类提供了上报功能
 */
public class StatReporter {

    public static void reportDetailed(long timeCost, int errorCode, String msg, ReportContext rc) {
        // Event id 2020001 marks the detailed report; reportBasic uses 2020002.
        ReportEvent report = new ReportEvent(2020001).setTimeCost(timeCost).setErrorCode(errorCode);
        report.setContext(rc);
        // Read at call time, so the report carries the component state as it is when the report is
        // made.
        int descriptionId = PluginContext.getInstance().getComponents().getState().getValue();
        report.setParams(new ReportParams().put(HexDecryptUtils.decrypt(new byte[]{46, 90}, 64), Integer.valueOf(descriptionId)).put(Base64DecryptUtils.decrypt(new byte[]{}, 132), msg));
        ReportManager.report(report);
    }

    public static void reportBasic(long timeCost, int errorCode, String traceId, ReportContext rc) {
        ReportEvent report = new ReportEvent(2020002).setTimeCost(timeCost).setErrorCode(errorCode);
        report.setContext(rc);
        report.setParams(new ReportParams().put(HexDecryptUtils.decrypt(new byte[]{-76, -63}, 194), traceId));
        ReportManager.report(report);
    }
}
