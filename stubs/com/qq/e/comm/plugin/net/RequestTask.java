// Stand-in for the Tencent GDT ad plugin's request task (com.qq.e.comm.plugin, not on Maven Central): only its priority levels are used.
package com.qq.e.comm.plugin.net;

public class RequestTask {
    public enum Priority {
        High, Low
    }
}
