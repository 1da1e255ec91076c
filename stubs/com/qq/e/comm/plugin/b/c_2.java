// Stand-in for the Tencent GDT ad plugin's obfuscated ad request com.qq.e.comm.plugin.b.c_2 (not on Maven Central): nothing in the tree makes one, so its request mode answers none (0).
package com.qq.e.comm.plugin.b;

public class c_2 {
    public int y() {
        return 0;
    }
}
