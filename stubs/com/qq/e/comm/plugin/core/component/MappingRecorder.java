// Stand-in for the Tencent GDT ad plugin's mapping recorder component (com.qq.e.comm.plugin, not on Maven Central): takes the recorded values; nothing reads them back.
package com.qq.e.comm.plugin.core.component;

public class MappingRecorder {
    public void record(int value) {
    }
}
