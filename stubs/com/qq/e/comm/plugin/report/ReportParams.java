// Stand-in for the Tencent GDT ad plugin's report parameters (com.qq.e.comm.plugin, not on Maven Central): a key/value map.
package com.qq.e.comm.plugin.report;

import java.util.LinkedHashMap;
import java.util.Map;

public class ReportParams {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public ReportParams put(String key, Object value) {
        values.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
