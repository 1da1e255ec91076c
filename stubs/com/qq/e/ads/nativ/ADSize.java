// Stand-in for the Tencent GDT ad SDK's com.qq.e.ads.nativ.ADSize (not on Maven Central): a width/height pair; nothing
// in the tree makes one, so its getters answer none (0).
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }
}
