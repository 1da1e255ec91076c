// Stand-in for the Tencent GDT ad plugin's batched install-status reporter (com.qq.e.comm.plugin, not on Maven Central):
// collects entries and, on flush, writes them to the log instead of sending them.
package com.qq.e.comm.plugin.ad;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class BatchReporter {
    private final List<String> entries = new ArrayList<>();

    public void add(String value, int status) {
        entries.add(status + ":" + value);
    }

    public void flush() {
        if (!entries.isEmpty()) {
            Log.d("GdtReport", "install states " + entries);
            entries.clear();
        }
    }
}
