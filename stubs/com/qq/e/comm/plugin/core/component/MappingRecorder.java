// Stand-in for the Tencent GDT ad plugin's mapping recorder component (com.qq.e.comm.plugin, not on Maven Central): keeps the recorded values.
package com.qq.e.comm.plugin.core.component;

import java.util.ArrayList;
import java.util.List;

public class MappingRecorder {
    private final List<Integer> values = new ArrayList<>();

    public synchronized void record(int value) {
        values.add(value);
    }
}
