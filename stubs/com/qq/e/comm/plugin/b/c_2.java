// Stand-in for the Tencent GDT ad plugin's obfuscated ad request com.qq.e.comm.plugin.b.c_2 (not on Maven Central): keeps its request mode.
package com.qq.e.comm.plugin.b;

public class c_2 {
    private final int mode;

    public c_2(int mode) {
        this.mode = mode;
    }

    public int y() {
        return mode;
    }
}
