// Stand-in for the Tencent GDT ad plugin's batched install-status reporter (com.qq.e.comm.plugin, not on Maven Central):
// collects entries and, on flush, counts and logs them locally through ReportManager.
package com.qq.e.comm.plugin.ad;

import com.qq.e.comm.plugin.report.ReportManager;
import com.qq.e.comm.plugin.report.ReportParams;

import java.util.ArrayList;
import java.util.List;

public class BatchReporter {
    private final List<String> entries = new ArrayList<>();

    public void add(String value, int status) {
        entries.add(status + ":" + value);
    }

    public void flush() {
        if (!entries.isEmpty()) {
            ReportManager.report(0, null, entries.size(), new ReportParams().put("entries", new ArrayList<>(entries)));
            entries.clear();
        }
    }
}
