package app.settings.loader;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import app.net.ipcity.LogUtils;

public final class ReportBuilder {

    private ReportBuilder() {
    }

    public static String buildSummary(HashMap<String, String> params) {
        StringBuilder summary = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
                if (summary.length() > 0) {
                    summary.append('&');
                }
                summary.append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        LogUtils.logDebug("ReportBuilder", summary.toString());
        return summary.toString();
    }
}
